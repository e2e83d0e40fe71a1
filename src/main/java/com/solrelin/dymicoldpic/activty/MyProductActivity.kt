/*
 * Lists the saved GIF products and lets the user share or delete each one from a menu. init fills
 * the adapter once from every MyProduct row in the LitePal database. Tapping an item opens
 * showMenuDialog, which acts on the item at that position.
 */
package com.solrelin.dymicoldpic.activty

import androidx.recyclerview.widget.GridLayoutManager
import com.solrelin.dymicoldpic.R
import com.solrelin.dymicoldpic.adapter.ProductItemAdapter
import com.solrelin.dymicoldpic.base.BaseActivity
import com.solrelin.dymicoldpic.decoration.GridSpaceItemDecoration
import com.solrelin.dymicoldpic.entity.MyProduct
import com.solrelin.dymicoldpic.util.FileUtil
import com.solrelin.dymicoldpic.util.KtUtil
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_my_product.*
import org.litepal.LitePal

class MyProductActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_my_product
    }

    private lateinit var adapter: ProductItemAdapter
    override fun init() {
        topbar.setTitle("我的作品")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        adapter = ProductItemAdapter()
        list.layoutManager = GridLayoutManager(activity, 1)
        list.addItemDecoration(
            GridSpaceItemDecoration(
                1,
                KtUtil.dp2px(activity, 16f),
                0,
            )
        )
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            showMenuDialog(position)
        }
        // Rows are read only once here, so products made while this screen is open appear only
        // after it is opened again.
        adapter.setNewInstance(LitePal.findAll(MyProduct::class.java))
    }

    /**
     * The position is taken when the item is tapped, and the item is looked up again only when a
     * menu entry is picked.
     */
    private fun showMenuDialog(position: Int) {
        val items = arrayOf<CharSequence>("分享", "删除")
        QMUIDialog.MenuDialogBuilder(activity)
            .addItems(
                items
            ) { dialog, which ->
                var path = adapter.getItem(position).imgPath
                // Index 0 is the first menu item, so it shares; any other index deletes.
                if (which == 0) {
                    FileUtil.shareFile(activity, path)
                } else {
                    // The database row and the file are removed before the adapter item, while
                    // getItem(position) still points at that item.
                    adapter.getItem(position).delete()
                    FileUtil.delFile(path)
                    adapter.remove(position)
                }
                dialog.dismiss()
            }
            .show()
    }

}
