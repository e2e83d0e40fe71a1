/*
 * Tests the product list screen by seeding real GIF files and matching LitePal rows before
 * building it. Each row is read back as its texts, and its row menu is driven through choose. The
 * file also pins FileUtil's size text and GridSpaceItemDecoration's offsets with worked numbers.
 */
package com.solrelin.dymicoldpic

import android.content.*
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.recyclerview.widget.*
import com.solrelin.dymicoldpic.activty.*
import com.solrelin.dymicoldpic.adapter.*
import com.solrelin.dymicoldpic.decoration.GridSpaceItemDecoration
import com.solrelin.dymicoldpic.entity.*
import com.solrelin.dymicoldpic.util.FileUtil
import kotlinx.android.synthetic.main.activity_my_product.list
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.File

/** List the saved GIFs, share one, delete one; and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class MyProductTest {
    /**
     * Collects every TextView under view, depth first in child order, so a row's texts come back
     * in layout order.
     */
    private fun texts(view: View): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull(view as? TextView)

    /** Taps row [row], then the menu item [item]. */
    private fun choose(screen: MyProductActivity, row: Int, item: String) {
        screen.list.getChildAt(row).performClick()
        // The menu entry is found by its exact label in the latest dialog, and the tap goes to the
        // label's parent view.
        val label = texts(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text == item }
        (label.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsSharesAndDeletesProducts() {
        val files = listOf("a.gif", "b.gif").map { File(App.getInstance().imgPath, it).apply { writeBytes(ByteArray(2048)) } }
        // 2048 bytes is exactly 2.00KB, the size text each row must show.
        files.forEach { MyProduct(it.name, it.path, FileUtil.formatFileSize(it.length())).save() }
        val screen = Robolectric.buildActivity(MyProductActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = (0 until screen.list.childCount).map { row -> texts(screen.list.getChildAt(row)).map { it.text.toString() } }
        assertEquals(listOf(listOf("a.gif", "2.00KB"), listOf("b.gif", "2.00KB")), rows)

        choose(screen, 0, "分享")
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The authority is the package name plus .fileprovider, as FileUtil.shareFile builds it.
        assertEquals("content://com.solrelin.dymicoldpic.fileprovider/gif/Pictures/gif/a.gif", uri.toString())

        // Deleting the second row must drop its database row, its file and its list item together.
        choose(screen, 1, "删除")
        assertEquals(listOf("a.gif"), LitePal.findAll(MyProduct::class.java).map { it.fileName })
        assertFalse(files[1].exists())
        assertEquals(1, screen.list.adapter!!.itemCount)
    }

    @Test
    fun sizesAreWrittenInTheirUnit() {
        // 1536/1024 is 1.50KB and 1572864/1024² is 1.50MB. 2147483648, beyond Int range, over
        // 1024³ is 2.00GB, and 1023 stays in bytes.
        assertEquals(listOf("1023B", "1.50KB", "1.50MB", "2.00GB"),
            listOf(1023L, 1536L, 1572864L, 2147483648L).map { FileUtil.formatFileSize(it) })
    }

    @Test
    fun gridSpacingLeavesOuterEdgesFree() {
        val grid = RecyclerView(Robolectric.buildActivity(MyProductActivity::class.java).setup().get())
        grid.layoutManager = GridLayoutManager(grid.context, 3)
        grid.adapter = HomeAdapter(MutableList(4) { "$it" })
        grid.measure(600, 600)
        grid.layout(0, 0, 600, 600)
        val decoration = GridSpaceItemDecoration(3, 10, 12)
        val offsets = (0 until 4).map { i ->
            Rect().also { decoration.getItemOffsets(it, grid.getChildAt(i), grid, RecyclerView.State()) }
        }
        // With 12 px between 3 columns, column c gets left c*12/3 and right 12-(c+1)*12/3: 0/8,
        // 4/4 and 8/0. Each column gives up 8 px and so keeps its width. Item 3 starts the second
        // row, so it alone gets the 10 px top.
        assertEquals(listOf(Rect(0, 0, 8, 0), Rect(4, 0, 4, 0), Rect(8, 0, 0, 0), Rect(0, 10, 8, 0)), offsets)
    }
}
