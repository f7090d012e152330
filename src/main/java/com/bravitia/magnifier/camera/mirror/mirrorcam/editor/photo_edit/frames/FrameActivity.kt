/*
 * Shows a chosen frame over a picture the user supplies, lets them add stickers, rotate and zoom,
 * and saves the combined view as a PNG. The frame comes from MainActivity.framesList at the index
 * in the intent. The picture comes from the intent, from a picker result, or from
 * EditorState.selectedImageUri on resume. Saving goes through saveBtnClick, which checks the
 * purchase state and the frame's pro flag, then saveImage and localSave, which draw
 * imagesCaptureView to a file, then finishWithResult. The fromEditor flag switches capture method,
 * rotation target and result delivery: a result for the caller, or SaveActivity.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.frames

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import binding.FrameBinding
import coins.CoinsPreferences
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features.frames_adapter.FramesAdapter
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.models.FramesModel
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.save.SaveActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.bottom_sheets.stickers_bottom_sheet.StickersBottomSheet
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs.EarnedCoinsDialog
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs.ExitDialog
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs.InsufficientCoinsDialog
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.ImageSelectionDialog
import com.telriro.premiumhelper.PremiumHelper
import constants.AppPermissions
import dialogs.MoreFramesDialog
import editor.PhotoEditorAdapter
import editor.StickerManager
import app.dialog.ActivityUtils
import app.dialog.Analytics
import app.dialog.FileUtils
import app.dialog.BitmapCopyListener
import app.dialog.isNetworkAvailable
import app.dialog.setClickAction
import app.dialog.showToastOnUiThread
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.MultiplePermissionsHandler
import permissions.PermissionHelper
import result.PickImageContract
import validation.UriValidator
import editor.StickerView
import androidx.preference.PreferenceManager

class FrameActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the coin dialogs that take it are built, so reading it earlier
     * throws for an uninitialised lateinit.
     */
    lateinit var pref: SharedPreferences
    private var binding: FrameBinding? = null
    private var saveFolder: String? = null
    private var imageUri: Uri? = null
    /**
     * Read from the intent with default 0; initViews skips the initial frame preview only when it
     * is -1.
     */
    private var framePosition: Int? = null
    private var framesAdapter: FramesAdapter? = null
    private var stickersSheet: StickersBottomSheet? = null
    private var overlayController: StickerManager? = null
    private var currentFrame: FramesModel? = null
    private var imageDialog: ImageSelectionDialog? = null
    private var earnedCoinsDialog: EarnedCoinsDialog? = null
    private var insufficientCoinsDialog: InsufficientCoinsDialog? = null
    private var exitDialog: ExitDialog? = null
    private var albumPath: String? = null
    private var savedFileName: String? = null
    /**
     * Holds only the sticker returned by the latest addSticker call; saveImage deselects this one
     * sticker before capturing.
     */
    private var saveTimer: StickerView? = null
    private var defaultFrameDialog: MoreFramesDialog? = null
    /**
     * True when the caller passed IS_FROM_EDITOR_ACTIVITY. Then the add-image controls are hidden,
     * rotation applies to the whole capture view, and the saved path goes back to the caller
     * instead of opening SaveActivity.
     */
    private var fromEditor = false
    /**
     * Fixed name, so every save overwrites the same file in saveFolder; finishWithResult and
     * openSaveScreen rebuild the path from it rather than receiving it.
     */
    private val outputFileName = "image.jpg"

    /**
     * Registered in the initializer, before the activity reaches STARTED, as
     * registerForActivityResult requires; a null URI from a cancelled pick leaves the image
     * unchanged.
     */
    init {
        registerForActivityResult(PickImageContract()) { uri: Uri? ->
            uri?.let { binding?.editorImageView?.setImageURI(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frameBinding = FrameBinding.inflate(layoutInflater)
        binding = frameBinding
        setContentView(frameBinding.root)
        pref = PreferenceManager.getDefaultSharedPreferences(this)
        try {
            framePosition = intent.getIntExtra("FramePosition", 0)
            fromEditor = intent.getBooleanExtra("IS_FROM_EDITOR_ACTIVITY", false)
            if (fromEditor) {
                binding?.addImageGroup?.visibility = View.GONE
            } else {
                binding?.addImageGroup?.visibility = View.VISIBLE
            }
            // With an empty list currentFrame stays null, and saveBtnClick then does nothing. An
            // index past the end throws, and the catch skips the rest of this block, including
            // saveFolder and the click listeners.
            if (MainActivity.framesList.size > 0) {
                currentFrame = MainActivity.framesList[framePosition ?: return]
            }
            // App-specific external directory, so writing here needs no storage permission; both
            // save paths write outputFileName into it.
            saveFolder = getExternalFilesDir(null).toString() + File.separator + "beautyCam"
            clickListeners()
            binding?.editorImageView?.setZoom(1F)
            // Turning off view state saving means the image view does not restore its own state
            // after recreation; the picture is set again from the intent or from onResume.
            binding?.editorImageView?.setSaveEnabled(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        // The exit dialog path applies only when online and without an active
                        // purchase; otherwise the save dialog always appears, even from the editor
                        // or with no picture.
                        val canShowExitDialog =
                            this@FrameActivity.isNetworkAvailable() && !PremiumHelper.getInstance().hasActivePurchase()
                        if (canShowExitDialog) {
                            if (fromEditor) {
                                finish()
                            } else {
                                // The let yields the drawable, so a view with no picture, or no
                                // binding at all, finishes at once without asking.
                                binding?.editorImageView?.let {
                                    it.drawable
                                } ?: run {
                                    return finish()
                                }
                                // Only a free frame gets the exit dialog; a pro frame or a null
                                // currentFrame falls through to the save dialog.
                                currentFrame?.let {
                                    if (!it.pro) {
                                        exitDialog?.show()
                                        return
                                    }
                                }
                                showSaveDialog()
                            }
                            return
                        }
                        showSaveDialog()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            },
        )

        try {
            initViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The frameUri extra is read only when MainActivity.requestType equals 55; in every
            // other case imageUri starts null and the view stays empty until a pick.
            imageUri =
                if (MainActivity.requestType == 55) Uri.parse(intent.getStringExtra("frameUri")) else null
            imageUri?.let {
                try {
                    binding?.editorImageView?.setImageURI(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses every dialog the activity created so none outlives its window.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            earnedCoinsDialog?.dismiss()
            exitDialog?.dismiss()
            insufficientCoinsDialog?.dismiss()
            stickersSheet?.dismiss()
            imageDialog?.dismiss()
            // Resetting requestType means a later FrameActivity reads frameUri only if the value
            // is set to 55 again.
            MainActivity.requestType = 88888
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only after picking. It reapplies the stored URI and
        // resets zoom to 1 each time. An unsupported URI is still assigned to imageUri before the
        // check. Opened from the editor, the working file stays the picture.
        EditorState.selectedImageUri?.takeIf { !fromEditor }?.also {
            imageUri = it
            if (UriValidator.isSupported(this, it)) {
                binding?.editorImageView?.setImageURI(imageUri)
                binding?.editorImageView?.setZoom(1F)
                return
            }
            showToastOnUiThread(getString(R.string.selected_image_is_not_supported))
        }
    }

    private fun clickListeners() {
        try {
            binding?.backButton?.setClickAction { onBackPressedDispatcher.onBackPressed() }
            // A new dialog is created on each tap. Its request code 130 is the one
            // onActivityResult checks.
            binding?.addImageButton?.setClickAction {
                try {
                    imageDialog = ImageSelectionDialog(
                        context = this@FrameActivity,
                        requestCode = 130,
                    )
                    if (imageDialog?.isShowing == false) {
                        imageDialog?.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding?.addStickerButton?.setClickAction {
                // The sheet is built in initViews, which runs after this method, so the null-safe
                // call covers a tap that arrives before it exists.
                stickersSheet?.show()
            }
            binding?.saveButton?.setClickAction {
                saveBtnClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initViews() {
        try {
            val photoEditorView = binding?.stickerView ?: return
            // Stickers are placed on stickerView through this manager; its editor listener, set
            // further down, controls stickerView visibility.
            overlayController = StickerManager(
                adapter = PhotoEditorAdapter(
                    activity = this@FrameActivity,
                    photoEditorView = photoEditorView,
                ),
            )
            // Each picked sticker file path becomes a new sticker, and saveTimer is replaced with
            // the newest one.
            stickersSheet = StickersBottomSheet(
                context = this@FrameActivity,
                onStickerSelected = {
                    saveTimer = overlayController?.addSticker(
                        filePath = it,
                    )
                },
            )
            // The first callback handles a frame tap: it closes the more-frames dialog if open,
            // moves the highlight, records the frame for the pro and coin checks, sets the shared
            // frame-changed flag, and loads the frame's transparent image over the picture.
            framesAdapter = FramesAdapter(
                this@FrameActivity,
                { frame, position, isPro ->
                    defaultFrameDialog?.dismiss()
                    framesAdapter?.let {
                        it.selectedPosition = position
                        // A full refresh redraws every row, which clears the old highlight as well
                        // as drawing the new one.
                        it.notifyDataSetChanged()
                    }
                    currentFrame = frame
                    EditorState.isFrameChanged = true
                    val request = Glide.with(this).load(frame.transparent)
                    binding?.frameImageView?.let { request.into(it) }
                },
                {
                    // The dialog is kept so a later frame tap can dismiss it.
                    val dialog = MoreFramesDialog(this@FrameActivity)
                    defaultFrameDialog = dialog
                    dialog.show()
                },
            )
            binding?.framesRecyclerView?.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
            binding?.framesRecyclerView?.adapter = framesAdapter
            framesAdapter?.let {
                it.frames = MainActivity.framesList
                it.notifyDataSetChanged()
            }
            // Highlights the frame index from the intent, falling back to 0.
            framesAdapter?.let {
                it.selectedPosition = framePosition ?: 0
                it.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // When the list has items, scrolls to the starting frame and loads its overlay, so the
            // preview matches the highlighted row.
            if (framePosition != -1) {
                if (MainActivity.framesList.size > 0) {
                    binding?.framesRecyclerView?.scrollToPosition(framePosition ?: 0)
                    val request = Glide
                        .with(this@FrameActivity)
                        .load(MainActivity.framesList[framePosition ?: 0].transparent)
                    val frameView = binding?.frameImageView ?: return
                    request.into(frameView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Coins are added only when not opened from the editor; both paths then finish through
            // finishWithResult.
            earnedCoinsDialog =
                EarnedCoinsDialog(
                    activity = this@FrameActivity,
                    onWatchAdClick = {
                        if (!fromEditor) {
                            CoinsPreferences.addCoins(pref, null)
                        }
                        finishWithResult()
                    }
                )
            // After the coin state changes, the image is saved. From the editor the caller
            // receives the file URI string that saveImage delivers; otherwise finishWithResult
            // runs.
            insufficientCoinsDialog = InsufficientCoinsDialog(
                activity = this@FrameActivity,
                sharedPreferences = pref,
                onCoinsStateChanged = {
                    if (fromEditor) {
                        saveImage { imageUriString ->
                            val resultIntent = Intent()
                            resultIntent.putExtra("heeelllllo", imageUriString)
                            setResult(RESULT_OK, resultIntent)
                            finish()
                        }
                    } else {
                        saveImage { finishWithResult() }
                    }
                },
                onError = { if (fromEditor) finish() },
            )
            exitDialog = ExitDialog(
                activity = this@FrameActivity,
                onDiscardClick = { finish() },
                onSaveClick = { saveBtnClick() },
            )
            // With max 360 the progress value is used directly as degrees, e.g. progress 90 sets
            // rotation to 90f.
            binding?.rotationSeekBar?.max = 360
            binding?.rotationSeekBar?.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    // From the editor the whole capture view rotates, so stickers and frame turn
                    // with the picture; otherwise only the picture turns under the fixed frame.
                    if (fromEditor) {
                        binding?.imagesCaptureView?.rotation = progress.toFloat()
                    } else {
                        binding?.editorImageView?.rotation = progress.toFloat()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
            // Allows zooming out to 30 percent, so the picture can be smaller than the frame.
            binding?.editorImageView?.setMinZoom(0.3F)
            overlayController?.setOnEditorListener {
                when (it) {
                    // When the listener reports true, stickerView is shown at once above Android
                    // Q. On Q and below it is first set INVISIBLE on the next frame, then VISIBLE
                    // 500 ms later.
                    true -> {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            binding?.stickerView?.visibility = View.VISIBLE
                            return@setOnEditorListener
                        }
                        binding?.stickerView?.post { binding?.stickerView?.visibility = View.INVISIBLE }
                        binding?.stickerView?.postDelayed(
                            {
                                binding?.stickerView?.visibility = View.VISIBLE
                            },
                            500,
                        )
                    }

                    else -> {
                        // Any false report hides stickerView entirely, so it takes no layout
                        // space.
                        binding?.stickerView?.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Offers Discard, which finishes, or Save, which runs the same flow as the save button.
     */
    private fun showSaveDialog() {
        try {
            val builder = AlertDialog.Builder(
                this,
                R.style.builder_dialog,
            )
            builder.setTitle(getString(R.string.app_name))
            builder.setCancelable(true)
            builder.setMessage(
                "You have created an amazing work, save it for future use or discard for back.",
            )
            builder.setNegativeButton(
                "Discard",
            ) { dialog, which ->
                dialog.dismiss()
                finish()
            }
            builder.setPositiveButton(
                "Save",
            ) { dialog, which ->
                dialog.dismiss()
                saveBtnClick()
            }
            // Showing a dialog for a finishing or destroyed activity throws a window token error,
            // so the check comes right before show.
            if (isDestroyed || isFinishing) return
            builder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports the fixed path that the preceding saveImage call wrote; it writes nothing itself.
     */
    private fun finishWithResult() {
        // From the editor, the caller gets the plain file path under the key heeelllllo. Other
        // callers of setResult in this class send a file URI string instead.
        try {
            if (fromEditor) {
                val resultIntent = Intent()
                resultIntent.putExtra(
                    "heeelllllo",
                    "$saveFolder/$outputFileName",
                )
                setResult(RESULT_OK, resultIntent)
                finish()
            } else {
                openSaveScreen()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openSaveScreen() {
        try {
            // Only the copy in saveFolder is scanned. SaveActivity receives just the file name,
            // not the folder, and finish removes this screen from the back stack.
            FileUtils.scanMediaFile(
                applicationContext,
                ("$saveFolder/$outputFileName").toString(),
            )
            startActivity(
                Intent(
                    this,
                    SaveActivity::class.java,
                ).apply {
                    putExtra("fileNameFinal", outputFileName)
                },
            )
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveBtnClick() {
        // The event and the happy moment are triggered before the drawable check, so they happen
        // even when no picture is loaded.
        Analytics.logEvent(
            PremiumHelper.getInstance(),
            "photo_saved",
        )
        ActivityUtils.showHappyMoment(this)
        try {
            if (binding?.editorImageView?.drawable == null) {
                Toast.makeText(this, "Please Select Image", Toast.LENGTH_SHORT).show()
                return
            }
            // Waits until the lifecycle is at least STARTED before the dialogs and save run; a
            // null currentFrame makes the whole block do nothing.
            lifecycleScope.launchWhenStarted {
                currentFrame?.let {
                    when (PremiumHelper.getInstance().hasActivePurchase()) {
                        true -> {
                            // finishWithResult runs once saveImage has written the file.
                            saveImage { finishWithResult() }
                            // saveImage returns at once and works in the background, so the
                            // progress view appears while the file is still being written.
                            binding?.progressView?.visibility = View.VISIBLE
                        }

                        false -> {
                            // Without a purchase, a pro frame asks for its coin cost instead of
                            // saving. A free frame saves first, then shows the earned-coins dialog
                            // outside the editor or returns the result from it.
                            if (it.pro) {
                                insufficientCoinsDialog?.showDialog(it.coin)
                            } else {
                                saveImage { imageUriString ->
                                    if (!fromEditor) {
                                        earnedCoinsDialog?.show()
                                    } else {
                                        finishWithResult()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveImage(callback: ((String) -> Unit)?) {
        try {
            // Deselecting the latest sticker before capture keeps its selection state out of the
            // drawn image.
            saveTimer?.deselect()
            lifecycleScope.launch(Dispatchers.IO) {
                when (fromEditor) {
                    true -> {
                        // Editor path: captures imagesCaptureView into a bitmap, writes it as PNG
                        // to saveFolder/outputFileName, then passes the file URI string to the
                        // callback on the main thread.
                        binding?.imagesCaptureView?.let { view ->
                            val onCaptured: (Bitmap) -> Unit = { bitmap ->
                                val file = File(saveFolder.toString())
                                file.mkdirs()
                                val file2 = File(file, outputFileName)
                                val output = FileOutputStream(file2)
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                                output.flush()
                                output.close()
                                lifecycleScope.launch {
                                    withContext(Dispatchers.Main) {
                                        Uri.fromFile(file2).toString().also {
                                            if (it.isNotEmpty()) {
                                                callback?.invoke(it)
                                            }
                                        }
                                    }
                                }
                                binding?.imagesCaptureView?.destroyDrawingCache()
                            }
                            // PixelCopy reads the rendered window content, including hardware layers
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val bitmap = Bitmap.createBitmap(
                                    view.width,
                                    view.height,
                                    Bitmap.Config.ARGB_8888,
                                )
                                val location = IntArray(2)
                                view.getLocationInWindow(location)
                                val rect = Rect(
                                    location[0],
                                    location[1],
                                    location[0] + view.width,
                                    location[1] + view.height,
                                )
                                // The request hands onCaptured and the bitmap to
                                // BitmapCopyListener. Its handler is the main looper, so the
                                // listener's callbacks run on the main thread.
                                PixelCopy.request(
                                    window,
                                    rect,
                                    bitmap,
                                    BitmapCopyListener(onCaptured, bitmap),
                                    Handler(Looper.getMainLooper()),
                                )
                            } else {
                                // Before Android O the view draws itself into the bitmap. RGB_565
                                // has no alpha channel, so these captures are fully opaque.
                                val bitmap = Bitmap.createBitmap(
                                    view.width,
                                    view.height,
                                    Bitmap.Config.RGB_565,
                                )
                                val canvas = Canvas(bitmap)
                                view.draw(canvas)
                                canvas.setBitmap(null)
                                onCaptured(bitmap)
                            }
                        }
                    }

                    false -> {
                        // On Android Q and below, storage permissions are requested through
                        // Dexter, and localSave runs only on success; newer versions save
                        // directly.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                            val permissionArray = AppPermissions.storagePermissions
                            val listener = object : PermissionHelper.PermissionListener {
                                override fun onPermissionSuccess() {
                                    localSave(callback)
                                }
                            }
                            // PermissionHelper is given this activity as shared static state
                            // before the check runs.
                            PermissionHelper.activity = this@FrameActivity
                            Dexter.withContext(this@FrameActivity)
                                .withPermissions(*permissionArray)
                                .withListener(MultiplePermissionsHandler(listener, null))
                                .withErrorListener { error ->
                                    showToastOnUiThread(error.toString())
                                }
                                .check()
                        } else {
                            localSave(callback)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun localSave(callback: ((String) -> Unit)?) {
        lifecycleScope.launch(Dispatchers.IO) {
            val view = binding?.imagesCaptureView ?: return@launch
            try {
                // A view that has not been laid out has width or height 0, and createBitmap then
                // throws. The catch reports it, so no file is written and the callback is not
                // called.
                val bitmap = Bitmap.createBitmap(
                    view.width,
                    view.height,
                    Bitmap.Config.ARGB_8888,
                )
                // Writes the same bitmap twice: once to saveFolder under outputFileName, then to a
                // public album folder under a timestamped name.
                val canvas = Canvas(bitmap)
                // Clears to transparent so areas the view leaves undrawn stay transparent in the
                // PNG. The view draws on the main thread, which alone may touch it.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                withContext(Dispatchers.Main) { view.draw(canvas) }
                val file = File(saveFolder.toString())
                file.mkdirs()
                val file2 = File(file, outputFileName)
                val output = FileOutputStream(file2)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                output.flush()
                output.close()
                // From Android R the album goes under the public Downloads directory, earlier
                // under the external storage root; both end in Beauty Cam Album.
                albumPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS,
                    ).toString() + File.separator + "Beauty Cam Album"
                } else {
                    Environment.getExternalStorageDirectory()
                        .toString() + File.separator + "Beauty Cam Album"
                }
                // The name uses epoch seconds. For example, 1700000000123 ms divided by 1000 gives
                // 1700000000, so the file is image1700000000.png. Digits contain no colons, the
                // substring keeps 10 characters, and two saves in the same second overwrite each
                // other.
                savedFileName = "image" + (System.currentTimeMillis() / 1000).toString().replace(
                    ":",
                    ".",
                ).substring(0, 10) + ".png"
                val file3 = File(albumPath.toString())
                file3.mkdirs()
                val file4 = File(file3, savedFileName)
                val output2 = FileOutputStream(file4)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output2)
                output2.flush()
                output2.close()
                // The callback receives the album file's URI, not the saveFolder copy;
                // finishWithResult ignores it and rebuilds the saveFolder path itself.
                withContext(Dispatchers.Main) {
                    Uri.fromFile(file4).toString().also {
                        callback?.invoke(it)
                    }
                }
                binding?.imagesCaptureView?.destroyDrawingCache()
            } catch (e: Exception) {
                e.printStackTrace()
                showToastOnUiThread("Error Occurred")
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker started with request code 130 is handled; any other result, or a
        // cancelled pick, is ignored.
        if (requestCode == 130 && resultCode == RESULT_OK) {
            try {
                MainActivity.requestType = 50
                val imageToEdit = data?.data
                // A supported URI is also stored in EditorState.selectedImageUri, so onResume,
                // which runs after this callback, applies it again unless opened from the editor.
                if (imageToEdit != null && UriValidator.isSupported(this, imageToEdit)) {
                    val uri = data?.data
                    EditorState.selectedImageUri = uri
                    try {
                        imageUri = uri
                        imageUri?.let {
                            if (UriValidator.isSupported(this, it)) {
                                binding?.editorImageView?.setImageURI(imageUri)
                                binding?.editorImageView?.setZoom(1F)
                            } else {
                                showToastOnUiThread(getString(R.string.selected_image_is_not_supported))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showToastOnUiThread(getString(R.string.selected_image_is_not_supported))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
