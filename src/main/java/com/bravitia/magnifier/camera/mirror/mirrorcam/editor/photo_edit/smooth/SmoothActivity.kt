package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.smooth

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.dialog.setClickAction
import app.photoedit.inject.TouchHandler
import app.zensato.SuccessCallbackListener
import app.face.filter.outline
import binding.ActivitySmoothBinding
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import dialog.DialogClickListener
import task.BackgroundTask
import java.io.FileOutputStream
import kotlin.math.max

/**
 * Smooth: blurs the skin inside the face's oval on the working file; the seek bar (0..20) sets the
 * strength. Save writes the working file and returns RESULT_OK.
 */
class SmoothActivity : AppCompatActivity() {
    @JvmField
    var binding: ActivitySmoothBinding? = null
    var faceResult: InputImage? = null
    private var original: Bitmap? = null
    private var faces: List<Face> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = ActivitySmoothBinding.inflate(layoutInflater)
        binding = layout
        setContentView(layout.root)
        val picture = BitmapFactory.decodeFile(EditorState.workingFile(this).path)
        if (picture == null) {
            Toast.makeText(this, getString(R.string.formatNotSupported), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        original = picture
        layout.editedImage.setImageBitmap(picture)
        layout.originalImage.setImageBitmap(picture)
        faceResult = InputImage.fromBitmap(picture, 0)
        BackgroundTask(this).start()
        layout.touchArea.setOnTouchListener(TouchHandler(this, 5))
        layout.backButton.setClickAction { finish() }
        layout.saveButton.setClickAction { save() }
        layout.progressBar.max = 20
        layout.progressBar.progress = 10
        layout.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = smooth(progress)
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    fun detectFaces(image: InputImage) {
        val options = FaceDetectorOptions.Builder().setPerformanceMode(1).setContourMode(2).setMinFaceSize(0.15f).build()
        FaceDetection.getClient(options).process(image).addOnSuccessListener(SuccessCallbackListener { found: List<Face> ->
            binding?.loadingAnimation?.visibility = View.GONE
            if (found.isEmpty()) {
                showNoFaceDialog()
            } else {
                faces = found
                smooth(binding?.progressBar?.progress ?: 0)
            }
        })
    }

    /** The picture with the face oval blurred: scaled down by 2 + strength and back up. */
    private fun smooth(strength: Int) {
        val picture = original ?: return
        val oval = faces.firstOrNull()?.getContour(FaceContour.FACE)?.points ?: return
        val result = picture.copy(Bitmap.Config.ARGB_8888, true)
        if (strength > 0) {
            val factor = 2 + strength
            val small = Bitmap.createScaledBitmap(picture, max(1, picture.width / factor), max(1, picture.height / factor), true)
            val canvas = Canvas(result)
            canvas.clipPath(outline(oval))
            canvas.drawBitmap(Bitmap.createScaledBitmap(small, picture.width, picture.height, true), 0f, 0f, null)
        }
        binding?.editedImage?.setImageBitmap(result)
    }

    private fun save() {
        val shown = (binding?.editedImage?.drawable as? BitmapDrawable)?.bitmap ?: return
        FileOutputStream(EditorState.workingFile(this)).use { shown.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        setResult(RESULT_OK)
        finish()
    }

    private fun showNoFaceDialog() {
        if (isDestroyed || isFinishing) return
        AlertDialog.Builder(this, R.style.builder_dialog).setTitle("No Face Available").setCancelable(false)
            .setMessage("Face not detected").setPositiveButton("OK", DialogClickListener(this, 3)).show()
    }
}
