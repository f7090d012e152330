/*
 * Loads image.jpg from a "beautyCam" folder under the app's external files directory and shows it
 * in two views, one for the filtered result and one for the original. It then uses ML Kit to find
 * a face so that two colour filters can be applied around the first face found. onCreate decodes
 * the file into a mutable bitmap and stores it in currentBitmap, and builds faceResult from the
 * same path. detectFaces takes the activity and such an image, then either replaces currentBitmap
 * with the filtered result and shows it, or opens the no-face dialog. Saving renders the filtered
 * view as shown into a PNG at that same path, returns RESULT_OK and finishes.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.oil_free

import app.dialog.ActivityUtils
import app.dialog.Analytics
import app.dialog.FileUtils
import app.dialog.setClickAction
import app.dialog.showToastOnUiThread
import app.dispatch.ActivityFailureListener
import app.photoedit.inject.TouchHandler
import dialog.DialogClickListener
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.telriro.premiumhelper.PremiumHelper
import binding.ActivityOilFreeBinding
import app.face.filter.ColorBalanceFilter
import app.face.filter.ColorToneFilter
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import task.BackgroundTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.ArrayList

class OilFreeActivity : AppCompatActivity() {
    /**
     * This is an ML Kit input built from the same file in onCreate; nothing in this class reads it
     * back.
     */
    var faceResult: InputImage? = null
    private var currentBitmap: Bitmap? = null
    private var saveDir: String? = null
    private var imageUri: Uri? = null
    /**
     * onCreate sets this to an empty list so it is initialized before detection runs. detectFaces
     * replaces it with the detector's list, and the filters read only element 0.
     */
    private lateinit var faces: List<Face>
    private val fileName = "image.jpg"

    /**
     * This holds at most the one decoded picture, because it is cleared just before the single
     * add.
     */
    val bitmaps: ArrayList<Bitmap?> = ArrayList()
    @JvmField
    var binding: ActivityOilFreeBinding? = null
    /**
     * detectFaces runs the balance filter first and passes its output to the tone filter, so the
     * tone pass sees the already balanced image.
     */
    val balanceFilter = ColorBalanceFilter()
    val toneFilter = ColorToneFilter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        faces = ArrayList()
        binding = ActivityOilFreeBinding.inflate(this.layoutInflater)
        setContentView(binding!!.root)
        binding!!.saveButton.visibility = View.VISIBLE
        binding!!.backButton.visibility = View.VISIBLE
        try {

            binding!!.hiddenView.visibility = View.INVISIBLE
            saveDir = this.getExternalFilesDir(null)
                .toString() + File.separator + "beautyCam"
            imageUri = Uri.fromFile(File("$saveDir/$fileName"))
            // A missing file only shows a toast, and the back, save and touch handlers are still
            // attached below.
            if (!File("$saveDir/$fileName").exists()) {
                Toast.makeText(
                    this,
                    """${getString(R.string.formatNotSupported)}""",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                try {
                    val uri = imageUri
                    if (uri != null) {
                        val resolver = this.contentResolver
                        val `is`: InputStream? = resolver.openInputStream(uri)
                        val argb = BitmapFactory.Options()
                        // inMutable asks for a bitmap that can be changed in place. The same
                        // instance becomes currentBitmap, the entry in bitmaps and the content of
                        // filterImage.
                        argb.inMutable = true
                        val decodeStream = BitmapFactory.decodeStream(`is`, null, argb)
                        `is`?.close()
                        if (currentBitmap != null && !currentBitmap!!.isRecycled) {
                            currentBitmap!!.recycle()
                            currentBitmap = null
                        }
                        bitmaps.clear()
                        currentBitmap = decodeStream
                        bitmaps.add(decodeStream)
                        if (binding != null && binding!!.filterImage != null) {
                            // A picture that does not decode ends in the catch below, which says
                            // so; the touch, back and save handlers are still attached.
                            checkNotNull(decodeStream)
                            binding!!.filterImage.setImageBitmap(decodeStream)
                        }
                        if (binding != null && binding!!.originalImage != null) {
                            imageUri ?: return
                            binding!!.originalImage.setImageURI(imageUri)
                        }
                        // InputImage.fromFilePath can throw IOException, which shows the same
                        // toast as a picture that does not decode.
                        faceResult = InputImage.fromFilePath(this, uri)
                        BackgroundTask(this).start()
                    }
                } catch (e: Exception) {
                    Toast.makeText(
                        this,
                        """${getString(R.string.formatNotSupported)}""",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            // Any failure outside the inner try returns here, before the touch, back and save
            // handlers are attached.
            e.printStackTrace()
            return
        }

        try {
            if (binding != null) {
                binding!!.touchView.setOnTouchListener(TouchHandler(this, 4))
            }
            if (binding != null && binding!!.backButton != null) {
                binding!!.backButton.setClickAction { finish() }
            }
            if (binding != null && binding!!.saveButton != null)
                binding!!.saveButton.setClickAction {
                    saveop()
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    private fun saveop() {
        saveOil(fileName)
    }
    /**
     * The parameter shadows the field, and saveop passes the field, so the output path is the same
     * path onCreate read from. Rendering, compressing and writing all run synchronously on the
     * calling thread.
     */
    private fun saveOil(fileName: String) {
        Analytics.logEvent(PremiumHelper.getInstance(), "photo_saved")

      ActivityUtils.showHappyMoment(this)
        try {
            // If the view has not been laid out yet, the size is 0 and createBitmap throws. The
            // catch below then says so, and no result is returned.
            val width = if (binding != null && binding!!.filterImage != null) binding!!.filterImage.width else 0
            val height = if (binding != null && binding!!.filterImage != null) binding!!.filterImage.height else 0
            // For a 1080x1440 view this allocates 1080 × 1440 × 4 bytes, about 6.2 MB.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // draw captures the view's content as it is displayed, with the view's scaling, not
            // currentBitmap at its own size.
            if (binding != null && binding!!.filterImage != null) binding!!.filterImage.draw(canvas)
            val myDir = File("$saveDir")
            myDir.mkdirs()
            val file = File(myDir, fileName)
            // use closes the stream even if compress throws. PNG is lossless, so the quality value
            // of 100 has no effect.
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
            FileUtils.scanMediaFile(
                applicationContext,
                "$saveDir/$fileName"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            showToastOnUiThread("Error Occurred")
            return
        }
        // lifecycleScope dispatches to the main thread and is cancelled when the activity is
        // destroyed, so setResult and finish run on the main thread or not at all.
        lifecycleScope.launch {
            // short pause before handing the result back
            withContext(Dispatchers.IO) {
                delay(50)
            }
            // The Intent carries no extras, so the caller learns only RESULT_OK.
            val result = Intent()
            setResult(RESULT_OK, result)

            finish()
        }
    }

    /**
     * detectFaces calls this both when no face is found and when starting detection throws.
     */
    fun showNoFaceDialog() {
        try {
            val alert: AlertDialog.Builder =
                AlertDialog.Builder(this, R.style.builder_dialog)

            // Because the dialog is not cancelable, back presses and outside taps do not close it;
            // only the OK button's listener handles it.
            alert.setTitle("No Face Available").setCancelable(false)
                .setMessage("Face not detected")

            alert.setPositiveButton(
                "OK",
                DialogClickListener(this, 2)
            )

            // Showing a dialog for a destroyed or finishing activity fails with a window token
            // error, so the dialog is skipped in that case.
            if (!this.isDestroyed && !this.isFinishing) {
                alert.show()
            }

        } catch (e: Exception){
            e.printStackTrace()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            // If filterImage has no drawable, the method returns here and originalImage's bitmap
            // is not recycled either.
            var bitmapDrawable = binding?.filterImage?.drawable
                ?: return
            // A drawable that is not a BitmapDrawable throws ClassCastException, which is caught
            // below and also skips the original view.
            val bitmap = (bitmapDrawable as BitmapDrawable).bitmap

            bitmap?.recycle()
            bitmapDrawable = binding?.originalImage?.drawable ?: return
            val myOriginalBitmapDrawable = (bitmapDrawable as BitmapDrawable)
            val myOriginalBitmap = myOriginalBitmapDrawable.bitmap
            myOriginalBitmap?.recycle()
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }
    
    companion object {

        /**
         * Each call creates a new detector client with tracking enabled and a minimum face size of
         * 0.15, a ratio of the image's width.
         */
        fun detectFaces(activity: OilFreeActivity, faceDetectionResult: InputImage) {

            try {
                FaceDetection.getClient(
                    FaceDetectorOptions.Builder().setLandmarkMode(2).setContourMode(2).setClassificationMode(2).setPerformanceMode(1).enableTracking().setMinFaceSize(0.15f).build()
                ).process(faceDetectionResult)
                    .addOnSuccessListener { result ->
                        if (result.isNotEmpty()) {
                            // The loading animation is stopped only when a face is found; on the
                            // empty branch it is left as it is behind the dialog.
                            activity.binding?.loadingAnimation?.cancelAnimation()
                            activity.binding?.loadingAnimation?.visibility = View.GONE

                            activity.faces = result
                            try {
                                // Only faces[0] is used, so with two faces the second is ignored.
                                // Both filters get the gray colour and the value 35.
                                activity.currentBitmap = activity.balanceFilter.applyFilter(
                                    activity.currentBitmap,
                                    activity.faces[0],
                                    activity.getColor(R.color.gray), 35
                                )
                                activity.currentBitmap  = activity.toneFilter.applyFilter(activity.currentBitmap,activity.faces[0],
                                    activity.getColor(R.color.gray),35)
                                // A new BitmapDrawable wraps the filtered bitmap, while
                                // originalImage keeps showing the file's unfiltered URI.
                                activity.binding?.filterImage?.setImageDrawable(
                                    BitmapDrawable(
                                        activity.resources,
                                        activity.currentBitmap
                                    )
                                )
                            } catch (e: Exception) {
                                // If the tone step throws, currentBitmap keeps the balanced result
                                // but the view is not updated.
                                e.printStackTrace()
                            }

                        } else {
                            activity.showNoFaceDialog()
                        }
                    }
                    ?.addOnFailureListener(ActivityFailureListener(

                    activity,
                    26
                ))

            } catch (e: Exception) {
                // Only exceptions thrown while building or submitting the request land here;
                // failures reported later go to the failure listener.
                e.printStackTrace()
                activity.showNoFaceDialog()
            }

        }
    }
}
