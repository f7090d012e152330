package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.core.const_methods

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageViewHelper {

    /**
     * Puts the image view's adjustments back to neutral (brightness, contrast, saturation, warmth),
     * shows [uri] when one is given and writes what the view shows into the working file, so the
     * tools and Save start from it. [defaults] is the default-argument mask its Java callers pass.
     */
    @JvmStatic
    fun refresh(context: Context, imageView: ImageFilterView, uri: Uri?, defaults: Int) {
        imageView.brightness = 1f
        imageView.contrast = 1f
        imageView.saturation = 1f
        imageView.warmth = 1f
        if (uri != null) imageView.setImageURI(uri)
        writeWorkingFile(context, capture(imageView))
    }

    /** The picture the view shows, with the view's colour adjustments, at the picture's own size. */
    @JvmStatic
    fun capture(view: ImageView): Bitmap {
        val drawable = view.drawable
        val width = drawable?.intrinsicWidth?.takeIf { it > 0 } ?: view.width.coerceAtLeast(1)
        val height = drawable?.intrinsicHeight?.takeIf { it > 0 } ?: view.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        if (drawable == null) return bitmap
        val bounds = drawable.copyBounds()
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        drawable.bounds = bounds
        return bitmap
    }

    /** Writes what [imageView] shows into the working file, then runs [onSaved] on the main thread. */
    @JvmStatic
    fun saveImageFromView(activity: Activity, imageView: ImageView, onSaved: () -> Unit) {
        val bitmap = capture(imageView)
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) { writeWorkingFile(activity, bitmap) }
            onSaved()
        }
    }

    private fun writeWorkingFile(context: Context, bitmap: Bitmap) =
        EditorState.workingFile(context).outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
}
