/*
 * A view that holds a list of Graphic objects and draws them over the camera preview.
 * setImageSourceInfo records the picture size and whether it is mirrored; each Graphic maps
 * picture coordinates to view coordinates through scale, translateX and translateY, which use the
 * overlay's scale factor and centring offsets. The list is guarded by its own lock, so graphics
 * added from other threads do not clash with onDraw, and every change posts an invalidate.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.simpleCamera

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * Draws graphics (face overlays) over the camera preview, mapping picture coordinates onto the
 * view: the picture is scaled to fill the view, centred, and mirrored for the front camera.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val graphics = ArrayList<Graphic>()
    private var imageWidth = 0
    private var imageHeight = 0
    private var isImageFlipped = false

    /** One thing drawn over the preview, placed in picture coordinates. */
    abstract class Graphic(@JvmField val overlay: GraphicOverlay) {
        abstract fun draw(canvas: Canvas)

        fun scale(imagePixels: Float) = imagePixels * overlay.scaleFactor()

        fun translateX(x: Float): Float {
            val viewX = scale(x) - overlay.offsetX()
            // For a mirrored picture, the view x is reflected across the overlay's width.
            return if (overlay.isImageFlipped) overlay.width - viewX else viewX
        }

        fun translateY(y: Float) = scale(y) - overlay.offsetY()

        fun getApplicationContext(): Context = overlay.context.applicationContext

        fun postInvalidate() = overlay.postInvalidate()
    }

    val graphicCount get() = synchronized(graphics) { graphics.size }

    fun clear() {
        synchronized(graphics) { graphics.clear() }
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        synchronized(graphics) { graphics.add(graphic) }
        postInvalidate()
    }

    fun setImageSourceInfo(width: Int, height: Int, flipped: Boolean) {
        imageWidth = width
        imageHeight = height
        isImageFlipped = flipped
        postInvalidate()
    }

    /**
     * Takes the larger ratio so the picture covers the view; for example, a 480x640 picture in a
     * 1080x1920 view gives max(2.25, 3.0) = 3.0. Until a size is set, the factor is 1.
     */
    private fun scaleFactor(): Float =
        if (imageWidth == 0 || imageHeight == 0 || width == 0) 1f
        else maxOf(width / imageWidth.toFloat(), height / imageHeight.toFloat())

    /**
     * This is half of the overflow cut off at each side: in the example above, 480*3.0-1080 = 360,
     * so x shifts by 180, while y gets (640*3.0-1920)/2 = 0.
     */
    private fun offsetX() = (imageWidth * scaleFactor() - width) / 2
    private fun offsetY() = (imageHeight * scaleFactor() - height) / 2

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(graphics) { graphics.forEach { it.draw(canvas) } }
    }
}
