package app.mimevia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.view.View
import android.widget.TextView
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToPhotoUtils
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility.ScaleImage
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility.StartPointSeekBar

/**
 * Waist, Height and Hips: the slider (-50..50) reshapes the picture through a mesh whose points the
 * tool's rule moves. Each slider release is a step, stored as tool_N.png for undo and redo.
 */
abstract class BodyWarpTool(
    @JvmField val originalBitmap: Bitmap,
    @JvmField val activity: ZensaToActivity,
    @JvmField val previewView: ScaleImage,
    title: String
) : ZensaToActivity.ZensaToController, View.OnClickListener, ZensaToPhotoUtils.PhotoLoadResponse,
    StartPointSeekBar.OnPointSeekListener {

    @JvmField val resultBitmap: Bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
    private val canvas = Canvas(resultBitmap)
    /** The picture at the current step, which the slider reshapes. */
    private var stepBitmap = originalBitmap
    private var step = 0
    private var lastStep = 0
    protected val seekBar: StartPointSeekBar = activity.findViewById(R.id.SWTI_seekbar)

    /** Where the mesh point (x, y) of a width × height picture goes for amount -0.5..0.5. */
    abstract fun moved(x: Float, y: Float, width: Float, height: Float, amount: Float): PointF

    /** The hold-to-compare listener of the "before" button. */
    abstract fun compareListener(): View.OnTouchListener

    init {
        activity.findViewById<TextView>(R.id.textViewNameOfTool).text = title
        seekBar.minValue = -50.0
        seekBar.maxValue = 50.0
        seekBar.setProgress(0.0)
        seekBar.setOnSeekBarChangeListener(this)
        activity.findViewById<View>(R.id.seekbarWithTwoIcon).visibility = View.VISIBLE
        activity.findViewById<View>(R.id.mCancelButton).setOnClickListener(this)
        activity.findViewById<View>(R.id.mDoneButton).setOnClickListener(this)
        activity.undoButton?.setOnClickListener(this)
        activity.redoButton?.setOnClickListener(this)
        previewView.setImageBitmap(resultBitmap)
        activity.findViewById<View>(R.id.saveCloseContainer).visibility = View.VISIBLE
    }

    /** Called by each tool once it is built, so that the listener sees the whole tool. */
    protected fun attachCompare() {
        activity.touchOverlay?.setOnTouchListener(compareListener())
    }

    /** Draws the current step reshaped by amount through a 20 × 20 mesh. */
    fun redraw(amount: Float) {
        val w = stepBitmap.width.toFloat()
        val h = stepBitmap.height.toFloat()
        val mesh = FloatArray(21 * 21 * 2)
        for (row in 0..20) for (col in 0..20) {
            val point = moved(col * w / 20, row * h / 20, w, h, amount)
            mesh[(row * 21 + col) * 2] = point.x
            mesh[(row * 21 + col) * 2 + 1] = point.y
        }
        canvas.drawBitmap(stepBitmap, 0f, 0f, null)
        canvas.drawBitmapMesh(stepBitmap, 20, 20, mesh, 0, null, 0, null)
        previewView.invalidate()
    }

    override fun onProgressChanged(startPointSeekBar: StartPointSeekBar, progress: Long) {
        redraw(progress / 100f)
    }

    override fun onStartTrackingTouch(startPointSeekBar: StartPointSeekBar) {}

    /** A release away from 0 makes the shown picture the next step; later steps are dropped. */
    override fun onStopTrackingTouch(startPointSeekBar: StartPointSeekBar) {
        if (seekBar.progress == 0L) return
        step++
        for (i in step..lastStep) activity.deleteFile("tool_$i.png")
        lastStep = step
        stepBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, false)
        Thread(StepFileWriter(activity, "tool_$step.png", stepBitmap)).start()
        seekBar.setProgress(0.0)
    }

    override fun onResult(bitmap: Bitmap?, previousStep: Int, step: Int) {
        if (bitmap == null || step != this.step) return
        stepBitmap = bitmap
        redraw(0f)
    }

    override fun onCancel() {
        for (i in 1..lastStep) activity.deleteFile("tool_$i.png")
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mCancelButton -> {
                onCancel()
                activity.finish()
            }
            R.id.mDoneButton -> {
                activity.saveResult(resultBitmap)
                activity.closeTool()
            }
            R.id.mUndoButton -> if (step > 0) {
                step--
                if (step == 0) {
                    stepBitmap = originalBitmap
                    redraw(0f)
                } else {
                    ZensaToPhotoUtils.loadStepFile(step + 1, step, activity, this, "tool_$step.png")
                }
            }
            R.id.mRedoButton -> if (step < lastStep) {
                step++
                ZensaToPhotoUtils.loadStepFile(step - 1, step, activity, this, "tool_$step.png")
            }
        }
    }
}
