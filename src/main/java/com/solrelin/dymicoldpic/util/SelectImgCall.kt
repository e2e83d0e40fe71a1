/*
 * Receives the list of local image paths produced by KtUtil.selectImg.
 */
package com.solrelin.dymicoldpic.util

interface SelectImgCall {
    fun onSelect(imgPathList: MutableList<String>)
}
