/*
 * Lets the user pick images into a three-column grid and encode them into one GIF under the app's
 * image directory. The grid adapter and convert2Gif both read imgList, which ends with an
 * add-button entry. Tapping that entry inserts the chosen paths. The save button moves convert2Gif
 * onto a worker thread, which sizes the frames and starts the encoder. The encoder's finish
 * callback returns to the UI thread, stores the result as a ConvertHistory row and a MyProduct
 * row, and shows a toast.
 */
package com.solrelin.dymicoldpic.activty

import android.text.TextUtils
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.lchad.gifflen.Gifflen
import com.solrelin.dymicoldpic.App
import com.solrelin.dymicoldpic.R
import com.solrelin.dymicoldpic.adapter.Img2gifAdapter
import com.solrelin.dymicoldpic.base.BaseActivity
import com.solrelin.dymicoldpic.decoration.GridSpaceItemDecoration
import com.solrelin.dymicoldpic.entity.ConvertHistory
import com.solrelin.dymicoldpic.entity.ImgInfo
import com.solrelin.dymicoldpic.entity.MyProduct
import com.solrelin.dymicoldpic.util.FileUtil
import com.solrelin.dymicoldpic.util.KtUtil
import com.solrelin.dymicoldpic.util.SelectImgCall
import kotlinx.android.synthetic.main.activity_img_gif.*
import java.io.File
import kotlin.math.min

class Img2GifActivity : BaseActivity() {
    private lateinit var adapter: Img2gifAdapter
    /**
     * Shared with the adapter through setNewInstance, so changes made here appear after
     * notifyDataSetChanged; entries with isAddBtn set are not images.
     */
    val imgList = mutableListOf<ImgInfo>()
    override fun getContentViewId(): Int {
        return R.layout.activity_img_gif
    }

    override fun init() {
        topbar.setTitle("图片转GIF")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
            .apply {
                topbar.addRightImageButton(
                    R.mipmap.save,
                    R.id.qmui_dialog_edit_right_icon
                ).setOnClickListener {
                    img2Gif()
                }
            }
        adapter = Img2gifAdapter()
        list.layoutManager = GridLayoutManager(this, 3)
        list.addItemDecoration(
            GridSpaceItemDecoration(
                3,
                KtUtil.dp2px(mContext, 12f),
                KtUtil.dp2px(mContext, 12f)
            )
        )
        list.adapter = adapter
        // The add-button entry is added once here, and the grid's only way to add images goes
        // through it.
        imgList.add(ImgInfo(isAddBtn = true))
        adapter.setNewInstance(imgList)
        adapter.setOnItemClickListener { _, _, pos ->
            val info = adapter.getItem(pos)
            if (info.isAddBtn) {
                KtUtil.selectImg(activity, 9, object : SelectImgCall {
                    override fun onSelect(imgPathList: MutableList<String>) {
                        imgPathList.forEach {
                            // Inserting each path at index 0 keeps the add button last but
                            // reverses the batch: selecting a then b gives b, a, add.
                            imgList.add(0, ImgInfo(it))
                        }
                        adapter.notifyDataSetChanged()
                    }
                })
            }
        }
    }


    private fun img2Gif() {
        // The add-button entry is always in the list, so a size above 1 means at least one real
        // image is selected.
        if (imgList.size > 1) {
            showLoading("")
            // Reading sizes and encoding run off the UI thread; each UI change after this must go
            // through runOnUiThread.
            Thread{
                convert2Gif()
            }.start()
        }
    }

    private fun convert2Gif() {
        // Built once, so the saved file name and the names stored in both database rows come from
        // the same timestamp.
        var fileName = "${System.currentTimeMillis()}.gif"
        var gifflen =
            Gifflen.Builder().color(256).delay(300).quality(10).listener(object :
                    Gifflen.OnEncodeFinishListener {
                    override fun onEncodeFinish(path: String?) {
                        runOnUiThread {
                            hideLoading()
                            // An empty or null path from the encoder counts as failure; later
                            // steps are skipped, so path!! below is only reached with text.
                            if (TextUtils.isEmpty(path)) {
                                Toast.makeText(activity, "gif创建失败", Toast.LENGTH_SHORT)
                                    .show()
                                return@runOnUiThread
                            }
                            var f = File(path)
                            // The records are written only if the encoder's file is really on
                            // disk.
                            if (f.exists()) {
                                ConvertHistory(
                                    fileName,
                                    path!!,
                                    path,
                                    ConvertHistory.TYPE_GIF,
                                    FileUtil.formatFileSize(FileUtil.getFileSize(f))
                                ).save()
                                MyProduct(
                                    fileName,
                                    path,
                                    FileUtil.formatFileSize(FileUtil.getFileSize(f))
                                ).save()
                                // Runs after both rows are saved, so the new GIF shows up in the
                                // system gallery too.
                                FileUtil.refreshBitmap2System(activity, f, fileName)
                                Toast.makeText(
                                    activity,
                                    "gif创建成功，可在我的作品查看",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(activity, "gif创建失败", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }

                    }
                }).build()

            var imgPathList = mutableListOf<String>()
        var savePath = App.getInstance().imgPath + "/$fileName"
        var imgFileList = mutableListOf<File>()
        // Frame size starts capped at 480 and shrinks to the smallest width and the smallest
        // height found. Images of 1080x720 and 600x400 give 480x400. The two minimums can come
        // from different images.
        var limitMinW = 480
        var limitMinH = 480
        imgList.forEach {
            if (!it.isAddBtn) {
                imgPathList.add(it.imgPath)
            }
        }
        imgPathList.forEach {
            var arr = FileUtil.getImageWidthHeight(it)
            limitMinW = min(arr[0], limitMinW)
            limitMinH = min(arr[1], limitMinH)
            imgFileList.add(File(it))
        }
        // If either minimum is under 100, nothing is encoded. Image sizes of 90x600 and 800x800
        // give 90x480, so the user is told the images are too small.
        if (limitMinW >= 100 && limitMinH >= 100) {
            gifflen.encode(limitMinW, limitMinH, savePath, imgFileList)
        } else {
            // The loading dialog was shown on the UI thread, so it must be hidden there as well.
            runOnUiThread {
                hideLoading()
                Toast.makeText(mContext, "选择的图片尺寸过小，图片尺寸宽高必须大于100", Toast.LENGTH_LONG).show()
            }
        }
    }
}
