package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnLayout
import app.zensato.BitmapDecodeThread
import app.zensato.PhotoSaveTask
import app.zensato.TempFileCleanupThread
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility.ScaleImage
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import java.io.FileOutputStream

/**
 * The body shaper: loads the working file (BitmapDecodeThread), runs the body tool that
 * PhotoEditMainActivity.selectedTool names (ZensaToInitRunnable), and on Done writes the result to
 * the working file and the gallery (PhotoSaveTask), clears the step files and returns RESULT_OK.
 */
class ZensaToActivity : AppCompatActivity(), View.OnClickListener, View.OnTouchListener {

    /** What a body tool does when the screen closes it or asks it to apply a pending edit. */
    interface ZensaToController {
        fun onCancel()
        fun onApply() {}
    }

    @JvmField var imagePath: String? = null
    @JvmField var handler: Handler? = null
    /** The picture as the tools see it: loaded, then replaced by each tool's result. */
    @JvmField var currentBitmap: Bitmap? = null
    /** The picture the gallery save writes; the loaded one until a tool's result replaces it. */
    @JvmField var originalBitmap: Bitmap? = null
    @JvmField var mediaUri: String? = null
    @JvmField var toolActive = true
    @JvmField var isLoading = true
    var controller: ZensaToController? = null

    var compareImage: ImageView? = null
    var compareText: TextView? = null
    var scaleImage: ScaleImage? = null
    var loadingView: FrameLayout? = null
    var beforeButton: View? = null
    var undoButton: View? = null
    var redoButton: View? = null
    /** Hold to compare: the "before" button. */
    val touchOverlay: View? get() = beforeButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zensa_to)
        handler = Handler(Looper.getMainLooper())
        imagePath = EditorState.workingFile(this).absolutePath
        // The tools size themselves on the picture's view: load once it is laid out.
        findViewById<View>(R.id.mScaleImage).doOnLayout { BitmapDecodeThread(this).start() }
    }

    /** A tool's Done: its picture becomes the screen's picture. */
    fun saveResult(result: Bitmap?) {
        if (result == null) return
        currentBitmap = result
        originalBitmap = result.copy(Bitmap.Config.ARGB_8888, false)
    }

    /** Writes the picture to the working file and the gallery, then clears the steps and closes. */
    fun closeTool() {
        loadingView?.visibility = View.VISIBLE
        Thread {
            FileOutputStream(imagePath).use { currentBitmap?.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            PhotoSaveTask(this, 1).run()
            TempFileCleanupThread(this).run()
        }.start()
    }

    fun onComparePressed() {
        compareText?.visibility = View.VISIBLE
    }

    fun onCompareReleased() {
        compareText?.visibility = View.GONE
    }

    /** Undo, redo and before do nothing while no tool holds them. */
    override fun onClick(view: View) {}

    /** Hold on "before" with no tool's own compare: the loaded picture while pressed. */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { scaleImage?.setImageBitmap(originalBitmap); onComparePressed() }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { scaleImage?.setImageBitmap(currentBitmap); onCompareReleased() }
        }
        return true
    }
}
