// Stand-in for ML Kit's input image (not served): the picture a face detector looks at.
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

class InputImage private constructor(val bitmap: Bitmap?, val rotationDegrees: Int) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) = InputImage(bitmap, rotationDegrees)

        @JvmStatic
        fun fromFilePath(context: Context, uri: Uri) =
            InputImage(context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }, 0)
    }
}
