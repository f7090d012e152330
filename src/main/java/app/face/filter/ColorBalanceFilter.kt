package app.face.filter

import android.graphics.Bitmap
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour

/** Tints the lips (between their upper and lower outlines) with color; intensity in percent. */
class ColorBalanceFilter {
    fun applyFilter(bitmap: Bitmap?, face: Face, color: Int, intensity: Int): Bitmap? {
        val upper = face.getContour(FaceContour.UPPER_LIP_TOP)?.points ?: return bitmap
        val lower = face.getContour(FaceContour.LOWER_LIP_BOTTOM)?.points ?: return bitmap
        return tint(bitmap, upper + lower, color, intensity)
    }
}
