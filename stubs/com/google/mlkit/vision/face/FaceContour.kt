// Stand-in for ML Kit's face contour (not served): the points of one part of a face.
package com.google.mlkit.vision.face

import android.graphics.PointF

class FaceContour(val faceContourType: Int, val points: List<PointF>) {
    companion object {
        const val FACE = 1
        const val LEFT_EYE = 6
        const val RIGHT_EYE = 7
        const val UPPER_LIP_TOP = 8
        const val UPPER_LIP_BOTTOM = 9
        const val LOWER_LIP_TOP = 10
        const val LOWER_LIP_BOTTOM = 11
        const val NOSE_BRIDGE = 12
        const val NOSE_BOTTOM = 13
        const val LEFT_CHEEK = 14
        const val RIGHT_CHEEK = 15
    }
}
