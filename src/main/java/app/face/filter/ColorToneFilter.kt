package app.face.filter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour

/** Tints the face (inside its oval contour) with color; intensity is the tint's strength in percent. */
class ColorToneFilter {
    fun applyFilter(bitmap: Bitmap?, face: Face, color: Int, intensity: Int): Bitmap? {
        val oval = face.getContour(FaceContour.FACE)?.points ?: return bitmap
        return tint(bitmap, oval, color, intensity)
    }
}

/** A copy of bitmap with the closed outline of points filled with color at intensity percent. */
internal fun tint(bitmap: Bitmap?, points: List<PointF>, color: Int, intensity: Int): Bitmap? {
    val result = bitmap?.copy(Bitmap.Config.ARGB_8888, true) ?: return null
    if (points.isEmpty()) return result
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        alpha = (intensity.coerceIn(0, 100) * 255 / 100)
    }
    Canvas(result).drawPath(outline(points), paint)
    return result
}

/** The closed outline through points (a face contour). */
fun outline(points: List<PointF>) = Path().apply {
    moveTo(points[0].x, points[0].y)
    points.drop(1).forEach { lineTo(it.x, it.y) }
    close()
}
