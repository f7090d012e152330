/*
 * Combines a picked photo with a downloaded template frame and optional stickers, then saves the
 * composed view as an image. onCreate fills the templates list from MainActivity.categories,
 * matches EditorState.selectedTransparent against it to set templateModel, and builds the dialogs,
 * bottom sheets and click listeners. Frame and ratio-thumbnail paths come from
 * EditorState.transparentPath and EditorState.thumbPath by swapping the /square/, /portrait/,
 * /fullscreen/ or /post/ folder segment. The done button checks for a picked image, a matched
 * template and premium or coin status before saveScenario runs. saveScenario either returns a URI
 * to the caller or writes an album copy and opens SaveActivity. EditorState is shared with other
 * screens and its picker fields are cleared in onDestroy.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.templates

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.models.TemplatesModel
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.save.SaveActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.bottom_sheets.stickers_bottom_sheet.StickersBottomSheet
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.bottom_sheets.templates_bottom_sheet.TemplatesBottomSheet
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs.EarnedCoinsDialog
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs.ExitDialog
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs.InsufficientCoinsDialog
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.ImageSelectionDialog
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.ImageZoom
import binding.ActivityTemplatesBinding
import editor.PhotoEditorAdapter
import editor.StickerEventListener
import editor.StickerManager
import ja.burhanrashid52.photoeditor.ViewType
import com.telriro.premiumhelper.PremiumHelper
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import base.ActivityClickListener
import base.BackPressCallback
import base.BaseActivity
import base.SaveDialogListener
import coins.CoinsPreferences
import validation.UriValidator
import listener.ItemSelectionListener
import app.dialog.FileUtils
import app.dialog.ZoomRunnable
import app.dialog.contentBaseUrl
import app.dialog.isNetworkAvailable
import app.dialog.resolveTemplateFiles
import app.dialog.setClickAction
import app.dialog.showToastOnUiThread
import editor.StickerView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import ui.screens.ClickDispatcher
import dialog.DialogClickListener

class TemplatesActivity : BaseActivity(), ItemSelectionListener {



    /**
     * Assigned in onCreate and then used with !! once. Every later access goes through ?., so a
     * null binding makes view updates silently do nothing.
     */
    @JvmField
    var binding: ActivityTemplatesBinding? = null
    /**
     * Read from the "IS_FROM_EDITOR_ACTIVITY" extra. When true, a save hands the file URI back
     * through setResult instead of opening SaveActivity, and a free template saves without the
     * earned-coins dialog.
     */
    var fromEditor = false
    /**
     * Read from the "TemplateFromSlider" extra. When true, it only makes the add-image button
     * visible.
     */
    var fromSlider = false
    /**
     * The photo passed to ImageZoom. It can be set from the "frameUri" extra, from a gallery
     * result, or from EditorState.galleryImageUri in onResume, and it is cleared in onDestroy.
     */
    var imageUri: Uri? = null
    /**
     * Set to the app-specific external files dir plus "beautyCam". It is recomputed before every
     * capture, so the value set in onCreate is only a starting value.
     */
    var beautyCamDir: String? = null
    /**
     * Reset to the same name on every save, so each capture replaces the previous file in
     * beautyCamDir.
     */
    var fileName: String? = "image.jpg"
    /**
     * Set only in the non-editor save path. It holds the timestamped name of the album copy.
     */
    var albumFileName: String? = null
    var albumDir: String? = null
    var imageSelectionDialog: ImageSelectionDialog? = null
    /**
     * Handed to ImageSelectionDialog and matched in onActivityResult to recognise a gallery pick.
     */
    val galleryRequestCode = 130
    /**
     * Only checked in onActivityResult, where it just logs whether the app may write system
     * settings.
     */
    val settingsRequestCode = 111

    var earnedCoinsDialog: EarnedCoinsDialog? = null
    var insufficientCoinsDialog: InsufficientCoinsDialog? = null

    var discardDialog: ExitDialog? = null



    /**
     * Rebuilt from scratch by loadTemplates and searched only by findTemplate. It stays empty if
     * loadTemplates returns early on its first template.
     */
    val templates: ArrayList<TemplatesModel> = ArrayList()

    var stickerManager: StickerManager? = null
    var templatesSheet: TemplatesBottomSheet? = null
    var stickersSheet: StickersBottomSheet? = null

    /**
     * Set when the sticker listener reports a selection. saveImage deselects it before the capture
     * is drawn.
     */
    var activeSticker: StickerView? = null

    /**
     * The four thumbnail paths for the ratio buttons. highlightRatio derives all four from
     * EditorState.thumbPath.
     */
    var squareUrl: String? = null
    var portraitUrl: String? = null
    var fullscreenUrl: String? = null
    var postUrl: String? = null
    /**
     * The transparent frame image loaded into imageViewFrame. It is null whenever
     * EditorState.transparentPath is null.
     */
    @JvmField
    var templatePath: String? = null
    /**
     * The template the done button prices. A null value blocks saving and shows the
     * select-template-again toast.
     */
    @JvmField
    var templateModel: TemplatesModel? = null
    /**
     * Assigned first in onCreate. initDialogs passes it to the coin dialogs, so it must be set
     * before initDialogs runs.
     */
    lateinit var pref: SharedPreferences
    /**
     * Runs the ZoomRunnable loop posted in onResume. It is emptied at the next resume and in
     * onDestroy so that at most one loop is pending.
     */
    private val zoomHandler = Handler(Looper.getMainLooper())
    /**
     * Setup order matters here: templates are loaded before findTemplate uses them, and dialogs
     * are built before the listeners that show them. One outer try wraps everything, so a failure
     * at any step leaves the rest of the screen unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTemplatesBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        pref = PreferenceManager.getDefaultSharedPreferences(this)
        try {
            // This takes the frame path before the picker branch below may overwrite or null it.
            templatePath = EditorState.transparentPath
            fromEditor = intent.getBooleanExtra("IS_FROM_EDITOR_ACTIVITY", false)
            fromSlider = intent.getBooleanExtra("TemplateFromSlider", false)
            initDialogs()

            // The callback receives this activity, so the back button in setClickListeners and the
            // system back gesture both go through it.
            onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
            // Must come before findTemplate. With an empty list, templateModel stays null and the
            // done button refuses to save.
            loadTemplates()
            try {
                val temp = EditorState.selectedTransparent
                if (temp != null) {
                    templateModel = findTemplate(temp)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setClickListeners()

            beautyCamDir = "${getExternalFilesDir(null)}${File.separator}beautyCam"

            highlightRatio()
            initView()
            // In picker mode, the image dialog opens right away and the current frame is shown as
            // it is. Otherwise the square folder supplies a default frame.
            if (EditorState.openImagePicker) {
                showImageSelectionDialog()
                binding?.addImage?.visibility = View.VISIBLE
                if (templatePath != null) {
                    // When imageViewFrame is unavailable, this return leaves onCreate itself and
                    // skips everything below.
                    Glide.with(this).load(templatePath).into(binding?.imageViewFrame ?: return)
                }
            } else {
                val squareFolder = getSquareFolder()
                if (!squareFolder.listFiles().isNullOrEmpty()) {
                    // The first file whose name contains "Transparent" fills
                    // EditorState.transparentPath, and only if that is still empty. Its thumbnail
                    // path replaces every "Transparent" with "Thumb", e.g.
                    // .../square/Rose_Transparent.png becomes .../square/Rose_Thumb.png.
                    for (file in getSquareFolder().listFiles()) {
                        if (file.name.contains("Transparent")) {
                            if (EditorState.transparentPath.isNullOrEmpty()) {
                                EditorState.transparentPath = file.absolutePath
                            }
                            if (EditorState.thumbPath.isNullOrEmpty()) {
                                EditorState.thumbPath = file.absolutePath.replace("Transparent", "Thumb")
                            }
                            break
                        }
                    }
                }
                templatePath = EditorState.transparentPath

                // The ratio buttons are reset to their stock drawables and the frame is cleared.
                // templatePath is then nulled, so the frame only reappears through
                // refreshTemplateView at the end of onCreate.
                binding?.ivSquare?.setImageResource(R.drawable.square)
                binding?.ivPortrait?.setImageResource(R.drawable.twitter)
                binding?.ivFullScreen?.setImageResource(R.drawable.youtube)
                binding?.ivPost?.setImageResource(R.drawable.post)
                binding?.imageViewFrame?.setImageResource(0)
                templatePath = null

            }
            if (fromSlider) {
                binding?.addImage?.visibility = View.VISIBLE
            }
            try {
                // The "frameUri" extra is a path or URI string. pathToUri returns null when it is
                // missing or empty, and no ImageZoom is built in that case.
                val frame =  pathToUri(this, intent.getStringExtra(
                    "frameUri"))
                imageUri = frame
                if (frame != null) {
                    ImageZoom(this, frame)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // This runs last, so it sees the EditorState paths the picker branch may have just
            // filled. For a non-empty square folder, it reloads the frame and resolves
            // templateModel again.
            refreshTemplateView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Each dialog gets its result callbacks as lambdas, so a confirmed dialog leads back into
     * saveScenario.
     */
    fun initDialogs(){
        try{
            // On confirm, coins are added through CoinsPreferences with the shared pref and then
            // the save starts. Coins are granted even when the save that follows fails.
            earnedCoinsDialog = EarnedCoinsDialog(this) {
                CoinsPreferences.addCoins(pref, null)
                saveScenario()
            }
            // pref is read here, at construction (assigned at the top of onCreate). The first
            // callback clears openImagePicker before saving as saveScenario does.
            insufficientCoinsDialog = InsufficientCoinsDialog(this,  pref,{
                EditorState.openImagePicker = false
                saveScenario()
            } )
            {
            }

            // The first callback closes the screen without saving. The second shows the
            // earned-coins dialog, which then saves.
            discardDialog = ExitDialog(this, {
                finish()
            }) {
                earnedCoinsDialog?.show()
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Returns the first template whose transparent value equals name exactly, or null when there
     * is no match or the list is empty. loadTemplates stores full URLs there, so name must be the
     * full URL string.
     */
    fun findTemplate(name: String?): TemplatesModel? {
        return templates.find { it.transparent == name }
    }

    /**
     * Creates the two bottom sheets and the sticker manager over binding.stickerView. If binding
     * is null, the early return leaves both sheets null, and the sticker and template buttons then
     * do nothing.
     */
    fun initView() {
        try{
            // When a template is picked in the sheet, the frame, highlight and templateModel are
            // refreshed from EditorState.
            templatesSheet = TemplatesBottomSheet(this) {
                refreshTemplateView()
            }
            val photoEditor =  PhotoEditorAdapter(this, binding?.stickerView ?: return)
            stickerManager = StickerManager(photoEditor)

            stickersSheet = StickersBottomSheet(this) {
                stickerManager?.addSticker(it)
            }
            stickerManager?.setStickerEventListener(object : StickerEventListener {
                override fun onTouchStarted() {}
                override fun onViewAdded(type: ViewType) {
                    // For each added emoji, a new StickerManager is built over the same
                    // stickerView and replaces the current one.
                    if (type == ViewType.EMOJI) {
                        try {
                            stickerManager = StickerManager(PhotoEditorAdapter(this@TemplatesActivity, binding?.stickerView ?: return ))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                override fun onTouchEnded() {}
                // Only the latest selection is kept, so saveImage deselects only that sticker.
                override fun onStickerSelected(sticker : StickerView) {
                activeSticker = sticker
            }
                override fun onViewRemoved(view: View) {}
                override fun onStartViewChange() {}
                override fun onStopViewChange() {}
            })

        }catch (e: Exception){
            e.printStackTrace()
        }
    }



    /**
     * An empty or unreadable square folder hides the ratio row. Otherwise the frame, ratio
     * thumbnails and templateModel are all re-read from EditorState, and setSquareTemplate finally
     * switches the frame to its square variant.
     */
    fun refreshTemplateView() {
        try{
            if(getSquareFolder().listFiles().isNullOrEmpty()){
                binding?.constraintAllRatio?.visibility = View.INVISIBLE
            }else{
                binding?.constraintAllRatio?.visibility = View.VISIBLE
                templatePath = EditorState.transparentPath
                templatePath?.let {
                    Glide.with(this).load(it).into(binding?.imageViewFrame ?: return)
                }
                // highlightRatio may border the ratio named in thumbPath. setSquareTemplate then
                // clears every border but the square one, so after a refresh the square button is
                // the highlighted one.
                highlightRatio()

                try{
                    EditorState.selectedTransparent?.let {
                        templateModel = findTemplate(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                setSquareTemplate()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Draws constraintCapture into a new ARGB_8888 bitmap and writes it as PNG. The editor path
     * writes only beautyCam/image.jpg. The other path also writes a timestamped copy to the album
     * folder. saved gets the URI of the beautyCam file. On any exception, a toast is shown and
     * saved is not called.
     */
    fun saveImage(saved: ((Uri) -> Unit)?) {

        try{

            // The capture draws the views exactly as they look now, so the selected sticker is
            // deselected first.
            activeSticker?.deselect()
            if (fromEditor) {
                // The capture bitmap has exactly the size of constraintCapture. If the view is not
                // laid out yet, or binding is null, the size is 0 and createBitmap throws
                // IllegalArgumentException. The catch reports it and saved is never invoked.
                val bitmap = Bitmap.createBitmap(
                    binding?.constraintCapture?.width ?: 0,
                    binding?.constraintCapture?.height ?: 0, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                binding?.constraintCapture?.draw(canvas)
                beautyCamDir = "${getExternalFilesDir(null)}${File.separator}beautyCam"
                fileName = "image.jpg"
                val dir = File(beautyCamDir.toString())
                dir.mkdirs()
                val file = File(dir, fileName)
                val fos = FileOutputStream(file)
                // PNG is lossless, so the quality of 100 does not change the output. The stream is
                // flushed and closed before the media scan and the callback read the file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()
                FileUtils.scanMediaFile(applicationContext, "$beautyCamDir/$fileName")
                // The URI is a plain file URI of the beautyCam copy, not a FileProvider URI.
                saved?.invoke(file.toUri())
                binding?.constraintCapture?.destroyDrawingCache()
            } else {
                val bitmap = Bitmap.createBitmap(
                    binding?.constraintCapture?.width ?: 0,
                    binding?.constraintCapture?.height ?: 0, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                binding?.constraintCapture?.draw(canvas)
                beautyCamDir = "${getExternalFilesDir(null)}${File.separator}beautyCam"
                fileName = "image.jpg"
                val dir = File(beautyCamDir.toString())
                dir.mkdirs()
                val file = File(dir, fileName)
                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()
                FileUtils.scanMediaFile(applicationContext, "$beautyCamDir/$fileName")
                // From API 30, the album lives under the public Downloads folder. On older
                // versions, it sits at the root of external storage. Both use the "Beauty Cam
                // Album" folder name.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    albumDir = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}${File.separator}Beauty Cam Album"
                }else{
                    albumDir = "${Environment.getExternalStorageDirectory()}${File.separator}Beauty Cam Album"
                }

                // The name is whole seconds since the epoch, cut to 10 characters. For
                // 1234567890123 ms it becomes "1234567890", giving image1234567890.png, so two
                // saves in the same second write the same file.
                val random = System.currentTimeMillis()
                    .div(1000).toString().replace(":", ".").substring(0, 10)
                albumFileName = "image$random.png"
                val dirAlbum = File(albumDir.toString())
                dirAlbum.mkdirs()
                val fileAlbum = File(dirAlbum, albumFileName)
                val fosAlbum = FileOutputStream(fileAlbum)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fosAlbum)
                fosAlbum.flush()
                fosAlbum.close()
                FileUtils.scanMediaFile(applicationContext, "$albumDir/$albumFileName")
                // The callback runs once the album copy is written too.
                saved?.invoke(file.toUri())
                binding?.constraintCapture?.destroyDrawingCache()

            }

        }catch (e: Exception){
            // This catch covers every step above, including a zero-sized bitmap and a failed album
            // write.
            e.printStackTrace()
            showToastOnUiThread("Error Occurred")
        }

    }

    /**
     * The editor path returns the saved URI with result code 1234 under "TEMPLATE_SAVED_URI" and
     * closes. The other path goes through openSaveScreen, which also writes the album copy.
     */
    fun saveScenario() {

        try{
            if (fromEditor) {
                saveImage {
                    val intent = Intent().apply {
                        putExtra("TEMPLATE_SAVED_URI", it)
                    }
                    setResult(1234, intent)
                    finish()
                }
            } else {
                openSaveScreen()
            }

        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Whichever ratio segment EditorState.thumbPath contains becomes the source, and the other
     * three paths are derived by swapping that segment. For example, .../portrait/a_Thumb.png
     * yields .../square/a_Thumb.png, .../fullscreen/a_Thumb.png and .../post/a_Thumb.png. A path
     * with none of the segments changes nothing. Borders are only added here, never cleared.
     */
    fun highlightRatio() {
        try{
            if(EditorState.thumbPath != null){
                if (EditorState.thumbPath?.contains("/square/") == true) {
                    squareUrl = EditorState.thumbPath
                    portraitUrl = EditorState.thumbPath?.replace("/square/", "/portrait/")
                    fullscreenUrl = EditorState.thumbPath?.replace("/square/", "/fullscreen/")
                    postUrl = EditorState.thumbPath?.replace("/square/", "/post/")
                    // Each ?: return leaves the whole method when binding is null, so the border
                    // line is not reached either.
                    Glide.with(this).load(squareUrl).into(binding?.ivSquare ?: return)
                    Glide.with(this).load(portraitUrl).into(binding?.ivPortrait ?: return)
                    Glide.with(this).load(fullscreenUrl).into(binding?.ivFullScreen ?: return)
                    Glide.with(this).load(postUrl).into(binding?.ivPost ?: return)

                    binding?.ivSquare?.background = ContextCompat.getDrawable(this, R.drawable.templates_border)
                }

                if (EditorState.thumbPath?.contains("/portrait/") == true) {
                    squareUrl = EditorState.thumbPath?.replace("/portrait/", "/square/")
                    fullscreenUrl = EditorState.thumbPath?.replace("/portrait/", "/fullscreen/")
                    postUrl = EditorState.thumbPath?.replace("/portrait/", "/post/")
                    portraitUrl = EditorState.thumbPath
                    Glide.with(this).load(squareUrl).into(binding?.ivSquare ?: return)
                    Glide.with(this).load(portraitUrl).into(binding?.ivPortrait ?: return)
                    Glide.with(this).load(fullscreenUrl).into(binding?.ivFullScreen ?: return)
                    Glide.with(this).load(postUrl).into(binding?.ivPost ?: return)

                    binding?.ivPortrait?.background = ContextCompat.getDrawable(this, R.drawable.templates_border)
                }

                if (EditorState.thumbPath?.contains("/fullscreen/") == true) {
                    squareUrl = EditorState.thumbPath?.replace("/fullscreen/", "/square/")
                    portraitUrl = EditorState.thumbPath?.replace("/fullscreen/", "/portrait/")
                    fullscreenUrl = EditorState.thumbPath
                    postUrl = EditorState.thumbPath?.replace("/fullscreen/", "/post/")
                    Glide.with(this).load(squareUrl).into(binding?.ivSquare ?: return)
                    Glide.with(this).load(portraitUrl).into(binding?.ivPortrait ?: return)
                    Glide.with(this).load(fullscreenUrl).into(binding?.ivFullScreen ?: return)
                    Glide.with(this).load(postUrl).into(binding?.ivPost ?: return)

                    binding?.ivFullScreen?.background = ContextCompat.getDrawable(this, R.drawable.templates_border)
                }

                if (EditorState.thumbPath?.contains("/post/") == true) {
                    squareUrl = EditorState.thumbPath?.replace("/post/", "/square/")
                    portraitUrl = EditorState.thumbPath?.replace("/post/", "/portrait/")
                    fullscreenUrl = EditorState.thumbPath?.replace("/post/", "/fullscreen/")
                    postUrl = EditorState.thumbPath
                    Glide.with(this).load(squareUrl).into(binding?.ivSquare ?: return)
                    Glide.with(this).load(portraitUrl).into(binding?.ivPortrait ?: return)
                    Glide.with(this).load(fullscreenUrl).into(binding?.ivFullScreen ?: return)
                    Glide.with(this).load(postUrl).into(binding?.ivPost ?: return)
                    binding?.ivPost?.background = ContextCompat.getDrawable(this, R.drawable.templates_border)
                }
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Loads the square variant of templatePath into the frame and borders only the square button.
     * The when checks fullscreen, then portrait, then post, so .../post/x.png becomes
     * .../square/x.png and a path without a segment is loaded as it is. A null templatePath
     * changes nothing.
     */
    fun setSquareTemplate() {
        try {
            templatePath?.let {
                val square = when {
                    it.contains("/fullscreen/") -> it.replace("/fullscreen/", "/square/")
                    it.contains("/portrait/") -> it.replace("/portrait/", "/square/")
                    it.contains("/post/") -> it.replace("/post/", "/square/")
                    else->it
                }
                Log.e("TAG", "setSquareTemplate: $square",)
                Glide.with(this).load(square).into(binding?.imageViewFrame ?: return)
                binding?.ivSquare?.background = ContextCompat.getDrawable(this, R.drawable.templates_border)
                binding?.ivPortrait?.background = null
                binding?.ivFullScreen?.background = null
                binding?.ivPost?.background = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A new dialog is built on every call and replaces the stored reference. It carries
     * galleryRequestCode, the code that onActivityResult matches.
     */
    fun showImageSelectionDialog() {
        try{
            imageSelectionDialog = ImageSelectionDialog(this, galleryRequestCode)
            if (!imageSelectionDialog!!.isShowing) {
                imageSelectionDialog?.show()
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun setClickListeners() {
        try {
            // Routes through the dispatcher, so the BackPressCallback registered in onCreate
            // handles this button the same way as system back.
            binding?.backpress?.setClickAction {
                onBackPressedDispatcher.onBackPressed()
            }

            binding?.addImage?.setClickAction {
                showImageSelectionDialog()
            }

            binding?.addStickerBtn?.setClickAction {
                stickersSheet?.show()
            }

            binding?.addTemplateBtn?.setClickAction {
                templatesSheet?.show()
            }
            binding?.squareTemplate?.setOnClickListener(ActivityClickListener(this, 0))

            binding?.portraitTemplate?.setOnClickListener(ClickDispatcher(this, 1))

            binding?.storyTemplate?.setOnClickListener(StoryRatioClickListener(this))

            binding?.postTemplate?.setOnClickListener(ActivityClickListener(this, 1))

            // A save needs both a picked image and a template found by findTemplate. With premium
            // the save runs directly. Otherwise a
            // pro template opens the coins dialog with its coin price. A free template shows
            // earnedCoinsDialog, whose callback rewards coins and then saves; when coming from the
            // editor, a free template saves at once.
            binding?.done?.setClickAction {
                if (EditorState.galleryImageUri == null) {
                    showToastOnUiThread("Please Select Image")
                } else {
                    if(templateModel != null){
                        if (!PremiumHelper.getInstance().hasActivePurchase()) {
                            if (templateModel?.pro == true) {
                                insufficientCoinsDialog?.let { dialog ->
                                    val coin = templateModel?.coin ?: return@setClickAction
                                    // A showing dialog is dismissed first, so showDialog runs
                                    // again with the current template's price.
                                    if (dialog.isShowing) {
                                        dialog.dismiss()
                                    }
                                    dialog.showDialog(coin)
                                }
                            } else {
                                if (!fromEditor) {
                                    earnedCoinsDialog?.show()
                                } else {
                                    saveScenario()
                                }
                            }
                        }else {
                            saveScenario()

                        }
                    }else{
                        showToastOnUiThread(getString(R.string.select_template_again))
                    }
                }
            }

            // With a maximum of 360, the progress value is used directly as degrees. Progress 90
            // turns actualImage by 90°.
            binding?.seekBar?.max = 360
            binding?.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                    binding?.actualImage?.rotation = progress.toFloat()
                }

                override fun onStartTrackingTouch(seek: SeekBar) {}

                override fun onStopTrackingTouch(seek: SeekBar) {}
            })


        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    companion object{

        fun pathToUri(context: Context, path: String?): Uri? {
            if (path.isNullOrEmpty()) {
                return null
            }
            try {
                val file = File(path)
                if (file.exists()) {
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // FileProvider throws IllegalArgumentException when the authority is not
                        // declared in the manifest, or the file is outside its configured paths.
                        // The catch then falls through to plain parsing.
                        FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
                    } else {
                        file.toUri()
                    }
                    return uri
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                return path.toUri()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Offers Save and Discard for the given screen. Discard goes to DialogClickListener with
         * selector 4 and Save goes to SaveDialogListener. The dialog is cancelable, and backing
         * out of it picks neither button.
         */
        fun showSaveDialog(activity: TemplatesActivity){
            try{
                val aleartdialog = AlertDialog.Builder(
                    activity,
                    R.style.builder_dialog
                )

                aleartdialog.setTitle(activity.getString(R.string.app_name))
                aleartdialog.setCancelable(true)
                aleartdialog.setMessage(
                    "You have created an amazing work, save it for future use or discard for back.")

                aleartdialog.setNegativeButton("Discard", DialogClickListener(activity, 4))

                aleartdialog.setPositiveButton(
                    "Save", SaveDialogListener(
                        activity
                    )
                )
                // Showing a dialog on a finishing or destroyed activity throws a window token
                // error, so it is skipped then.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    aleartdialog.show()
                }

            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }



    /**
     * Android delivers this before onResume, so a photo stored here in EditorState.galleryImageUri
     * is picked up again when the screen resumes. A cancelled pick does nothing. An OK pick with
     * missing or unsupported data shows the not-supported toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == settingsRequestCode) {
                if (Settings.System.canWrite(this)) {
                    Log.d("TAG", "settingCode success")
                }
            }
            if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {
             // The shared flag is set to 50 before the data is checked, so it changes even for an
             // unsupported pick.
             MainActivity.isCameraLaunched =  50
                if (data != null) {
                    if (data.data != null && UriValidator.isSupported(this, data.data!!)) {
                        val selected = data.data
                        // The done button checks this field, so a save is possible only after a
                        // supported pick.
                        EditorState.galleryImageUri = selected
                        try {
                            imageUri = selected


                            imageUri?.let {
                                ImageZoom(this, it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Returning here skips the not-supported toast below.
                        return
                    }
                }
                showToastOnUiThread(
                    getString(R.string.selected_image_is_not_supported)
                )

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Callbacks are removed first so no ZoomRunnable runs after the views are gone. Shared
     * EditorState fields are then cleared so the next screen starts without this session's image
     * or pending data.
     */
    override fun onDestroy() {
        super.onDestroy()
        zoomHandler.removeCallbacksAndMessages(null)
        try {
            earnedCoinsDialog?.dismiss()
            discardDialog?.dismiss()
            insufficientCoinsDialog?.dismiss()

            if (EditorState.openImagePicker) {
                EditorState.openImagePicker = false
            }
            // The shared flag is set to 88888 here, the counterpart of the value 50 set after a
            // gallery pick.
            MainActivity.isCameraLaunched =  88888
            if (imageSelectionDialog != null){
                if (imageSelectionDialog!!.isShowing){
                    imageSelectionDialog?.dismiss()
                }
            }
            imageUri.let {
                if (it != null){
                    imageUri = null
                }
            }
            if (EditorState.galleryImageUri != null) {
                EditorState.galleryImageUri = null
            }
            if (EditorState.selectedImageUri != null){
                EditorState.selectedImageUri = null
            }
            if (stickersSheet !=null){
                if (stickersSheet!!.isShowing){
                    stickersSheet?.dismiss()
                }
            }
            if (templatesSheet !=null){
                if (templatesSheet!!.isShowing){
                    templatesSheet?.dismiss()
                }
            }
            if (EditorState.pendingData != null) {
                EditorState.pendingData = null
            }
            try {
                // Returns early when the frame has no drawable. A drawable that is not a
                // BitmapDrawable throws ClassCastException, which the inner catch reports.
                val drawable = binding?.imageViewFrame?.drawable ?: return
                val bitmap = (drawable as BitmapDrawable).bitmap
                if (bitmap != null) {
                    bitmap.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after each gallery result and return to the screen. With a stored picked image, it
     * builds a new ImageZoom and starts the zoom loop one second later.
     */
    override fun onResume() {
        try{
            imageUri = EditorState.galleryImageUri
            imageUri.let {
                if(it != null){
                    val rItem = ImageZoom(this, it)
                    // One loop at a time: the one of an earlier resume stops; the screen's end stops this one.
                    val handler = zoomHandler.also { h -> h.removeCallbacksAndMessages(null) }
                    handler.postDelayed(ZoomRunnable(rItem, handler), 1000)
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        super.onResume()
    }

    /**
     * This listener method is left empty.
     */
    override fun onItemSelected(id: Int, itemName: String) {}

    /**
     * Once saveImage has written beautyCam/image.jpg and the album copy, the save screen opens.
     * SaveActivity receives only the file name in "fileNameFinal", not the folder. This screen
     * finishes after starting it.
     */
    fun openSaveScreen() {
        try{
            saveImage {
                // saveImage has already scanned this same path. The scan is repeated before
                // SaveActivity opens.
                FileUtils.scanMediaFile(
                    applicationContext, "$beautyCamDir/$fileName"
                )
                val intent = Intent(this, SaveActivity::class.java)
                intent.putExtra("fileNameFinal", fileName)
                startActivity(intent)
                finish()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * The folder is created when missing, so a first run gives an empty listing. listFiles can
     * still return null when the path is not a readable directory, and callers use isNullOrEmpty
     * for that case.
     */
    fun getSquareFolder(): File {
         val dir = File(
             "${getExternalFilesDir(null)}/Beauty_Templates/square/"
         )

        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }


    /**
     * Rebuilds templates from every category except the one named
     * "Beauty_Frames/frames_list.json", adding square, post, portrait and fullscreen entries in
     * that order. Both URLs follow base + "templates/" + name/dimension/file. For name Rose,
     * dimension square and thumb t.png, the thumb URL is contentBaseUrl() +
     * "templates/Rose/square/t.png". A template missing index, name, dimension or coin ends the
     * whole load, and entries added before it remain.
     */
    fun loadTemplates() {
        try{
            templates.clear()

            for (categories in MainActivity.categories) {
                if(categories.name != "Beauty_Frames/frames_list.json"){
                    for (template in categories.square) {
                        val base = contentBaseUrl() + "templates/"
                        templates.add(
                            if (isNetworkAvailable())
                                TemplatesModel(
                                    template.index?.toInt() ?: return,
                                    template.name ?: return,
                                    template.dimension ?: return,
                                    template.pro.toBoolean(),
                                    template.coin?.toInt() ?: return,
                                    "$base${template.name}/${template.dimension}/${template.thumb}",
                                    "$base${template.name}/${template.dimension}/${template.transparent}"
                                )
                            else {
                                val resolved = resolveTemplateFiles(
                                    this,
                                    template.name,
                                    "$base${template.name}/${template.dimension}/${template.transparent}",
                                    "$base${template.name}/${template.dimension}/${template.thumb}"
                                )
                                if (!resolved.second.exists()) {
                                    continue
                                }
                                // Even offline, the model stores the remote URLs, not the resolved
                                // local files. findTemplate therefore still matches against the
                                // URL form.
                                TemplatesModel(
                                    template.index?.toInt() ?: return,
                                    template.name ?: return,
                                    template.dimension ?: return,
                                    template.pro.toBoolean(),
                                    template.coin?.toInt() ?: return,
                                    "$base${template.name}/${template.dimension}/${template.thumb}",
                                    "$base${template.name}/${template.dimension}/${template.transparent}"
                                )
                            }
                        )
                    }

                    // Same construction as the square loop, with the base URL written inline.
                    for (template in categories.post) {
                        templates.add(
                            if (isNetworkAvailable())
                                TemplatesModel(
                                    template.index?.toInt() ?: return,
                                    template.name ?: return,
                                    template.dimension ?: return,
                                    template.pro.toBoolean(),
                                    template.coin?.toInt() ?: return,
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.thumb}",
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.transparent}"
                                )
                            else {
                                val resolved = resolveTemplateFiles(
                                    this,
                                    template.name,
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.transparent}",
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.thumb}"
                                )
                                if (!resolved.second.exists()) {
                                    continue
                                }
                                TemplatesModel(
                                    template.index?.toInt() ?: return,
                                    template.name ?: return,
                                    template.dimension ?: return,
                                    template.pro.toBoolean(),
                                    template.coin?.toInt() ?: return,
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.thumb}",
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.transparent}"
                                )
                            }
                        )
                    }

                    for (template in categories.portrait) {
                        templates.add(
                            if (isNetworkAvailable())
                                TemplatesModel(
                                    template.index?.toInt() ?: return,
                                    template.name ?: return,
                                    template.dimension ?: return,
                                    template.pro.toBoolean(),
                                    template.coin?.toInt() ?: return,
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.thumb}",
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.transparent}"
                                )
                            else {
                                val resolved = resolveTemplateFiles(
                                    this,
                                    template.name,
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.transparent}",
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.thumb}"
                                )
                                if (!resolved.second.exists()) {
                                    continue
                                }
                                TemplatesModel(
                                    template.index?.toInt() ?: return,
                                    template.name ?: return,
                                    template.dimension ?: return,
                                    template.pro.toBoolean(),
                                    template.coin?.toInt() ?: return,
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.thumb}",
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.transparent}"
                                )
                            }
                        )
                    }

                    for (template in categories.fullscreen) {
                        templates.add(
                            if (isNetworkAvailable())
                                TemplatesModel(
                                    template.index?.toInt() ?: return,
                                    template.name ?: return,
                                    template.dimension ?: return,
                                    template.pro.toBoolean(),
                                    template.coin?.toInt() ?: return,
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.thumb}",
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.transparent}"
                                )
                            else {
                                val resolved = resolveTemplateFiles(
                                    this,
                                    template.name,
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.transparent}",
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.thumb}"
                                )
                                if (!resolved.second.exists()) {
                                    continue
                                }
                                TemplatesModel(
                                    template.index?.toInt() ?: return,
                                    template.name ?: return,
                                    template.dimension ?: return,
                                    template.pro.toBoolean(),
                                    template.coin?.toInt() ?: return,
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.thumb}",
                                    "${contentBaseUrl()}templates/${template.name}/${template.dimension}/${template.transparent}"
                                )
                            }
                        )
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
