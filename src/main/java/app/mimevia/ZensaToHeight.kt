package app.mimevia

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility.ScaleImage
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * Height (body tool 5): a positive slider stretches the band around the legs (a tap on the picture
 * moves the band there), a negative one shrinks it; the rows at the top and bottom stay.
 */
class ZensaToHeight(bitmap: Bitmap, activity: ZensaToActivity, imageView: ScaleImage) :
    BodyWarpTool(bitmap, activity, imageView, "Height"), ScaleImage.TouchListener {

    @JvmField val imageView = imageView
    @JvmField val scaledBitmap = resultBitmap
    @JvmField val overlayView: View? = null
    @JvmField val controlsView: View? = activity.findViewById(R.id.seekbarWithTwoIcon)
    private var bandCentre = 0.7f * bitmap.height

    init {
        imageView.setOnTouchInterface(this)
        attachCompare()
    }

    override fun onTouch(x: Float, y: Float, type: Int) {
        if (type == 2 && y in 0f..resultBitmap.height.toFloat()) bandCentre = y
    }

    override fun moved(x: Float, y: Float, width: Float, height: Float, amount: Float): PointF {
        val band = (1 - abs(y - bandCentre) / (0.25f * height)).coerceAtLeast(0f)
        return PointF(x, y + (y - bandCentre) * amount * band * sin(PI * y / height).toFloat())
    }

    override fun compareListener(): View.OnTouchListener = PreviewTouchListener(this, 0)
}
