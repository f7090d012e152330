/*
 * Carries out the body-shaper activity's setup step chosen by mode. Mode 0 ends the activity with
 * RESULT_OK. Any other mode binds the activity's views, shows currentBitmap, routes before, undo
 * and redo clicks to the activity, and installs the editing controller that matches
 * PhotoEditMainActivity.selectedTool.
 */
package app.zensato

import android.app.Activity
import android.content.Intent
import android.view.View

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.PhotoEditMainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity
import app.mimevia.ZensaToWaist
import app.mimevia.ZensaToHeight
import app.mimevia.ZensaToHips
import app.mimevia.MeshWarpHandler
import app.mimevia.WarpToolController

class ZensaToInitRunnable(val activity: ZensaToActivity, val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The Intent carries no extras.
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }

            else -> {
                // The loading view is made visible here and hidden again later in this same block.
                activity.apply {
                    compareImage = findViewById(R.id.imageViewCompare)
                    compareText = findViewById(R.id.textViewCompare)
                    scaleImage = findViewById(R.id.mScaleImage)
                    loadingView = findViewById(R.id.loading)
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

                    // Tools 4 to 8 each get their own controller. Because apply is inline, any of
                    // these returns exits run and leaves controller as it was: an elvis return on
                    // a null bitmap or scaleImage, or a tool number outside 4 to 8.
                    controller = when (PhotoEditMainActivity.selectedTool) {
                        4 -> ZensaToWaist(currentBitmap ?: return, this, scaleImage ?: return)
                        5 -> ZensaToHeight(currentBitmap ?: return, this, scaleImage ?: return)
                        6 -> ZensaToHips(currentBitmap, this, scaleImage ?: return)
                        7 -> WarpToolController(currentBitmap ?: return, this, scaleImage ?: return)
                        // MeshWarpHandler starts its own setup thread as soon as it is
                        // constructed.
                        8 -> MeshWarpHandler(currentBitmap ?: return, this, scaleImage ?: return)
                        else -> return
                    }
                }

            }
        }
    }
}
