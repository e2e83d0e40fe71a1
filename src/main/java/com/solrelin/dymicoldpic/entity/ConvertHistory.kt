/*
 * Persists a conversion record through LitePal: a name, image and file paths, a size string and a
 * type code that defaults to TYPE_GIF.
 */
package com.solrelin.dymicoldpic.entity

import org.litepal.crud.LitePalSupport

/**转换历史*/
class ConvertHistory(var name: String = "", var imgPath: String = "",
                     var filePath: String = "", var type: Int = TYPE_GIF,
                     var sizeStr: String = "") : LitePalSupport() {
    /**
     * The type field stores one of these codes: 0 for GIF, 1 for PDF and 2 for images.
     */
    companion object {
        public val TYPE_GIF: Int = 0
        public val TYPE_PDF: Int = 1
        public val TYPE_IMG: Int = 2
    }
}
