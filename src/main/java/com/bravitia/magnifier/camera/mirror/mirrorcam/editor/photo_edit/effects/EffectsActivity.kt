/*
 * Loads an image from the app's external files folder, runs ML Kit face detection on it, and lets
 * the user apply preset tone and balance filters around the first detected face. onCreate picks
 * one of two modes from the "isFromDashboard" extra. In dashboard mode the image shown from that
 * URI is first handed to ImageViewHelper, and loadSavedImage runs in its callback. In the other
 * mode loadSavedImage runs at once. loadSavedImage decodes image.jpg into bitmap, seeds
 * bitmapHistory and builds the InputImage used for detection. A filter click stores four tone and
 * balance values, resets bitmap through undo and calls applyColorFilters. Saving captures what the
 * view shows, writes it back over image.jpg, then either checks storage permission and moves on to
 * SaveActivity (dashboard mode) or returns RESULT_OK (editor mode).
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.effects

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import androidx.preference.PreferenceManager

import app.face.filter.ColorBalanceFilter
import app.face.filter.ColorToneFilter

import com.karumi.dexter.Dexter
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.core.const_methods.ImageViewHelper
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter.FilterPresetAdapter
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.save.SaveActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs.EarnedCoinsDialog
import com.telriro.premiumhelper.PremiumHelper

import coins.CoinsPreferences

import constants.AppPermissions

import binding.ActivityEffectsBinding

import listener.FilterSelectListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.google.mlkit.vision.common.InputImage

import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

import app.dialog.ActivityUtils
import app.dialog.Analytics
import app.dialog.FileUtils
import app.dialog.FilterConfig
import app.dialog.setClickAction
import app.dialog.showToastOnUiThread

import permissions.MultiplePermissionsHandler
import permissions.PermissionHelper

import app.photoedit.inject.TouchHandler

import base.BaseActivity
import task.BackgroundTask

import java.io.File
import java.io.FileOutputStream

/**
 * The suppression covers the deprecated drawing-cache calls in saveEditedImage and the
 * launchWhenStarted call in btnDoneClick.
 */
@Suppress("DEPRECATION")
class EffectsActivity : BaseActivity(), FilterSelectListener {
    /**
     * Set during onCreate. Every access goes through ?., so a call made before inflation does
     * nothing.
     */
    @JvmField
    var binding: ActivityEffectsBinding? = null
    /**
     * Holds the dashboard image URI as a string. When it is non-null, onCreate uses the dashboard
     * layout and btnDoneClick uses the permission-checked save path.
     */
    private var fromDashboard: String? = null
    /**
     * File URI of folderPath/image.jpg, assigned in loadSavedImage. Preset 0 reloads the view from
     * it.
     */
    private var imageUri: Uri? = null
    /**
     * Working bitmap. applyColorFilters reads it and replaces it with each filter's output, and
     * undo points it back at an entry of bitmapHistory.
     */
    private var bitmap: Bitmap? = null
    /**
     * Only faces[0] is ever used. If the list is still empty, applyColorFilters throws inside its
     * try and the image is left unchanged.
     */
    private var faces: List<Face> = ArrayList()
    /**
     * Set only by detectFaces. Presets 1 to 14 return without filtering while it is false.
     */
    private var hasFaces = false
    var faceDetectionResult: InputImage? = null
    /**
     * Cleared and seeded with the decoded bitmap in loadSavedImage. Nothing else here adds to it,
     * so it normally holds one entry, and undo restores that original.
     */
    private val bitmapHistory = ArrayList<Bitmap?>()
    private val colorBalanceFilter = ColorBalanceFilter()
    private val colorToneFilter = ColorToneFilter()
    /**
     * The tone and balance values stay null until a preset sets them. applyColorFilters unwraps
     * them with !!, so an unset value throws and is caught there.
     */
    private var toneIntensity: Int? = null
    private var toneColor: Int? = null
    private var balanceIntensity: Int? = null
    private var balanceColor: Int? = null
    private var filterAdapter: FilterPresetAdapter? = null
    /**
     * getExternalFilesDir plus "beautyCam", assigned in loadSavedImage. saveEditedImage writes
     * into the same folder.
     */
    private var folderPath: String? = null
    /**
     * The same name is used both to read and to write, so saving overwrites the image this screen
     * loaded.
     */
    private val imageName = "image.jpg"
    lateinit var pref: SharedPreferences
    private var earnedCoinsDialog: EarnedCoinsDialog? = null

    /**
     * Maps a list position to a preset. For example, position 3 with faces detected sets tone 30
     * with the pink-shade color and balance 46 with pink. undo then resets bitmap to the original,
     * and both filters run on it. Without that reset, each pick would stack on the previous
     * filtered result.
     */
    override fun onItemMainFilterCLick(itemName: String, position: Int) {
        try {
            val trimmedEffect: String = itemName.replace(" ", "_")
            // The adapter highlight is updated before any early return, so it moves even when no
            // filter is applied.
            if (filterAdapter != null) {
                filterAdapter?.selectedPosition = position
                filterAdapter?.notifyDataSetChanged()
            }
            when (position) {
                // Preset 0 sets the view's brightness, contrast, saturation and warmth multipliers
                // back to neutral 1f and reloads the file. It returns before applyColorFilters,
                // while undo still restores bitmap so the next preset starts from the original.
                0 -> {
                    binding?.editedImage?.setBrightness(1f)
                    binding?.editedImage?.setContrast(1f)
                    binding?.editedImage?.setSaturation(1f)
                    binding?.editedImage?.setWarmth(1f)
                    binding?.editedImage?.setImageURI(imageUri)
                    if (hasFaces) {
                        undo()
                    }
                    return
                }
                1 -> {
                    // Presets 1 to 14 follow this pattern: store the two colors and intensities,
                    // reset bitmap when faces exist, otherwise return and leave the image as it
                    // is.
                    toneIntensity = 46
                    balanceIntensity = 46
                    toneColor = getColor(R.color.effect_color_auto)
                    balanceColor = getColor(R.color.pink)
                    if (hasFaces) {
                        undo()
                    } else {
                        return
                    }
                }

                2 -> {
                    toneIntensity = 58
                    toneColor = getColor(R.color.effect_color_beauty)
                    balanceIntensity = 32
                    balanceColor = getColor(R.color.pink)
                    if (hasFaces) {
                        undo()
                    } else {
                        return
                    }
                }

                3 -> {
                    toneIntensity = 30
                    toneColor = getColor(R.color.effect_color_pink_shade)
                    balanceIntensity = 46
                    balanceColor = getColor(R.color.pink)
                    if (hasFaces) {
                        undo()
                    } else {
                        return
                    }
                }

                4 -> {
                    toneIntensity = 30
                    toneColor = getColor(R.color.effect_color_soft)
                    balanceIntensity = 60
                    balanceColor = getColor(R.color.pink)
                    if (hasFaces) {
                        undo()
                    } else {
                        return
                    }
                }

                5 -> {
                    toneIntensity = 52
                    toneColor = getColor(R.color.effect_color_whiteness)
                    balanceIntensity = 42
                    balanceColor = getColor(R.color.pink)
                    if (hasFaces) {
                        undo()
                    } else {
                        return
                    }
                }

                6 -> {
                    toneIntensity = 60
                    toneColor = getColor(R.color.effect_color_cool)
                    balanceIntensity = 44
                    balanceColor = getColor(R.color.pink)
                    if (hasFaces) {
                        undo()
                    } else {
                        return
                    }
                }

                7 -> {
                    toneIntensity = 70
                    toneColor = getColor(R.color.effect_color_gray)
                    balanceIntensity = 52
                    balanceColor = getColor(R.color.color_gray)
                    if (hasFaces) {
                        undo()
                    } else {
                        return
                    }
                }

                8 -> {
                    toneIntensity = 28
                    toneColor = getColor(R.color.effect_color_pure)
                    balanceIntensity = 38
                    balanceColor = getColor(R.color.A12)
                    if (hasFaces) {
                        undo()
                    } else {
                        return
                    }
                }

                9 -> {
                    toneIntensity = 28
                    toneColor = getColor(R.color.effect_color_red_shade)
                    balanceIntensity = 62
                    balanceColor = getColor(R.color.red)
                    if (hasFaces) {
                        undo()
                    } else {
                        return
                    }
                }

                10 -> {
                    toneIntensity = 44
                    toneColor = getColor(R.color.effect_color_mono)
                    balanceIntensity = 42
                    balanceColor = getColor(R.color.A11)
                    if (hasFaces) {
                        undo()
                    } else {
                        return
                    }
                }

                11 -> {
                    toneIntensity = 57
                    toneColor = getColor(R.color.effect_color_clear)
                    balanceIntensity = 27
                    balanceColor = getColor(R.color.B2)
                    if (hasFaces) {
                        undo()
                    } else {
                        return
                    }
                }

                12 -> {
                    toneIntensity = 44
                    toneColor = getColor(R.color.effect_color_sunset)
                    balanceIntensity = 42
                    balanceColor = getColor(R.color.red)
                    if (hasFaces) {
                        undo()
                    } else {
                        return
                    }
                }

                13 -> {
                    toneIntensity = 70
                    toneColor = getColor(R.color.effect_color_dreamy)
                    balanceIntensity = 44
                    balanceColor = getColor(R.color.color_gray)
                    if (hasFaces) {
                        undo()
                    } else {
                        return
                    }
                }

                14 -> {
                    toneIntensity = 70
                    toneColor = getColor(R.color.effect_color_sweet)
                    balanceIntensity = 66
                    balanceColor = getColor(R.color.pink)
                    if (hasFaces) {
                        undo()
                    } else {
                        return
                    }
                }


                else -> {
                    // Any position above 14 applies pink at intensity 20 for both filters. Unlike
                    // the presets, this branch does not check hasFaces. With no faces,
                    // applyColorFilters fails on faces[0] and catches the error itself.
                    undo()
                    toneIntensity = 20
                    balanceIntensity = 20
                    binding?.editedImage?.setBrightness(1f)
                    binding?.editedImage?.setContrast(1f)
                    binding?.editedImage?.setSaturation(1f)
                    binding?.editedImage?.setWarmth(1f)
                    toneColor = getColor(R.color.pink)
                    balanceColor = getColor(R.color.pink)
                }
            }
            // Reached only from a preset whose faces were found, or from the else branch.
            applyColorFilters()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With zero or one history entries it takes index 0; an empty list throws and shows the toast.
     * With more entries it steps back one from bitmap's index. For example, with history [a, b]
     * and bitmap b, bitmap becomes a. If bitmap is not in the list, indexOf gives -1, reading
     * index -2 throws, and the toast appears.
     */
    private fun undo() {
        try {
            if (bitmapHistory.size <= 1) {
                bitmap = bitmapHistory[0]
            } else {
                val i = bitmapHistory.indexOf(bitmap)
                bitmap = bitmapHistory[i - 1]
            }

        } catch (e: Exception) {
            Toast.makeText(this, "No Changes detected", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Tone runs first and balance second, each taking the previous output and the first face. If
     * the tone step succeeds but the balance step throws, bitmap keeps the tone-only result, but
     * the view is not updated.
     */
    private fun applyColorFilters() {
        try {
            bitmap = colorToneFilter.applyFilter(
                bitmap,
                faces[0],
                toneColor!!,
                toneIntensity!!
            )
            bitmap = colorBalanceFilter.applyFilter(
                bitmap,
                faces[0],
                balanceColor!!,
                balanceIntensity!!
            )
            // The view shows this wrapped bitmap, and saveEditedImage later captures the view
            // rather than the field.
            binding?.editedImage?.setImageDrawable(BitmapDrawable(resources, bitmap))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reached through PermissionListener once storage permission is granted in dashboard mode. A
     * user with an active purchase, or an activity that is already finishing, goes straight to
     * SaveActivity. Otherwise the path is stored on the coins dialog so its callback in onCreate
     * can pass it on.
     */
    private val SaveEditedImage = fun(success: Boolean, path: String) {
        try {
            binding?.progressLayout?.visibility = View.INVISIBLE
            if (success) {
                if (PremiumHelper.getInstance().hasActivePurchase() || isFinishing) {
                    nextActivity(path)
                } else {
                    earnedCoinsDialog?.filePath = path
                    earnedCoinsDialog?.show()
                }
            } else {
                showToastOnUiThread("Error Occurred")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Captures editedImage's drawing cache, so the file holds what is on screen, including
     * view-level adjustments. It writes PNG-encoded data to imageName under folderPath, then asks
     * for a media scan. The callback gets true on success and false if any step throws.
     */
    private fun saveEditedImage(saveImage: (Boolean) -> Unit) {
        val fileName = imageName
        try {
            binding?.editedImage?.isDrawingCacheEnabled = true
            binding?.editedImage?.buildDrawingCache()
            val bitmap = binding?.editedImage?.drawingCache
            val f = File("$folderPath")
            // mkdirs returns false without error when the folder already exists, so repeated saves
            // work.
            f.mkdirs()
            val file = File(f, fileName)
            FileOutputStream(file).use { stream ->
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
            }
            FileUtils.scanMediaFile(applicationContext, folderPath + "/" + fileName)
            // Releases the captured cache after writing. This is skipped when an exception jumps
            // to the catch.
            binding?.editedImage?.destroyDrawingCache()
            saveImage(true)
        } catch (e: Exception) {
            e.printStackTrace()
            saveImage(false)
        }
    }

    /**
     * Sets up the binding, preferences and coins dialog, loads the image for the chosen mode, then
     * builds the filter list and button actions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityEffectsBinding.inflate(layoutInflater).also { binding = it }.root)
        pref = PreferenceManager.getDefaultSharedPreferences(this)

        // When the dialog completes, coins are added to the default preferences, and the flow
        // continues to SaveActivity with the path stored in SaveEditedImage.
        earnedCoinsDialog = EarnedCoinsDialog(this) {
            CoinsPreferences.addCoins(pref, null)
            nextActivity(earnedCoinsDialog?.filePath)
        }
        try {
            fromDashboard = intent.getStringExtra("isFromDashboard")
            // Dashboard mode shows a save bar instead of close/done and keeps the progress layout
            // visible. loadSavedImage waits for ImageViewHelper's callback, which hides that
            // layout.
            if (fromDashboard != null) {
                binding?.dashboardBar?.visibility = View.VISIBLE
                binding?.closeButton?.visibility = View.GONE
                binding?.doneButton?.visibility = View.GONE
                binding?.progressLayout?.visibility = View.VISIBLE
                binding?.editedImage?.setImageURI(Uri.parse(fromDashboard.toString()))
                // If the binding is missing, this return also skips the filter list and button
                // setup below.
                val imageView = binding?.editedImage ?: return
                ImageViewHelper.saveImageFromView(this, imageView) {
                    loadSavedImage()
                }
            } else {
                // Editor mode reads image.jpg straight away. If the file is absent, loadSavedImage
                // only shows a toast.
                binding?.dashboardBar?.visibility = View.GONE
                binding?.closeButton?.visibility = View.VISIBLE
                binding?.doneButton?.visibility = View.VISIBLE
                loadSavedImage()
            }
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding?.filterRecycler?.layoutManager = layoutManager
            // Passes this activity as the FilterSelectListener, so taps come back to
            // onItemMainFilterCLick.
            filterAdapter = FilterPresetAdapter(FilterConfig.colorFilterIcons, FilterConfig.colorFilterNames, this)
            binding?.filterRecycler?.adapter = filterAdapter

            binding?.closeButton?.setClickAction {
                finish()
            }

            binding?.saveButton?.setClickAction {
                // Disabled to block repeat saves. Only the permission-denied path in btnDoneClick
                // turns it back on.
                binding?.saveButton?.isEnabled = false
                btnDoneClick(this)
            }

            binding?.backButton?.setClickAction {
                finish()
            }

            binding?.doneButton?.setClickAction {
                // Same guard as the save button. It stays disabled in editor mode because that
                // path finishes the activity.
                binding?.doneButton?.isEnabled = false
                btnDoneClick(this)
            }

            binding?.compareButton?.setOnTouchListener(TouchHandler(this, 3))


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs in lifecycleScope on the main thread, hides progress, passes the path as
     * "fileNameFinal" and finishes this screen. The path is null if the dialog's filePath was
     * never set.
     */
    private fun nextActivity(path: String?) {
        try {
            lifecycleScope.launch {
                binding?.progressLayout?.visibility = View.INVISIBLE
                val intent = Intent(this@EffectsActivity, SaveActivity::class.java)
                intent.putExtra("fileNameFinal", path)
                startActivity(intent)
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both modes save first. In dashboard mode the save result is ignored, and a storage
     * permission check follows. On grant, PermissionListener reports success with the fixed file
     * path. On denial, the buttons are re-enabled, progress is hidden and a toast is shown. In
     * editor mode, after saving, it waits 50 ms and returns RESULT_OK with an empty intent.
     */
    fun btnDoneClick(activity: EffectsActivity) {
        ActivityUtils.showHappyMoment(activity)
        Analytics.logEvent(PremiumHelper.getInstance(), "photo_saved")
        if (activity.fromDashboard != null) {
            activity.binding?.progressLayout?.visibility = View.VISIBLE
            activity.saveEditedImage { _ ->
                activity.run {

                    val permissions = AppPermissions.storagePermissions

                    val multiPermissionListener = PermissionListener(activity)

                    val denied = {
                        binding?.doneButton?.isEnabled = true
                        binding?.saveButton?.isEnabled = true
                        binding?.progressLayout?.visibility = View.GONE
                        val message = getString(R.string.permission_required)
                        showToastOnUiThread(message)
                    }

                    val multiPermissionListenerDSL = MultiplePermissionsHandler(multiPermissionListener, denied)

                    // PermissionHelper keeps the activity in a shared field, set here before
                    // Dexter's check begins.
                    PermissionHelper.context = activity

                    Dexter.withContext(
                        activity
                    )
                        .withPermissions(
                            *permissions
                        )
                        .withListener(
                            multiPermissionListenerDSL
                        )
                        .withErrorListener { error ->
                            showToastOnUiThread(error.toString())
                        }
                        .check()
                }
            }

        } else {
            activity.saveEditedImage { _ ->
                activity.lifecycleScope.launchWhenStarted {
                    withContext(Dispatchers.IO) {
                        delay(50)
                    }
                    activity.run {
                        binding?.progressLayout?.visibility = View.GONE
                        val intent = Intent()
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Builds a new detector for each call and processes the given image asynchronously. ML Kit
     * ignores faces whose width is under 0.15 of the image width. On success the loading animation
     * stops; a non-empty result replaces faces and sets hasFaces. An empty result only clears
     * hasFaces and keeps the old list. On failure a toast appears and the animation is not
     * stopped.
     */
    fun detectFaces(activity: EffectsActivity, faceDetectionResult: InputImage) {
        try {

            val options = FaceDetectorOptions.Builder().setLandmarkMode(2).setContourMode(2).setClassificationMode(2).setPerformanceMode(1).enableTracking().setMinFaceSize(0.15f).build()

            val detector = FaceDetection.getClient(
                options
            )

            detector.process(faceDetectionResult)
                .addOnSuccessListener { faces ->
                    activity.run {
                        binding?.loadingAnimation?.visibility = View.GONE
                        binding?.loadingAnimation?.cancelAnimation()
                        if (faces.isNotEmpty()) {
                            hasFaces = true
                            this.faces = faces
                        } else {
                            hasFaces = false
                        }
                    }
                }.addOnFailureListener { e ->
                    activity.showToastOnUiThread(e.message.toString())
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the working state from folderPath/image.jpg: decodes a mutable bitmap, recycles the
     * previous one, resets bitmapHistory, shows the image and prepares face detection. Every
     * failure path ends in the same format toast.
     */
    private fun loadSavedImage() {
        binding?.progressLayout?.visibility = View.GONE
        val extDir = getExternalFilesDir(null)
        folderPath = (extDir.toString() + File.separator).toString() + "beautyCam"
        imageUri = (Uri.fromFile(File("$folderPath/$imageName")))
        val file = File(folderPath + "/" + imageName)
        if (file.exists()) {
            var bm: Bitmap? = null
            try {
                if (imageUri == null) {
                    return
                }
                val imageStream = contentResolver.openInputStream(imageUri!!)
                // inMutable asks BitmapFactory for a mutable bitmap instead of the default
                // immutable one.
                val options = BitmapFactory.Options().apply {
                    inMutable = true
                }
                bm = BitmapFactory.decodeStream(imageStream, null, options)
                imageStream?.close()
                // The old working bitmap is recycled before bm replaces it, and the history that
                // may still refer to it is cleared just below.
                if (bitmap != null && !bitmap!!.isRecycled) {
                    bitmap?.recycle()
                    bitmap = null
                }
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    getString(R.string.formatNotSupported) + "",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            try {
                bitmapHistory.clear()
                bitmap = bm
                bitmapHistory.add(bm)
                binding?.editedImage?.let {
                    // This return leaves loadSavedImage entirely, so a null decode skips the
                    // InputImage setup and the background task.
                    if (bm == null) {
                        return
                    }
                    it.setImageBitmap(bm)
                }
                // The detection input is built from the file URI, not from the decoded bitmap, and
                // is kept in a public field.
                faceDetectionResult = InputImage.fromFilePath(this, imageUri!!)
                binding?.originalImage?.let {
                    if (imageUri == null) {
                        return
                    }
                    it.setImageURI(imageUri!!)
                }
                // Started only after faceDetectionResult and both image views are set.
                BackgroundTask(this).start()


            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    getString(R.string.formatNotSupported) + "",
                    Toast.LENGTH_SHORT
                ).show()
            }

        } else {
            // Without the file nothing is loaded, hasFaces stays false, and the presets leave the
            // image untouched.
            Toast.makeText(
                this,
                getString(R.string.formatNotSupported) + "",
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Recycles the bitmaps behind both image views. A missing drawable returns early and a
     * non-BitmapDrawable throws. Either case skips the remaining steps, including dismissing the
     * coins dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val bitmap = ((binding?.editedImage?.drawable ?: return) as BitmapDrawable).bitmap
            bitmap?.recycle()
            val bitmap1 = ((binding?.originalImage?.drawable ?: return) as BitmapDrawable).bitmap
            bitmap1?.recycle()
            earnedCoinsDialog?.dismiss()
            earnedCoinsDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Storage granted for a dashboard save: the saved file goes on to the coins dialog or the save screen. */
    private class PermissionListener(private val activity: EffectsActivity) : PermissionHelper.PermissionListener {
        /**
         * Always reports success with folderPath/imageName, regardless of whether saveEditedImage
         * managed to write the file.
         */
        override fun onPermissionSuccess() = activity.SaveEditedImage(true, "${activity.folderPath}/${activity.imageName}")
    }
}
