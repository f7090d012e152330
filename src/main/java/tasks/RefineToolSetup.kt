/*
 * Prepares the Refine mesh-warp tool in two phases. On the calling thread it builds a mutable
 * working copy of the picture, a uniform warp grid and the brush paints. It then posts to handler,
 * where it binds the buttons, the brush slider, the before/after toggle and the image view, and
 * finally hides the loader. The work must finish before the post, because the UI phase shows the
 * working copy and reads the tool's fields.
 */
package tasks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.mimevia.MeshWarpHandler
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility.StartPointSeekBar
import kotlin.math.max
import kotlin.math.min

/**
 * Sets up the Refine tool (MeshWarpHandler) off the UI thread — its working copy, mesh and paints —
 * then binds its views through handler.
 */
class RefineToolSetup(val tool: MeshWarpHandler, val handler: Handler) : Runnable {
    override fun run() {
        val source = tool.sourceBitmap
        // The mutable copy is the picture that meshCanvas draws on. The untouched source stays
        // available for the before view.
        val work = source.copy(Bitmap.Config.ARGB_8888, true)
        tool.originalBitmap = work
        tool.meshCanvas = Canvas(work)
        tool.meshCols = 40
        // Rows keep the cells close to square. For a 1080x1920 picture, 40*1920/1080 gives 71
        // rows, with cells of 27 by about 27.04 px. The max keeps at least one row for very wide
        // pictures, where integer division gives 0.
        tool.meshRows = max(1, 40 * source.height / source.width)
        tool.stepX = source.width.toFloat() / tool.meshCols
        tool.stepY = source.height.toFloat() / tool.meshRows
        tool.scaleFactor = max(1, tool.stepX.toInt())
        // Holds (cols+1)*(rows+1) grid vertices, with x and y interleaved in row-major order.
        // Vertex (m, j) sits at index ((cols+1)*j + m)*2. For 40x71 that gives 41*72*2 = 5904
        // floats.
        tool.meshPoints = FloatArray((tool.meshCols + 1) * (tool.meshRows + 1) * 2).also {
            for (j in 0..tool.meshRows) for (m in 0..tool.meshCols) {
                it[((tool.meshCols + 1) * j + m) * 2] = m * tool.stepX
                it[((tool.meshCols + 1) * j + m) * 2 + 1] = j * tool.stepY
            }
        }
        // The starting brush is a quarter of the shorter side, for example 270 px on 1080x1920.
        // This matches the slider's starting value of 25.
        tool.brushRadius = min(source.width, source.height) / 4
        tool.circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.WHITE; strokeWidth = 3f }
        tool.linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 3f }
        // Views may only be touched on the thread that owns them, so handler must post to the UI
        // looper.
        handler.post {
            val activity = tool.activity
            activity.findViewById<TextView>(R.id.textViewNameOfTool).text = "Refine"
            tool.controlsLayer = activity.findViewById(R.id.mCancelButton)
            tool.doneContainer = activity.findViewById(R.id.mDoneButton)
            tool.controlsLayer?.setOnClickListener(tool)
            tool.doneContainer?.setOnClickListener(tool)
            activity.undoButton?.setOnClickListener(tool)
            activity.redoButton?.setOnClickListener(tool)
            // The slider sets the brush: 10..50 % of the picture's shorter side.
            tool.seekBar = activity.findViewById<StartPointSeekBar>(R.id.SWTI_seekbar).apply {
                minValue = 10.0
                maxValue = 50.0
                setProgress(25.0)
                visibility = View.VISIBLE
                setOnSeekBarChangeListener(object : StartPointSeekBar.OnPointSeekListener {
                    override fun onProgressChanged(startPointSeekBar: StartPointSeekBar, progress: Long) {
                        // The progress value is a Long, so the product is computed as a Long
                        // before being narrowed. At 50 on a 1080-px side this gives 540.
                        tool.brushRadius = (min(source.width, source.height) * progress / 100).toInt()
                    }
                    override fun onStartTrackingTouch(startPointSeekBar: StartPointSeekBar) {}
                    override fun onStopTrackingTouch(startPointSeekBar: StartPointSeekBar) {}
                })
            }
            activity.findViewById<View>(R.id.seekbarWithTwoIcon).visibility = View.VISIBLE
            // Pressing shows the untouched source and releasing shows the working copy again.
            // Returning true keeps the UP and CANCEL events coming to this listener.
            activity.beforeButton?.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> tool.imageView.setImageBitmap(source)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> tool.imageView.setImageBitmap(work)
                }
                true
            }
            tool.imageView.setImageBitmap(work)
            tool.imageView.setOnTouchInterface(tool)
            activity.findViewById<View>(R.id.saveCloseContainer).visibility = View.VISIBLE
            // The loader is hidden only after every view is bound.
            activity.loadingView?.visibility = View.GONE
        }
    }
}
