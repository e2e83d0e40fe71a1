package com.solrelin.dymicoldpic.entity

import com.chad.library.adapter.base.entity.SectionEntity

/** A header holds its title as a String; other rows hold a Video. */
class MySection(override val isHeader: Boolean, val `object`: Any?) : SectionEntity
