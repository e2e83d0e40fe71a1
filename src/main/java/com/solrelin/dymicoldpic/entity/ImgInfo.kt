/*
 * Pairs an image path with an isAddBtn flag, which default to an empty string and false.
 */
package com.solrelin.dymicoldpic.entity

class ImgInfo(var imgPath: String = "", var isAddBtn: Boolean = false)
