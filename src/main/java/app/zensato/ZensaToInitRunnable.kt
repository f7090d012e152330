package app.zensato

import android.content.Intent
import android.view.View
import android.widget.FrameLayout

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.PhotoEditMainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility.ScaleImage
import app.mimevia.ZensaToBrush
import app.mimevia.ZensaToSmooth
import app.mimevia.ZensaToTool
import app.mimevia.MeshWarpHandler
import app.mimevia.WarpToolController

/**
 * Mode 0 closes the activity with a result; any other mode binds the editor views and picks the
 * tool controller.
 */
class ZensaToInitRunnable(val activity: ZensaToActivity, val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // -1 is Activity.RESULT_OK; the Intent carries no extras.
                activity.setResult(-1, Intent())
                activity.finish()
            }

            else -> {
                activity.apply {
                    compareImage = findViewById(R.id.imageViewCompare)
                    compareText = findViewById(R.id.textViewCompare)
                    scaleImage = findViewById<View>(R.id.mScaleImage) as ScaleImage
                    loadingView = findViewById<View>(R.id.loading) as FrameLayout
                    loadingView?.visibility = View.VISIBLE
                    beforeButton = findViewById(R.id.mBefore)
                    beforeButton?.setOnClickListener(activity)
                    undoButton = findViewById(R.id.mUndoButton)
                    redoButton = findViewById(R.id.mRedoButton)
                    scaleImage?.setImageBitmap(currentBitmap)
                    loadingView?.visibility = View.GONE
                    isLoading = false
                    undoButton?.setOnClickListener(activity)
                    redoButton?.setOnClickListener(activity)

                    // The tool number comes from PhotoEditMainActivity.selectedTool. A value
                    // outside 4..8, or a null bitmap or scaleImage, leaves controller unchanged
                    // and exits run(), because apply is inline and return leaves run itself. Tool
                    // 6 takes bitmap without the null check.
                    controller = when (PhotoEditMainActivity.selectedTool) {
                        4 -> ZensaToBrush(currentBitmap ?: return, this, scaleImage ?: return)
                        5 -> ZensaToSmooth(currentBitmap ?: return, this, scaleImage ?: return)
                        6 -> ZensaToTool(currentBitmap, this, scaleImage ?: return)
                        7 -> WarpToolController(currentBitmap ?: return, this, scaleImage ?: return)
                        8 -> MeshWarpHandler(currentBitmap ?: return, this, scaleImage ?: return)
                        else -> return
                    }
                }

            }
        }
    }
}
