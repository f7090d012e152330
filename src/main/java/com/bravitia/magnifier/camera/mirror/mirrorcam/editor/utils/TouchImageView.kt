/*
 * Draws its picture through an image matrix. The picture is fitted inside the view, scaled by a
 * zoom held between minZoom and 5, centred, then shifted by the summed pan. Pinches feed setZoom,
 * one-finger moves add to the pan, and each change or resize rebuilds the matrix.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** An image view that zooms with two fingers and pans with one, between a minimum and 5x. */
class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var zoom = 1f
    private var minZoom = 1f
    private var panX = 0f
    private var panY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            setZoom(zoom * detector.scaleFactor)
            return true
        }
    })

    fun setZoom(scale: Float) {
        // Zoom is relative to the fit scale. With minZoom 1, a request of 7 becomes 5 and a
        // request of 0.5 becomes 1.
        zoom = scale.coerceIn(minZoom, 5f)
        applyMatrix()
    }

    fun setMinZoom(scale: Float) {
        minZoom = scale
        if (zoom < minZoom) setZoom(minZoom)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = event.x; lastY = event.y }
            // Panning waits while a pinch is in progress, so the two gestures do not fight over
            // the image.
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                panX += event.x - lastX; panY += event.y - lastY
                lastX = event.x; lastY = event.y
                applyMatrix()
            }
        }
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyMatrix()
    }

    private fun applyMatrix() {
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0) return
        scaleType = ScaleType.MATRIX
        // Example: a 1000x500 picture in a 500x500 view gives fit = min(0.5, 1) = 0.5. At zoom 2
        // it is drawn 1000x500 and offset by (500 - 1000)/2 = -250 horizontally, plus panX.
        val fit = minOf(width / d.intrinsicWidth.toFloat(), height / d.intrinsicHeight.toFloat())
        imageMatrix = Matrix().apply {
            setScale(fit * zoom, fit * zoom)
            postTranslate((width - d.intrinsicWidth * fit * zoom) / 2 + panX, (height - d.intrinsicHeight * fit * zoom) / 2 + panY)
        }
    }
}
