package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.cameraX

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.FilterConfig
import app.face.overlay.FaceFilterGraphic
import base.BaseActivity
import binding.CameraViewBinding
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features.MainFeaturesAdapter
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation.CapturedImageActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.PhotoEditMainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.frame.Frame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The live camera: the front camera's preview, a strip of face effects drawn over the faces found in
 * the frames, the filter / original switch, and the capture button. A picture taken goes to what
 * IS_FROM_SPECIFIC_ITEM asks for (the editor), or to the captured-picture screen.
 */
class CameraXActivity : BaseActivity() {

    companion object {
        /** The effect chosen in the strip (0: none), as the face graphics read it. */
        @JvmField
        var selectedIndex: Int? = 0
        @JvmField
        var checkFilterPos: Int? = 0
        @JvmField
        var isOriginalMode: Boolean? = false
        @JvmField
        var hideFilter: Boolean? = false
    }

    @JvmField
    var binding: CameraViewBinding? = null
    /** Frames are searched for faces while an effect is on. */
    @JvmField
    var processFrames = false
    @JvmField
    var mainFeaturesAdapter: MainFeaturesAdapter? = null
    private val detector = FaceDetection.getClient(FaceDetectorOptions.Builder().setContourMode(2).build())

    /** The camera's answer to a capture. */
    val captureListener = object : CameraListener() {
        override fun onPictureTaken(result: PictureResult) = savePicture(result.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = CameraViewBinding.inflate(layoutInflater)
        binding = layout
        setContentView(layout.root)
        layout.cameraView.facing = Facing.FRONT
        layout.cameraView.setLifecycleOwner(this)
        layout.cameraView.addCameraListener(captureListener)
        layout.cameraView.addFrameProcessor(CameraFrameProcessor(this))
        mainFeaturesAdapter = MainFeaturesAdapter(FilterConfig.maskDrawables) { index ->
            selectedIndex = index
            checkFilterPos = index
            refreshFilterState()
        }
        layout.effectsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        layout.effectsList.adapter = mainFeaturesAdapter
        layout.modeGroup.setOnCheckedChangeListener(FilterRadioListener(this, layout))
        layout.includeLayoutTop.drawer.setOnClickListener {
            layout.filtersLayout.visibility = if (layout.filtersLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        layout.bottomBar.capturePhoto.setOnClickListener { layout.cameraView.takePicture() }
        // The mode flags outlive the screen: it opens in the mode its radio buttons show.
        isOriginalMode = layout.modeGroup.checkedRadioButtonId == R.id.original
        refreshFilterState()
    }

    /** Effects show in filter mode with an effect chosen; frames are searched only then. */
    fun refreshFilterState() {
        hideFilter = isOriginalMode == true
        processFrames = isOriginalMode != true && (checkFilterPos ?: 0) != 0
        binding?.statusLabel?.setText(if (isOriginalMode == true) R.string.original else R.string.filter)
        if (!processFrames) clearOverlay()
    }

    /** Original mode: nothing is drawn over the faces. */
    fun clearOverlay() {
        lifecycleScope.launch { binding?.graphicOverlay?.clear() }
    }

    /**
     * Finds the faces in a preview frame, turned as the user sees it, and draws the chosen effect
     * over each.
     */
    fun detectFaces(frame: Frame) {
        val bitmap = nv21ToBitmap(frame.getData(), frame.size.width, frame.size.height)
        val rotation = frame.rotationToUser
        frame.release()
        lifecycleScope.launch {
            detector.process(InputImage.fromBitmap(bitmap, rotation)).addOnSuccessListener { faces ->
                val overlay = binding?.graphicOverlay ?: return@addOnSuccessListener
                // The faces lie in the upright picture: a quarter turn swaps its sides.
                if (rotation % 180 == 0) overlay.setImageSourceInfo(bitmap.width, bitmap.height, true)
                else overlay.setImageSourceInfo(bitmap.height, bitmap.width, true)
                overlay.clear()
                faces.forEach { overlay.add(FaceFilterGraphic(overlay, it)) }
            }
        }
    }

    private fun nv21ToBitmap(data: ByteArray, width: Int, height: Int): Bitmap {
        val pixels = IntArray(width * height)
        for (y in 0 until height) for (x in 0 until width) {
            val luma = (data[y * width + x].toInt() and 0xFF) - 16
            val uv = width * height + (y / 2) * width + (x / 2) * 2
            val v = (data[uv].toInt() and 0xFF) - 128
            val u = (data[uv + 1].toInt() and 0xFF) - 128
            val yy = 1.164f * maxOf(luma, 0)
            val r = (yy + 1.596f * v).toInt().coerceIn(0, 255)
            val g = (yy - 0.813f * v - 0.391f * u).toInt().coerceIn(0, 255)
            val b = (yy + 2.018f * u).toInt().coerceIn(0, 255)
            pixels[y * width + x] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** Writes the picture and opens the screen it was taken for. */
    private fun savePicture(data: ByteArray) {
        lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                File(getExternalFilesDir(null), "captures/capture_${System.currentTimeMillis()}.jpg").apply {
                    parentFile?.mkdirs()
                    writeBytes(data)
                }
            }
            val uri = Uri.fromFile(file)
            if (intent.getStringExtra("IS_FROM_SPECIFIC_ITEM") != null) {
                file.copyTo(EditorState.workingFile(this@CameraXActivity), overwrite = true)
                EditorState.selectedImageUri = uri
                startActivity(Intent(this@CameraXActivity, PhotoEditMainActivity::class.java))
                finish()
            } else {
                // Handed on through the app's FileProvider, so it can be shared.
                val shared = FileProvider.getUriForFile(this@CameraXActivity, "$packageName.provider", file)
                startActivity(Intent(this@CameraXActivity, CapturedImageActivity::class.java).putExtra("imageUri", shared.toString()))
            }
        }
    }
}
