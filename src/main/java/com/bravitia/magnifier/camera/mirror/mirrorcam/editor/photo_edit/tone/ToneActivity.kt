/*
 * Lets the user tint the first detected face in a saved photo with a color tone, then writes the
 * result back over the same file. onCreate decodes image.jpg from the beautyCam folder of the
 * app's external files directory into currentBitmap, stores it as the first history entry and
 * shows it. detectFaces, given an InputImage of that file, sets facesFound and faces.
 * onColorSelected picks start and end colors and resets the intensity to 9, and the seek bar
 * changes both intensities. Each color or intensity change first calls undoTone and then
 * applyTone, so a tone is applied again from the earlier bitmap rather than piled on top of the
 * previous one.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.tone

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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import binding.ActivityToneBinding
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter.ColorAdapter
import app.dialog.FileUtils
import app.dialog.ActivityUtils
import app.dialog.FilterConfig
import app.dialog.setClickAction
import app.dialog.showToastOnUiThread
import app.dispatch.ActivityFailureListener
import app.photoedit.inject.TouchHandler
import app.zensato.SuccessCallbackListener
import dialog.DialogClickListener
import app.face.filter.ColorToneFilter
import app.face.filter.ColorBalanceFilter
import listener.ColorSelectionListener
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import task.BackgroundTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * The activity passes itself to ColorAdapter as the listener, and onColorSelected receives palette
 * positions.
 */
class ToneActivity : AppCompatActivity(), ColorSelectionListener {
    /**
     * Exposed as a plain field so Java code can reach the views directly.
     */
    @JvmField
    var binding: ActivityToneBinding? = null
    /**
     * Built in onCreate from the same file URI as the displayed picture; it is the input that
     * detectFaces hands to the ML Kit detector.
     */
    var faceResult: InputImage? = null
    /**
     * Filled only on successful detection. applyTone reads only index 0, so with several faces
     * only the first is toned.
     */
    private var faces: List<Face> = ArrayList()
    /**
     * The working bitmap. The filters replace it on each apply, and undoTone points it back at a
     * history entry.
     */
    private var currentBitmap: Bitmap? = null
    private var saveDir: String? = null
    /**
     * One name serves both for loading and for saving, so a save overwrites the picture this
     * screen opened.
     */
    private val fileName: String = "image.jpg"
    private var adapter: ColorAdapter? = null
    private var imageUri: Uri? = null
    private var facesFound = false

    /**
     * All four stay null until a non-default color is chosen. While any is null, applyTone returns
     * early, so moving the seek bar before choosing a color changes nothing.
     */
    private var startColor: Int? = null
    private var endColor: Int? = null
    private var intensityStart: Int? = null
    private var intensityEnd: Int? = null

    //history
    val history = ArrayList<Bitmap?>()

    /**
     * Both filters are created once and reused for every apply; applyTone always runs the tone
     * filter before the balance filter.
     */
    private val secondFilter = ColorBalanceFilter()
    private val firstFilter = ColorToneFilter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToneBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        binding?.saveButton?.visibility = View.VISIBLE
        binding?.backButton?.visibility = View.VISIBLE

        try {
            saveDir = getExternalFilesDir(null)
                .toString() + File.separator + "beautyCam"
            imageUri = Uri.fromFile(File(saveDir + "/" + fileName))
            binding?.progressBar?.progress = 9
            binding?.progressBar?.max = 20
            var image1: Bitmap? = null
            var toast: Toast? = null
            // A missing file falls to the else branch. A file that fails to decode throws from
            // checkNotNull and reaches the catch. In both cases the same toast is queued and shown
            // once below.
            if (File(saveDir + "/" + fileName).exists()) {
                try {
                    if (imageUri != null) {
                        val inputStream = contentResolver.openInputStream(imageUri!!)
                        val options = BitmapFactory.Options().apply {
                            inMutable = true
                        }
                        image1 = BitmapFactory.decodeStream(inputStream, null, options)
                        inputStream?.close()
                        if (currentBitmap != null) {
                            if (!currentBitmap!!.isRecycled) {
                                currentBitmap?.recycle()
                                currentBitmap = null
                            }
                        }
                        // The decoded picture becomes the only history entry, so undoTone later
                        // resolves to it.
                        history.clear()
                        currentBitmap = image1
                        history.add(currentBitmap)
                        // A picture that does not decode ends in the catch below; the color list,
                        // buttons and seek bar are still wired.
                        binding?.mainImage?.setImageBitmap(checkNotNull(image1))
                        binding?.secondImage?.setImageURI(imageUri ?: return)
                        faceResult = InputImage.fromFilePath(this@ToneActivity, imageUri!!)
                        BackgroundTask(this@ToneActivity).start()
                    }
                } catch (e: Exception) {
                    toast = Toast.makeText(
                        this, getString(
                            R.string.formatNotSupported
                        ) + "", Toast.LENGTH_SHORT
                    )
                }
            } else {
                toast = Toast.makeText(
                    this, getString(
                        R.string.formatNotSupported
                    ) + "", Toast.LENGTH_SHORT
                )
            }
            toast?.show()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding?.recyclerView?.layoutManager = layoutManager

            adapter = ColorAdapter(
                FilterConfig.pinkPalette,
                this@ToneActivity
            )
            binding?.recyclerView?.adapter = adapter
            adapter?.apply {
                // Highlights the default entry without calling onColorSelected, matching the
                // untinted picture on screen.
                selectedIndex = 0
                notifyDataSetChanged()
            }


            binding?.backButton?.setClickAction {
                finish()
            }

            binding?.saveButton?.setClickAction {
                ActivityUtils.showHappyMoment(this)
                saveImage()
            }

            binding?.touchArea?.setOnTouchListener(TouchHandler(this@ToneActivity, 6))
            // The seek bar runs from 0 to 20 and starts at 9.
            binding?.progressBar?.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // This also fires for programmatic progress changes (fromUser is not checked),
                    // including the reset to 9 in onColorSelected. That pass uses the old colors
                    // and is overwritten by the undo-and-apply that follows.
                    if (facesFound) {
                        // Undo first so the new intensity is applied from the earlier bitmap.
                        // Dragging to 15 runs both filters with intensity 15, not 9 plus 15.
                        undoTone()
                        intensityStart = progress
                        intensityEnd = progress
                        applyTone(startColor, intensityStart, endColor, intensityEnd)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveImage() {
        try {
            binding?.mainImage?.isDrawingCacheEnabled = true
            binding?.mainImage?.buildDrawingCache()
            // The drawing cache is the view as rendered, so the file gets the displayed pixels at
            // view size, not currentBitmap at its decoded size.
            val bitmap: Bitmap? = binding?.mainImage?.getDrawingCache()
            val dir = File(saveDir.toString())
            dir.mkdirs()
            val fileName = fileName
            val file = File(dir, fileName)
            // Writes PNG data under the .jpg name. use closes the stream even if compress throws.
            FileOutputStream(file).use { fOut ->
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                fOut.flush()
            }
            FileUtils.scanMediaFile(
                applicationContext,
                saveDir + "/" + fileName
            )
            binding?.mainImage?.destroyDrawingCache()
        } catch (e: Exception) {
            e.printStackTrace()
            showToastOnUiThread("Error Occurred")
            // On any failure the activity stays open with no result set.
            return
        }
        // RESULT_OK is set only once the picture is written.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.Main) {
                // Suspends for 50 ms on the main thread without blocking it, then returns an empty
                // Intent.
                delay(50)
            }
            val data = Intent()
            setResult(RESULT_OK, data)
            finish()
        }
    }

    /**
     * Writes its outcome into the given activity's fields rather than returning it. facesFound
     * gates every later tone change.
     */
    fun detectFaces(activity: ToneActivity, faceResult: InputImage) {
        try {
            // Detector configuration given as numeric mode flags
            val options = FaceDetectorOptions.Builder().setLandmarkMode(2).setContourMode(2).setClassificationMode(2).setPerformanceMode(1).enableTracking().setMinFaceSize(0.15f).build()
            val detector = FaceDetection.getClient(options)
            val result = detector.process(faceResult)
            result.addOnSuccessListener(
                SuccessCallbackListener { faces: List<Face> ->
                    activity.binding?.detectingOverlay?.visibility = View.GONE
                    // An empty list shows the blocking dialog and leaves tone changes disabled.
                    if (faces.isNotEmpty()) {
                        activity.facesFound = true
                        activity.faces = faces
                    } else {
                        activity.showNoFaceDialog()
                        activity.facesFound = false
                    }
                }
            ).addOnFailureListener(
                ActivityFailureListener(
                    activity,
                    28
                )
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            activity.showNoFaceDialog()
        }
    }

    override fun onColorSelected(position: Int) {
        try {
            if (adapter != null) {
                adapter?.apply {
                    selectedIndex = position
                    notifyDataSetChanged()
                }
            }
            // The default entry restores the view from the file URI. The else branch tints.
            if (position == DEFAULT_TONE_INDEX) {
                binding?.loadingView?.visibility = View.GONE
                binding?.mainImage?.setImageURI(imageUri ?: return)
                if (facesFound) {
                    // Only resets currentBitmap. The view was already refreshed from the file just
                    // above.
                    undoTone()
                }
            } else {
                binding?.loadingView?.visibility = View.VISIBLE
                // Puts the intensity back to the default for the new color. Choosing pink at
                // position 3 sets startColor from pinkPalette[3] and endColor from
                // shadePalette[3], both at intensity 9.
                binding?.progressBar?.progress = 9
                intensityStart = 9
                intensityEnd = 9
                // The start and end color lists are indexed by the same position, so shadePalette
                // must be at least as long as pinkPalette, which sizes the adapter.
                startColor = getColor(FilterConfig.pinkPalette[position])
                endColor = getColor(FilterConfig.shadePalette[position])
                if (facesFound) {
                    undoTone()
                    applyTone(startColor, intensityStart, endColor, intensityEnd)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyTone(startColor: Int?, intensityStart: Int?, endColor: Int?, intensityEnd: Int?) {
        try {
            // Each null check returns before its own filter. A null end color or intensity returns
            // after currentBitmap already holds the tone filter's output, without updating the
            // view.
            currentBitmap = firstFilter.applyFilter(currentBitmap, faces[0], startColor ?: return, intensityStart ?: return)
            currentBitmap = secondFilter.applyFilter(currentBitmap, faces[0], endColor ?: return, intensityEnd ?: return)
            binding?.mainImage?.setImageDrawable(
                BitmapDrawable(
                    resources, currentBitmap
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showNoFaceDialog() {
        try {
            val alertDialog =
                AlertDialog.Builder(this, R.style.builder_dialog)
            // Not cancelable, so only the OK button dismisses it.
            alertDialog.setTitle("No Face Available").setCancelable(false).setMessage("Face not detected")
            alertDialog.setPositiveButton("OK", DialogClickListener(this, 5))
            // Detection finishes asynchronously, and showing a dialog for an activity that is
            // finishing or destroyed would fail.
            if (!isDestroyed) {
                if (!isFinishing) {
                    alertDialog.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Steps the working bitmap back to the previous history entry
    private fun undoTone() {
        try {
            // With zero or one entries it goes to history[0], and an empty history throws into the
            // toast. With more entries it steps one back from currentBitmap's position. If
            // currentBitmap is not in history, indexOf gives -1, the index becomes -2 and it
            // throws into the toast. The view is not updated here; callers redraw.
            currentBitmap = if (history.size <= 1) {
                history[0]
            } else {
                history[history.indexOf(currentBitmap) - 1]
            }
        } catch (e: Exception) {
            Toast.makeText(this, "No Changes detected", Toast.LENGTH_SHORT).show()
            return
        }
    }


    companion object {
        /**
         * Position in the palette that means no tone, and the adapter's initial selection.
         */
        const val DEFAULT_TONE_INDEX: Int = 0
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            (binding?.mainImage?.drawable as BitmapDrawable? ?: return).bitmap?.recycle()
            (binding?.secondImage?.drawable as BitmapDrawable? ?: return).bitmap?.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
