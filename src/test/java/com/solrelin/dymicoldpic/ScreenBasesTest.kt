/*
 * Tests the screen base classes through small subclasses, and the list adapters through a real
 * RecyclerView. AdScreen logs its ad-close callbacks, and FragmentHost adds ItemFragment during
 * its own init. dialogsClose takes the loading and tip calls as function references, so one helper
 * covers activity, fragment and fragment activity. Adapter rows are read back by view id and by
 * the resource each drawable was made from.
 */
package com.solrelin.dymicoldpic

import android.os.Looper
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.*
import com.solrelin.dymicoldpic.ad.ADCloseEvent
import com.solrelin.dymicoldpic.adapter.*
import com.solrelin.dymicoldpic.base.*
import com.solrelin.dymicoldpic.entity.*
import com.solrelin.dymicoldpic.util.oss.OssFile
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.time.Duration

/**
 * The smallest BaseActivity that records, in order, each ad-close callback it receives, so repeats
 * and misses show in closed.
 */
class AdScreen : BaseActivity() {
    val closed = mutableListOf<String>()
    override fun getContentViewId() = R.layout.item_text_view
    override fun init() = closed.clear()
    fun showAds() { showVideoAd(); loadDialogAd() }
    override fun adCloseCallBack() { closed += "video" }
    override fun adDialogCloseCallBack() { closed += "dialog" }
}

class ItemFragment : BaseFragment() {
    var started = false
    override fun getLayoutId() = R.layout.item_text_view
    override fun init() { started = true }
}

class FragmentHost : BaseFragmentActivity() {
    val fragment = ItemFragment()
    override fun getContentViewId() = R.layout.item_text_view
    /**
     * commitNow attaches the fragment at once, so by the end of setup its view exists and its init
     * has run.
     */
    override fun init() { supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow() }
}

/** The screen bases and the list adapters other screens use. */
@RunWith(RobolectricTestRunner::class)
class ScreenBasesTest {
    private fun showing() = ShadowDialog.getLatestDialog().isShowing

    /** Loading dialogs close when hidden, even one shown twice; each tip after TIP_DURATION. */
    private fun dialogsClose(load: (String) -> Unit, hide: () -> Unit, view: View, vararg tips: (View, String) -> Unit) {
        load("")
        // Loading is shown twice before a single hide, and both the first dialog and the latest
        // must be closed afterwards.
        val first = ShadowDialog.getLatestDialog()
        load("")
        assertTrue(showing())
        hide()
        assertFalse(first.isShowing || showing())
        tips.forEach { tip ->
            tip(view, "提示")
            assertTrue(showing())
            // Advancing the main looper's clock by TIP_DURATION must be enough for each tip to
            // dismiss itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseActivity.TIP_DURATION.toLong()))
            assertFalse(showing())
        }
    }

    @Test
    fun baseActivityShowsDialogsAndClosesAdsOnce() {
        val controller = Robolectric.buildActivity(AdScreen::class.java).setup()
        val screen = controller.get()
        assertEquals(R.anim.push_left_in, shadowOf(screen).pendingTransitionEnterAnimationResourceId)
        // ADCloseEvent is posted both before and after showAds, yet the log must hold exactly one
        // video entry followed by one dialog entry.
        EventBus.getDefault().post(ADCloseEvent())
        screen.showAds()
        EventBus.getDefault().post(ADCloseEvent())
        assertEquals(listOf("video", "dialog"), screen.closed)

        // The activity base offers a fourth tip kind, showNoIconTip, which the fragment checks
        // below leave out.
        dialogsClose(screen::showLoading, screen::hideLoading, screen.findViewById(R.id.tv), screen::showErrorTip, screen::showSuccessTip, screen::showNormalTip, screen::showNoIconTip)
        screen.finish()
        // Finishing swaps the enter animation from push_left_in to back_enter.
        assertEquals(R.anim.back_enter, shadowOf(screen).pendingTransitionEnterAnimationResourceId)
        controller.destroy()
        // After destroy the screen must be unregistered from EventBus, so later events no longer
        // reach it.
        assertFalse(EventBus.getDefault().isRegistered(screen))
    }

    @Test
    fun fragmentBasesInflateBindAndInit() {
        val host = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        val fragment = host.fragment
        assertTrue(fragment.started)
        assertEquals(R.id.tv, fragment.view!!.id)
        assertEquals(R.anim.push_left_in, shadowOf(host).pendingTransitionEnterAnimationResourceId)
        val view = fragment.view!!
        dialogsClose(fragment::showLoading, fragment::hideLoading, view, fragment::showErrorTip, fragment::showSuccessTip, fragment::showNormalTip)
        dialogsClose(host::showLoading, host::hideLoading, view, host::showErrorTip, host::showSuccessTip, host::showNormalTip)
        host.finish()
        assertEquals(R.anim.back_exit, shadowOf(host).pendingTransitionExitAnimationResourceId)
    }

    private fun list(adapter: RecyclerView.Adapter<*>) = RecyclerView(Robolectric.buildActivity(AdScreen::class.java).setup().get())
        .also { it.layoutManager = LinearLayoutManager(it.context); it.adapter = adapter }

    /** The rows of [adapter], laid out in a list on a screen. */
    private fun rows(adapter: RecyclerView.Adapter<*>) = list(adapter).run {
        // measure(0, 0) passes UNSPECIFIED specs, and the 1000 by 5000 layout leaves room for the
        // few rows used here, so each item gets a child view.
        measure(0, 0)
        layout(0, 0, 1000, 5000)
        (0 until childCount).map { getChildAt(it) }
    }

    private fun image(row: View) = shadowOf(row.findViewById<ImageView>(R.id.iv).drawable).createdFromResId

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun adaptersBindTheirRows() {
        val multiple = rows(MultipleItemQuickAdapter(mutableListOf(QuickMultipleEntity(1, "文字"), QuickMultipleEntity(2),
            QuickMultipleEntity(3), QuickMultipleEntity(3))))
        assertEquals("文字", text(multiple[0], R.id.tv))
        // A type 2 row is the ImageView itself, not a layout holding one.
        assertEquals(R.mipmap.m_img1, shadowOf((multiple[1] as ImageView).drawable).createdFromResId)
        // The two type 3 items are identical, so their differing images, animation_img1 then
        // animation_img2, depend on where the row sits.
        assertEquals(listOf(R.mipmap.animation_img1, R.mipmap.animation_img2), multiple.drop(2).map(::image))

        val sections = SectionQuickAdapter(R.layout.item_section_content, R.layout.item_section_head,
            mutableListOf(MySection(true, "热门"), MySection(false, Video("一")), MySection(false, Video("二"))))
        val moreTapped = mutableListOf<Int>()
        // Only taps on the more view are logged, with the adapter position the click reports.
        sections.setOnItemChildClickListener { _, view, position -> if (view.id == R.id.more) moreTapped += position }
        val sectionRows = rows(sections)
        assertEquals("热门", text(sectionRows[0], R.id.header))
        assertEquals(listOf("一", "二"), sectionRows.drop(1).map { text(it, R.id.tv) })
        assertEquals(listOf(R.mipmap.m_img2, R.mipmap.m_img1), sectionRows.drop(1).map(::image))
        sectionRows[0].findViewById<View>(R.id.more).performClick()
        assertEquals(listOf(0), moreTapped)

        val videos = OssVideoAdapter()
        videos.setNewInstance(mutableListOf(OssFile("视频.mp4")))
        // bound without a layout, so Glide waits for a size and fetches nothing
        val holder = videos.createViewHolder(list(videos), 0).also { videos.bindViewHolder(it, 0) }
        assertEquals("视频.mp4", text(holder.itemView, R.id.tv))
        assertEquals(R.mipmap.animation_img1, image(holder.itemView))
    }
}
