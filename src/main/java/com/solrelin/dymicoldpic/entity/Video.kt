/*
 * Holds a video's name, which section rows show as their text.
 */
package com.solrelin.dymicoldpic.entity

class Video(var name: String = "")
