package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.os.SystemClock
import android.view.View
import androidx.annotation.ColorInt
import java.io.File

object MediaUtils {
    /** Set when a preview deleted its picture; the list that opened it drops the item on return. */
    @JvmField
    var itemDeleted = false

    fun setBarColor(activity: Activity, @ColorInt color: Int) {
        activity.window.statusBarColor = color
        activity.window.navigationBarColor = color
    }

    /** Lists the pictures saved in the album folder, newest first, and hands them on. */
    fun loadAll(context: Context, onLoaded: (List<File>) -> Unit) {
        val album = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Beauty Cam Album")
        onLoaded(album.listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() }.orEmpty())
    }

    /** Back runs [action] instead of closing the screen. */
    fun setBackPressListener(activity: androidx.activity.ComponentActivity, action: () -> Unit) {
        activity.onBackPressedDispatcher.addCallback(activity, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = action()
        })
    }

    /** A click that a second tap within a second does not repeat. */
    fun setOnSafeClickListener(view: View, action: (View) -> Unit) {
        var last = Long.MIN_VALUE / 2
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= 1000L) {
                last = now
                action(it)
            }
        }
    }

    /** The files under [path] and its subfolders, oldest first. */
    fun getAllFilesRecursively(context: Context, path: String): List<File> =
        File(path).walkTopDown().filter { it.isFile }.sortedBy { it.lastModified() }.toList()

    /** The files directly in [path], oldest first. */
    fun getFilesFromFolder(path: String): List<File> =
        File(path).listFiles()?.filter { it.isFile }?.sortedBy { it.lastModified() }.orEmpty()
}
