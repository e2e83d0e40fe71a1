/*
 * Requests storage permission, then opens a gallery picker and passes the chosen images' paths to
 * a SelectImgCall; a second helper converts dp to pixels. The picker opens only when every
 * requested permission is granted, and a short toast is shown otherwise. Paths reach the caller
 * later through the callback, not as a return value.
 */
package com.solrelin.dymicoldpic.util

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.widget.Toast
import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class KtUtil {
    companion object {
        /**@param maxSelectNum 最大选择数量*/
        fun selectImg(activity: Activity, maxSelectNum: Int, selectImgCall: SelectImgCall) {
            XXPermissions.with(activity)
                .permission(Permission.Group.STORAGE)
                .request(object : OnPermission {
                    override fun hasPermission(granted: List<String>, all: Boolean) {
                        // all is false when only part of the storage group was granted, and that
                        // case is handled like a denial.
                        if (all) {
                            PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    override fun onResult(result: MutableList<LocalMedia>) {
                                        val list = mutableListOf<String>()
                                        result.forEach {
                                            // Produces one path string for each picked item, in
                                            // the order the picker returned them.
                                            list.add(FileUtil.getGalleryMediaPath(it))
                                        }
                                        selectImgCall.onSelect(list)
                                    }

                                    // Cancelling does not call selectImgCall, so the caller
                                    // receives no empty list.
                                    override fun onCancel() {}
                                })
                        } else {
                            Toast.makeText(activity, "无法访问本地相册！", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun noPermission(denied: List<String>, never: Boolean) {
                        Toast.makeText(activity, "无法访问本地相册！", Toast.LENGTH_SHORT).show()
                    }
                })
        }

        fun dp2px(context: Context, dp: Float): Int {
            // Scales by the screen density and truncates toward zero: for example, 10 dp at
            // density 2.75 gives 27.5, which is returned as 27.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
        }
    }
}
