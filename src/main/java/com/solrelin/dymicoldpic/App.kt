/*
 * On start, keeps the Application in a static field for getInstance, makes the gif folder under
 * the app's external pictures directory and initialises LitePal; calling getInstance before
 * onCreate throws, since instance is lateinit.
 */
package com.solrelin.dymicoldpic

import android.app.Application
import android.os.Environment
import org.litepal.LitePal
import java.io.File

class App : Application() {
    /** The folder the GIFs are saved in. */
    lateinit var imgPath: String

    override fun onCreate() {
        super.onCreate()
        instance = this
        imgPath = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "gif").apply { mkdirs() }.path
        LitePal.initialize(this)
    }

    companion object {
        private lateinit var instance: App

        fun getInstance() = instance
    }
}
