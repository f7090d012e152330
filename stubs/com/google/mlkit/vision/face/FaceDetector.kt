// Stand-in for ML Kit's face detector (not served; no served package detects faces). Its own rule,
// on the picture turned upright by the image's rotation: the face is the bounding box of the
// skin-coloured pixels, when they cover at least minFaceSize of the picture's shorter side; the
// contours (face oval, eyes, lips, nose, cheeks) sit in fixed proportions of that box. No such
// region: no face.
package com.google.mlkit.vision.face

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import kotlin.math.cos
import kotlin.math.sin

class FaceDetector internal constructor(private val options: FaceDetectorOptions) {

    fun process(image: InputImage): Task<List<Face>> = Tasks.forResult(detect(image))

    private fun detect(image: InputImage): List<Face> {
        val source = image.bitmap ?: return emptyList()
        // As ML Kit does, it looks at the picture turned upright (rotationDegrees clockwise).
        val bitmap = if (image.rotationDegrees % 360 == 0) source
        else Bitmap.createBitmap(source, 0, 0, source.width, source.height, Matrix().apply { setRotate(image.rotationDegrees.toFloat()) }, false)
        val step = maxOf(1, minOf(bitmap.width, bitmap.height) / 200)
        var left = Int.MAX_VALUE; var top = Int.MAX_VALUE; var right = -1; var bottom = -1
        for (y in 0 until bitmap.height step step) for (x in 0 until bitmap.width step step) {
            val c = bitmap.getPixel(x, y)
            val r = (c shr 16) and 0xFF; val g = (c shr 8) and 0xFF; val b = c and 0xFF
            if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - minOf(g, b) > 15 && (c ushr 24) > 128) {
                if (x < left) left = x; if (x > right) right = x
                if (y < top) top = y; if (y > bottom) bottom = y
            }
        }
        if (right < 0) return emptyList()
        val box = Rect(left, top, right + 1, bottom + 1)
        if (minOf(box.width(), box.height()) < options.minFaceSize * minOf(bitmap.width, bitmap.height)) return emptyList()
        return listOf(Face(box, contours(box)))
    }

    private fun contours(box: Rect): Map<Int, FaceContour> {
        fun at(fx: Float, fy: Float) = PointF(box.left + fx * box.width(), box.top + fy * box.height())
        fun oval(cx: Float, cy: Float, rx: Float, ry: Float, n: Int, from: Double = 0.0, to: Double = 2 * Math.PI) =
            (0 until n).map { i -> val a = from + (to - from) * i / n; at(cx + rx * cos(a).toFloat(), cy + ry * sin(a).toFloat()) }
        fun line(vararg p: Pair<Float, Float>) = p.map { at(it.first, it.second) }
        val types = mapOf(
            FaceContour.FACE to oval(0.5f, 0.5f, 0.5f, 0.5f, 36),
            FaceContour.LEFT_EYE to oval(0.32f, 0.4f, 0.09f, 0.04f, 16),
            FaceContour.RIGHT_EYE to oval(0.68f, 0.4f, 0.09f, 0.04f, 16),
            FaceContour.UPPER_LIP_TOP to line(0.35f to 0.74f, 0.45f to 0.71f, 0.5f to 0.72f, 0.55f to 0.71f, 0.65f to 0.74f),
            FaceContour.UPPER_LIP_BOTTOM to line(0.65f to 0.74f, 0.5f to 0.75f, 0.35f to 0.74f),
            FaceContour.LOWER_LIP_TOP to line(0.35f to 0.74f, 0.5f to 0.76f, 0.65f to 0.74f),
            FaceContour.LOWER_LIP_BOTTOM to line(0.65f to 0.74f, 0.58f to 0.8f, 0.5f to 0.81f, 0.42f to 0.8f, 0.35f to 0.74f),
            FaceContour.NOSE_BRIDGE to line(0.5f to 0.4f, 0.5f to 0.58f),
            FaceContour.NOSE_BOTTOM to line(0.44f to 0.6f, 0.5f to 0.62f, 0.56f to 0.6f),
            FaceContour.LEFT_CHEEK to line(0.25f to 0.6f),
            FaceContour.RIGHT_CHEEK to line(0.75f to 0.6f),
        )
        return types.mapValues { (type, points) -> FaceContour(type, points) }
    }
}
