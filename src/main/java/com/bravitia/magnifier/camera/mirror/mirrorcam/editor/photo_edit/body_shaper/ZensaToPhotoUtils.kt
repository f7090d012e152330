package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore
import app.zensato.FileBitmapLoader

/** Step files of the body tools and the gallery thumbnail of a saved picture. */
object ZensaToPhotoUtils {

    /** A step file read back: the bitmap (null when it could not be read), the step left and the step reached. */
    interface PhotoLoadResponse {
        fun onResult(bitmap: Bitmap?, previousStep: Int, step: Int)
    }

    /** Reads the step file fileName off the UI thread and hands it to response on the UI thread. */
    @JvmStatic
    fun loadStepFile(previousStep: Int, step: Int, activity: Activity, response: PhotoLoadResponse, fileName: String) {
        Thread(FileBitmapLoader(previousStep, step, activity, response, fileName)).start()
    }

    /** Stores thumbnail as the mini thumbnail of the gallery image imageId. */
    @JvmStatic
    fun saveMiniThumbnail(resolver: ContentResolver, thumbnail: Bitmap, imageId: Long) {
        val values = ContentValues()
        values.put(MediaStore.Images.Thumbnails.KIND, MediaStore.Images.Thumbnails.MINI_KIND)
        values.put(MediaStore.Images.Thumbnails.IMAGE_ID, imageId)
        values.put(MediaStore.Images.Thumbnails.WIDTH, thumbnail.width)
        values.put(MediaStore.Images.Thumbnails.HEIGHT, thumbnail.height)
        val uri = resolver.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}
