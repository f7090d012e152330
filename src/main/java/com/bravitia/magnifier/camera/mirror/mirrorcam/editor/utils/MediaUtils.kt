package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils

import android.app.Activity
import android.content.Context
import android.os.Environment
import androidx.annotation.ColorInt
import java.io.File

object MediaUtils {

    fun setBarColor(activity: Activity, @ColorInt color: Int) {
        activity.window.statusBarColor = color
        activity.window.navigationBarColor = color
    }

    /** Lists the pictures saved in the album folder, newest first, and hands them on. */
    fun loadAll(context: Context, onLoaded: (List<File>) -> Unit) {
        val album = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Beauty Cam Album")
        onLoaded(album.listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() }.orEmpty())
    }
}
