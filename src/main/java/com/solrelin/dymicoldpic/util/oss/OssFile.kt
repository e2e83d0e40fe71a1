/*
 * Holds a file's name, which OssVideoAdapter shows as its row text.
 */
package com.solrelin.dymicoldpic.util.oss

class OssFile(var fileName: String = "")
