/*
 * Hips tool: its mesh rule pushes points sideways, away from the vertical centre line, within a
 * band around 60% of the height.
 */
package app.mimevia

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import app.photoedit.inject.TouchHandler
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility.ScaleImage
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/** Hips (body tool 6): a positive slider widens the band around the hips, a negative one narrows it. */
class ZensaToHips(bitmap: Bitmap?, activity: ZensaToActivity, imageView: ScaleImage) :
    BodyWarpTool(bitmap!!, activity, imageView, "Hips") {

    init {
        attachCompare()
    }

    override fun moved(x: Float, y: Float, width: Float, height: Float, amount: Float): PointF {
        // band is 1 at y = 0.6·height and 0 from 0.2·height away; with height 1000, y 700 gives
        // 0.5.
        val band = (1 - abs(y - 0.6f * height) / (0.2f * height)).coerceAtLeast(0f)
        // The sine keeps both side edges still; with width 1000, amount 0.5 and band 1, x 250 goes
        // to about 162.
        return PointF(x + (x - width / 2) * amount * band * sin(PI * x / width).toFloat(), y)
    }

    override fun compareListener(): View.OnTouchListener = TouchHandler(this, 1)
}
