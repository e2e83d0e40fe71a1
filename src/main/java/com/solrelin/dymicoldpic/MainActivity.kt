/*
 * Reuses the activity_my_product layout, filling its topbar title and its list with the two
 * function names through HomeAdapter; tapping a row starts the screen for that function.
 */
package com.solrelin.dymicoldpic

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrelin.dymicoldpic.activty.Img2GifActivity
import com.solrelin.dymicoldpic.activty.MyProductActivity
import com.solrelin.dymicoldpic.adapter.HomeAdapter
import com.solrelin.dymicoldpic.base.BaseActivity
import kotlinx.android.synthetic.main.activity_my_product.*

/** The launcher screen: one row for each function. */
class MainActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_my_product
    }

    override fun init() {
        topbar.setTitle("动图制作")
        val adapter = HomeAdapter(mutableListOf("图片转GIF", "我的作品"))
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        // Position 0 starts Img2GifActivity and every other position starts MyProductActivity, so
        // a row added to the list above also needs its own case here.
        adapter.setOnItemClickListener { _, _, position ->
            val screen = if (position == 0) Img2GifActivity::class.java else MyProductActivity::class.java
            startActivity(Intent(activity, screen))
        }
    }
}
