package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToLong

/** A slider from minValue to maxValue whose filled part starts at 0, not at the left end. */
class StartPointSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnPointSeekListener {
        fun onProgressChanged(startPointSeekBar: StartPointSeekBar, progress: Long)
        fun onStartTrackingTouch(startPointSeekBar: StartPointSeekBar)
        fun onStopTrackingTouch(startPointSeekBar: StartPointSeekBar)
    }

    var minValue = -100.0
    var maxValue = 100.0
    var progress = 0L
        private set
    private var listener: OnPointSeekListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbRadius = 10 * resources.displayMetrics.density

    fun setOnSeekBarChangeListener(listener: OnPointSeekListener?) {
        this.listener = listener
    }

    fun setProgress(value: Double) {
        progress = value.coerceIn(minValue, maxValue).roundToLong()
        invalidate()
        listener?.onProgressChanged(this, progress)
    }

    private fun xOf(value: Double) =
        (thumbRadius + (value - minValue) / (maxValue - minValue) * (width - 2 * thumbRadius)).toFloat()

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        paint.strokeWidth = thumbRadius / 3
        paint.color = Color.LTGRAY
        canvas.drawLine(thumbRadius, y, width - thumbRadius, y, paint)
        paint.color = Color.rgb(0xE9, 0x1E, 0x63)
        canvas.drawLine(xOf(0.0.coerceIn(minValue, maxValue)), y, xOf(progress.toDouble()), y, paint)
        canvas.drawCircle(xOf(progress.toDouble()), y, thumbRadius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val value = minValue + (event.x - thumbRadius) / (width - 2 * thumbRadius) * (maxValue - minValue)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { listener?.onStartTrackingTouch(this); setProgress(value) }
            MotionEvent.ACTION_MOVE -> setProgress(value)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { setProgress(value); listener?.onStopTrackingTouch(this) }
        }
        return true
    }
}
