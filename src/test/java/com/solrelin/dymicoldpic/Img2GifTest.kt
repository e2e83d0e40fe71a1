/*
 * Drives Img2GifActivity through Robolectric. pick taps the add cell, answers the storage
 * permission request and returns the chosen uris as a picker result. save taps the save control
 * and polls for a toast. The test pictures are real one-colour PNG files, so the saved GIF can be
 * decoded and checked against the LitePal rows that saving writes.
 */
package com.solrelin.dymicoldpic

import android.Manifest
import android.app.Activity
import android.content.*
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import com.madgag.gif.fmsware.GifDecoder
import com.solrelin.dymicoldpic.activty.Img2GifActivity
import com.solrelin.dymicoldpic.entity.*
import kotlinx.android.synthetic.main.activity_img_gif.list
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Pick pictures on the 图片转GIF screen and make a GIF of them. */
@RunWith(RobolectricTestRunner::class)
class Img2GifTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Field initialisers run once per test instance, and JUnit makes one instance per test method,
     * so every test starts from a new screen.
     */
    private val screen = Robolectric.buildActivity(Img2GifActivity::class.java).setup().get()

    private fun picture(width: Int, height: Int, rgb: Int): Uri {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, width, height, IntArray(width * height) { rgb }, 0, width)
        // The name comes from the size, so two pictures of the same size share one file, and the
        // later write replaces the earlier one.
        val file = File(app.filesDir, "$width-$height.png")
        ImageIO.write(image, "png", file)
        return Uri.fromFile(file)
    }

    /** Taps the add cell, answers the storage permission request if one comes, then the picker with [picks]. */
    private fun pick(granted: Boolean, vararg picks: Uri) {
        // Runs pending main-thread work so the list is laid out; its last child is the add cell.
        shadowOf(Looper.getMainLooper()).idle()
        screen.list.getChildAt(screen.list.childCount - 1).performClick()
        var started = shadowOf(screen).nextStartedActivityForResult.intent
        if (started.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            assertEquals(permissions.toList(), started.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
            if (granted) shadowOf(app).grantPermissions(*permissions)
            val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            shadowOf(screen).receiveResult(started, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(2) { answer }))
            // A refusal ends here without opening the picker; pick(false) with no uris relies on
            // this, because the picker step reads picks[0].
            if (!granted) return
            started = shadowOf(screen).nextStartedActivityForResult.intent
        }
        assertEquals(Intent.ACTION_GET_CONTENT, started.action)
        assertEquals("image/*", started.type)
        // The first uri makes the ClipData and the rest follow as items, so the picks stay in
        // order.
        val chosen = ClipData.newRawUri("", picks[0]).apply { picks.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, Intent().apply { clipData = chosen })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps save and waits up to [wait] ms for a toast. */
    private fun save(wait: Long = 30_000): String? {
        screen.findViewById<android.view.View>(R.id.qmui_dialog_edit_right_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val end = System.currentTimeMillis() + wait
        // Saving may finish off the main thread, so this sleeps and idles the main looper until a
        // toast shows or the time runs out. With wait 0 the loop never runs, and the toast is read
        // once.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun picksPicturesAndMakesAnAnimatedGif() {
        pick(true, picture(700, 300, 0xFF0000), picture(520, 600, 0x0000FF))
        assertEquals(3, screen.list.adapter!!.itemCount)
        assertEquals("gif创建成功，可在我的作品查看", save())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val product = LitePal.findAll(MyProduct::class.java).single()
        val history = LitePal.findAll(ConvertHistory::class.java).single()
        assertEquals(listOf(product.fileName, product.imgPath), listOf(history.name, history.imgPath))
        assertEquals(File(App.getInstance().imgPath, product.fileName).path, product.imgPath)
        // GIF colours are quantised, so the colour check below keeps only the top four bits of
        // each channel: 0x0000FF still masks to 0x0000F0 if its low bits shift.
        val gif = GifDecoder()
        assertEquals(GifDecoder.STATUS_OK, gif.read(File(product.imgPath).inputStream()))
        assertEquals(2, gif.frameCount)
        assertEquals(java.awt.Dimension(480, 300), gif.frameSize)
        assertEquals(300, gif.getDelay(0))
        // the second pick shows first, and so is the first frame
        assertEquals(0x0000F0, gif.getFrame(0).getRGB(10, 10) and 0xF0F0F0)
    }

    @Test
    fun refusalsAndFailuresMakeNoGif() {
        assertNull(save(0))
        pick(false)
        assertEquals("无法访问本地相册！", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        val folder = File(App.getInstance().imgPath)
        pick(true, picture(200, 200, 0x00FF00))
        // delete removes only an empty directory, which this folder is because nothing has been
        // saved yet. Without the folder, writing the GIF must fail and leave no product.
        folder.delete()
        assertEquals("gif创建失败", save())
        ShadowToast.reset()
        folder.mkdirs()
        // 80 pixels wide is under the 100 minimum that the expected message names, although the
        // height is 300.
        pick(true, picture(80, 300, 0x00FF00))
        assertEquals("选择的图片尺寸过小，图片尺寸宽高必须大于100", save())
        assertEquals(0, folder.list()!!.size)
        assertEquals(0, LitePal.findAll(MyProduct::class.java).size)
    }
}
