/*
 * Lets the user tint the lips of the first detected face in a saved photo with a chosen color and
 * strength, then save the result. onCreate decodes the photo from a fixed file into bitmap and the
 * single history entry, builds faceSource from the same file, and wires the color list, slider and
 * buttons. Face detection fills faces and facesDetected, and until it succeeds, color and slider
 * changes only update UI state. Each tint first resets bitmap to the history entry and then
 * filters it, so strengths never stack on an already tinted image.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.lip_stick

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import app.dialog.ActivityUtils
import app.dialog.Analytics
import app.dialog.FilterConfig
import app.dialog.setClickAction

import app.mimevia.PreviewTouchListener


import binding.ActivityLipStickBinding

import app.face.filter.ColorBalanceFilter

import task.BackgroundTask

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.core.const_methods.ImageViewHelper
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter.ColorAdapter

import com.telriro.premiumhelper.PremiumHelper

import java.io.File

import listener.ColorSelectionListener

import com.google.mlkit.vision.common.InputImage

import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

class LipStickActivity : AppCompatActivity(), ColorSelectionListener {

    private var adapter: ColorAdapter? = null
    @JvmField
    var binding: ActivityLipStickBinding? = null
    var faceSource: InputImage? = null
    private var bitmap: Bitmap? = null
    private var filePath: String? = null
    private val fileName = "image.jpg"
    /**
     * Holds only the decoded original, because onCreate clears it before adding and nothing else
     * adds to it; revertToPreviousBitmap therefore returns history[0].
     */
    private val history = arrayListOf<Bitmap?>()
    private val renderer = ColorBalanceFilter()
    private var imageUri: Uri? = null
    private var facesDetected = false
    /**
     * Color int resolved from the chosen swatch resource; it stays null until a swatch other than
     * position 0 is picked, and applyLipColor does nothing while it is null.
     */
    private var lipColor: Int? = null
    private var progressValue: Int? = null
    private var faces: List<Face> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLipStickBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding?.saveButton?.visibility = View.VISIBLE
        binding?.backButton?.visibility = View.VISIBLE
        try {
            filePath = "${getExternalFilesDir(null)}${File.separator}${"beautyCam"}"
            imageUri = Uri.fromFile(File("$filePath/$fileName"))

            binding?.progressBar?.max = 100
            // The slider runs from 0 to 100 and starts at 50, which becomes the first strength
            // because onColorSelected reads the current progress.
            binding?.progressBar?.progress = 50
            if (File("$filePath/$fileName").exists()) {
                val originalBit: Bitmap?
                try {
                    if (imageUri != null) {
                        val inputStream = contentResolver.openInputStream(imageUri ?: return)
                        val mOptions = BitmapFactory.Options()
                        mOptions.inMutable = true
                        originalBit = BitmapFactory.decodeStream(inputStream, null, mOptions)
                        inputStream?.close()
                        // Recycles any earlier bitmap to free its pixels before replacing it; on a
                        // fresh activity bitmap is still null and this is skipped.
                        if (bitmap != null && !bitmap!!.isRecycled) {
                            bitmap?.recycle()
                            bitmap = null
                        }
                        // Resets history so the new original is its first and only entry.
                        history.clear()
                        bitmap = originalBit
                        history.add(bitmap)
                        // A picture that does not decode ends in the catch below.
                        binding?.previewImage?.setImageBitmap(checkNotNull(originalBit))
                        // originalImage shows the file itself, while previewImage shows the
                        // decoded copy that receives the tint.
                        binding?.originalImage?.setImageURI(imageUri ?: return)
                        faceSource = InputImage.fromFilePath(this, imageUri ?: return)
                        val imageSaveThread = BackgroundTask(this)
                        imageSaveThread.start()
                    }
                } catch (e: Exception) {
                    Toast.makeText(
                        this,
                        "" + getString(R.string.formatNotSupported),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    this,
                    "" + getString(R.string.formatNotSupported),
                    Toast.LENGTH_SHORT
                ).show()
            }

        } catch (e: Exception) {
            // If path setup throws, onCreate stops here and the color list, buttons and slider are
            // never wired.
            e.printStackTrace()
            return
        }
        try {
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding?.recyclerView?.layoutManager = layoutManager
            // The activity is handed over as the ColorSelectionListener, and its onColorSelected
            // expects positions in this same FilterConfig.primaryColors list.
            adapter = ColorAdapter(FilterConfig.primaryColors, this)
            binding?.recyclerView?.adapter = adapter
            binding?.backButton?.setClickAction {
                finish()
            }
            binding?.saveButton?.setClickAction {
                Analytics.logEvent(PremiumHelper.getInstance(), "photo_saved")

                ActivityUtils.showHappyMoment(this)
                // Saves what previewImage currently shows, so the file matches the preview;
                // RESULT_OK is set and the activity closes only in the save callback.
                binding?.previewImage?.let { previewImage ->
                    ImageViewHelper.saveImageFromView(
                        this,
                        previewImage,
                        onSaved = {
                            val resultIntent = Intent()
                            setResult(RESULT_OK, resultIntent)
                            finish()
                        })
                }
            }
            binding?.touchArea?.setOnTouchListener(PreviewTouchListener(this, 3))


            binding?.progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Ignored until faces exist, because applyLipColor reads faces[0]. For
                    // example, moving the slider to 80 resets bitmap to the original and reapplies
                    // the last color at 80, instead of adding 80 on top of the earlier tint.
                    if (facesDetected) {
                        revertToPreviousBitmap()
                        progressValue = progress
                        applyLipColor(lipColor, progressValue)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Filters the current bitmap for the first face only and shows the result. The return inside
     * the argument list exits the whole method when color or strength is null, leaving bitmap and
     * the preview unchanged. Callers reset bitmap to the original first.
     */
    fun applyLipColor(lipColor: Int?, progress: Int?) {
        try {
            val lastState = bitmap
            bitmap = renderer.applyFilter(
                lastState,
                faces[0],
                lipColor ?: return, progress ?: return
            )
            binding?.previewImage?.setImageDrawable(BitmapDrawable(resources, bitmap))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Restores the bitmap that precedes the current one in the history
    fun revertToPreviousBitmap() {
        try {
            // With one entry, as onCreate leaves it, the else branch returns the original. With
            // more entries, it steps back one place from where bitmap sits, and an index below
            // zero throws and ends in the toast below.
            bitmap = if (history.size > 1) {
                val currentIndex = history.indexOf(bitmap)
                history[currentIndex - 1]
            } else {
                history[0]
            }
        } catch (e: Exception) {
            Toast.makeText(this, "No Changes detected", Toast.LENGTH_SHORT).show()
        }

    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Runs ML Kit face detection asynchronously, skipping faces narrower than 0.15 of the image
     * width. Both listeners run later and hide the loading animation before acting on the result.
     */
    fun detectFaces(image: InputImage) {
        try {
            FaceDetection.getClient(
                FaceDetectorOptions.Builder().setLandmarkMode(2).setContourMode(2).setClassificationMode(2).setPerformanceMode(1).enableTracking().setMinFaceSize(0.15f).build()
            )
                .process(image)
                .addOnSuccessListener {
                    binding?.loadingAnimation?.cancelAnimation()
                    binding?.loadingAnimation?.visibility = View.GONE
                    // Only a non-empty result enables tinting, and the list is kept so
                    // applyLipColor can use its first face.
                    if (it.isNotEmpty()) {
                        facesDetected = true
                        faces = it
                    } else {
                        showNoFaceDialog()
                        facesDetected = false
                    }

                }
                .addOnFailureListener {
                    binding?.loadingAnimation?.cancelAnimation()
                    binding?.loadingAnimation?.visibility = View.GONE
                    // facesDetected is left as it was, which is false unless an earlier run
                    // succeeded.
                    showNoFaceDialog()
                }
        } catch (e: Exception) {
            e.printStackTrace()
            // getClient or process can throw at once, and the same dialog then keeps the user from
            // staying on a screen that cannot tint.
            showNoFaceDialog()
        }

    }

    fun showNoFaceDialog() {
        try {
            val builder = AlertDialog.Builder(this, R.style.builder_dialog)

            // Not cancelable, so the only way out is OK, which finishes the activity.
            builder.setTitle("No Face Available").setCancelable(false).setMessage("Face not detected")

            builder.setPositiveButton("OK") { _, _ ->
                finish()
            }

            // Showing a dialog for a destroyed or finishing activity fails because its window is
            // gone, which can happen when detection completes after the user has left.
            if (!this@LipStickActivity.isDestroyed && !this@LipStickActivity.isFinishing) {
                builder.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    override fun onColorSelected(position: Int) {


        try {
            // Position 0 is the no-color choice: it hides the panel, shows the untouched file
            // again and resets bitmap to the original, so lipColor keeps its last value but
            // nothing is drawn.
            if (position == 0) {
                binding?.colorPanel?.visibility = View.INVISIBLE
                binding?.previewImage?.setImageURI(imageUri ?: return)
                if (facesDetected)
                    revertToPreviousBitmap()
            } else if (position < FilterConfig.primaryColors.size) {
                binding?.colorPanel?.visibility = View.VISIBLE
                adapter?.selectedIndex = position
                // Refreshes every item so the highlight follows selectedIndex.
                adapter?.notifyDataSetChanged()
                progressValue = binding?.progressBar?.progress
                lipColor = getColor(FilterConfig.primaryColors[position])
                if (facesDetected) {
                    revertToPreviousBitmap()
                    applyLipColor(lipColor, progressValue)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
