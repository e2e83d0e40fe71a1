/*
 * Persists a file name, an image path and a size string as a LitePal record.
 */
package com.solrelin.dymicoldpic.entity

import org.litepal.crud.LitePalSupport

class MyProduct(var fileName: String = "", var imgPath: String = "", var sizeStr: String = "") : LitePalSupport()
