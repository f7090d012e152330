package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

/**
 * The body shaper's picture: fitted and centred, pinched and dragged while a scale-and-move
 * interface is set, and with a touch interface set, every touch goes to it in bitmap coordinates.
 */
class ScaleImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** type 0 press, 1 drag, 2 release; a cancelled gesture is released at (-1, -1). */
    interface TouchListener {
        fun onTouch(x: Float, y: Float, type: Int)
    }

    /** Set while the picture may be pinched and dragged. */
    interface OnScaleAndMoveInterface

    /** The scale at which the whole bitmap fits the view. */
    var calculatedMinScale = 1f
        private set
    private var touchInterface: TouchListener? = null
    private var scaleAndMove: OnScaleAndMoveInterface? = null
    private var fittedWidth = 0
    private var fittedHeight = 0
    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            imageMatrix = Matrix(imageMatrix).apply { postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY) }
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setOnTouchInterface(listener: TouchListener?) {
        touchInterface = listener
    }

    fun setOnScaleAndMoveInterface(listener: OnScaleAndMoveInterface?) {
        scaleAndMove = listener
    }

    /** A bitmap of another size than the last one is fitted again; the same size keeps the zoom. */
    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        if (bm != null && (bm.width != fittedWidth || bm.height != fittedHeight)) fit()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    private fun fit() {
        val picture = drawable ?: return
        val dw = picture.intrinsicWidth.toFloat()
        val dh = picture.intrinsicHeight.toFloat()
        if (width == 0 || height == 0 || dw <= 0 || dh <= 0) return
        calculatedMinScale = min(width / dw, height / dh)
        fittedWidth = dw.toInt()
        fittedHeight = dh.toInt()
        imageMatrix = Matrix().apply {
            setScale(calculatedMinScale, calculatedMinScale)
            postTranslate((width - dw * calculatedMinScale) / 2, (height - dh * calculatedMinScale) / 2)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = touchInterface
        if (listener != null) {
            val point = floatArrayOf(event.x, event.y)
            Matrix().also { imageMatrix.invert(it) }.mapPoints(point)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> listener.onTouch(point[0], point[1], 0)
                MotionEvent.ACTION_MOVE -> listener.onTouch(point[0], point[1], 1)
                MotionEvent.ACTION_UP -> listener.onTouch(point[0], point[1], 2)
                MotionEvent.ACTION_CANCEL -> listener.onTouch(-1f, -1f, 2)
            }
            return true
        }
        if (scaleAndMove == null) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress && event.pointerCount == 1) {
            imageMatrix = Matrix(imageMatrix).apply { postTranslate(event.x - lastX, event.y - lastY) }
        }
        lastX = event.x
        lastY = event.y
        return true
    }
}
