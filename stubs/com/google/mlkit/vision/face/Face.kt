// Stand-in for ML Kit's detected face (not served): the face's box, its head angles (level here)
// and its contours.
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face(val boundingBox: Rect, private val contours: Map<Int, FaceContour>) {
    val headEulerAngleY = 0f
    val headEulerAngleZ = 0f

    fun getContour(type: Int): FaceContour? = contours[type]
}
