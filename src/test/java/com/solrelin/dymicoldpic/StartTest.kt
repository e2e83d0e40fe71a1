/*
 * Starts whatever activity the manifest's launch intent names and checks that App has set itself
 * up. It then reads both function rows, taps each, and builds the screen it starts to confirm the
 * list adapter that screen uses.
 */
package com.solrelin.dymicoldpic

import android.app.Activity
import android.os.Looper
import android.widget.*
import androidx.recyclerview.widget.*
import com.solrelin.dymicoldpic.activty.*
import com.solrelin.dymicoldpic.adapter.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** The launcher screen lists both functions and opens each. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensBothFunctions() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val main = Robolectric.buildActivity(screen, launch).setup().get()
        // App.getInstance must be the Application Robolectric made, and its gif folder must
        // already exist.
        assertTrue(App.getInstance() === app && java.io.File(App.getInstance().imgPath).isDirectory)
        // Idling lets the list lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = main.findViewById<RecyclerView>(R.id.list)
        assertEquals(listOf("图片转GIF", "我的作品"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })

        val opened = listOf(Img2GifActivity::class.java to Img2gifAdapter::class.java, MyProductActivity::class.java to ProductItemAdapter::class.java)
        opened.forEachIndexed { i, (activity, adapter) ->
            rows.getChildAt(i).performClick()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(activity.name, intent.component!!.className)
            val next = Robolectric.buildActivity(activity, intent).setup().get()
            assertEquals(adapter, next.findViewById<RecyclerView>(R.id.list).adapter!!.javaClass)
        }
    }
}
