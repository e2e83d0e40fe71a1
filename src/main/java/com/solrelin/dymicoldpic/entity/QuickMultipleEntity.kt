package com.solrelin.dymicoldpic.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/** itemType: 1 = text, 2 = image, 3 = image with text. */
class QuickMultipleEntity(override val itemType: Int, var content: String = "") : MultiItemEntity
