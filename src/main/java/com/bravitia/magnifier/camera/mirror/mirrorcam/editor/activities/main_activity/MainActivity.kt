/*
 * Builds the main screen from four lists and two data feeds: a grid of feature entries, a frames
 * strip, the template categories and the templates of the chosen category. A sticker view model
 * fills categories and frames through two LiveData observers, and choosing a category rebuilds the
 * template list from its portrait and full-screen items. Companion fields keep frames, categories
 * and the theme flag for as long as the process lives. A picture picked for a feature is copied to
 * the editor's working file before the editor opens.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ThemeDialog
import app.dialog.contentBaseUrl
import app.dialog.isNetworkAvailable as isOnline
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.data.service.DownloadingService
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.domain.model.pro_feature.ProPost
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.domain.repositories.ApiRepo
import com.karumi.dexter.Dexter
import kotlinx.coroutines.launch
import permissions.MultiplePermissionsHandler
import permissions.PermissionHelper
import app.dialog.setClickAction
import base.BaseActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features.AdapterMainItem
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features.AllCatTemplatesAdapter
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features.AllCatTemplatesPortraitAndFullScreenAdapter
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features.frames_adapter.FramesAdapter
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.models.FramesModel
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation.CreationsActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation.MyWorkActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.models.TemplatesModel
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse.AssetsStickersApi
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse.MainCategory
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse.MainViewModelStickers
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse.NetworkResultStickers
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.PhotoEditMainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.effects.EffectsActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.frames.FrameActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.templates.TemplatesActivity
import utils.downloadTemplate
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.ImageSelectionDialog
import repository.RepositoryStickers

/** The main screen: the editor's entries, the frames strip and the template categories. */
class MainActivity : BaseActivity(), AdapterMainItem.ItemMainClick {

    /**
     * The four request codes tag the image chooser per feature; onActivityResult accepts only
     * these. The var fields outlive this activity, so a recreated screen starts with the earlier
     * frames and categories.
     */
    companion object {
        const val BEAUTIFY_REQUEST = 112211
        const val FACE_TUNER_REQUEST = 112212
        const val ZENSA_TO_REQUEST = 112213
        const val FACE_EFFECTS_REQUEST = 112214
        var IS_DARK_THEME = false
        /**
         * Replaced with a new list each time frames arrive, so a reference taken earlier keeps the
         * old contents.
         */
        var framesList = ArrayList<FramesModel>()
        var requestType = 0
        var isCameraLaunched = 0
        /**
         * The categories adapter holds this same list, so it is cleared and refilled in place,
         * never reassigned, to keep the two in step.
         */
        var categories = ArrayList<MainCategory>()
    }

    lateinit var pref: SharedPreferences
    private lateinit var viewModel: MainViewModelStickers
    private lateinit var framesAdapter: FramesAdapter
    private lateinit var categoriesAdapter: AllCatTemplatesAdapter
    /**
     * Shared by reference with the templates adapter; showCategory refills it in place.
     */
    private val templates = ArrayList<TemplatesModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = PreferenceManager.getDefaultSharedPreferences(this)
        // Only loads the stored flag into the companion; night mode itself is set only in
        // applyTheme.
        IS_DARK_THEME = pref.getBoolean("NIGHT_MODE", false)
        setContentView(R.layout.activity_main_screen)

        findViewById<RecyclerView>(R.id.mainFeatures).apply {
            layoutManager = GridLayoutManager(this@MainActivity, 3)
            // Names and icons come from two parallel resource arrays; onItemMainCLick acts on
            // positions 0 to 5, so the arrays' order decides what each entry does.
            adapter = AdapterMainItem(resources.getStringArray(R.array.main_features), featureIcons(), this@MainActivity)
        }
        // The frame tap's position is passed to FrameActivity as FramePosition; the second lambda
        // is empty.
        framesAdapter = FramesAdapter(this, { _, position, _ ->
            startActivity(Intent(this, FrameActivity::class.java).putExtra("FramePosition", position))
        }, {})
        findViewById<RecyclerView>(R.id.framesList).apply {
            layoutManager = LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = framesAdapter
        }
        categoriesAdapter = AllCatTemplatesAdapter(categories) { showCategory(it) }
        findViewById<RecyclerView>(R.id.templateCategories).apply {
            layoutManager = LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoriesAdapter
        }
        findViewById<RecyclerView>(R.id.templatesList).apply {
            layoutManager = LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false)
            // A tapped template is downloaded first; TemplatesActivity opens only when the
            // download reports success, and otherwise nothing further happens.
            adapter = AllCatTemplatesPortraitAndFullScreenAdapter(templates) { position ->
                downloadTemplate(templates[position]) { fetched ->
                    if (fetched) startActivity(Intent(this@MainActivity, TemplatesActivity::class.java).putExtra("TemplateFromSlider", true))
                }
            }
        }
        findViewById<ImageView>(R.id.themeButton).setClickAction { showThemeDialog() }

        // The view model reads through a repository backed by AssetsStickersApi; its results
        // arrive through the two observers below, tied to this activity's lifecycle.
        viewModel = MainViewModelStickers(RepositoryStickers(applicationContext, AssetsStickersApi(applicationContext)))
        viewModel.stickers.observe(this) { result ->
            if (result is NetworkResultStickers.Success) {
                categories.clear()
                categories.addAll(result.data.mainCategory)
                categoriesAdapter.notifyDataSetChanged()
                // Re-shows the selected category so the templates match the new data; if no
                // category loaded, getOrNull yields null and showCategory returns early.
                showCategory(categoriesAdapter.selectedPosition)
            }
        }
        viewModel.frameStickers.observe(this) { result ->
            if (result is NetworkResultStickers.Success) {
                val base = contentBaseUrl()
                // Flattens every category's subcategories into one frame list. A missing or
                // non-numeric index or coin becomes 0, missing text becomes empty, pro is true
                // only for the text "true" in any letter case, and thumb and transparent are
                // appended straight after the content base.
                framesList = ArrayList(result.data.mainCategory.flatMap { it.subCategory }.map {
                    FramesModel(
                        it.index?.toIntOrNull() ?: 0, it.name.orEmpty(), it.dimension.orEmpty(), it.pro.toBoolean(),
                        it.coin?.toIntOrNull() ?: 0, base + it.thumb, base + it.transparent
                    )
                })
                // The adapter gets the new list object, then redraws every item.
                framesAdapter.frames = framesList
                framesAdapter.notifyDataSetChanged()
            }
        }
        // Both requests start here; their results come back through the observers above.
        viewModel.fetchApiResponse()
        viewModel.fetchFrameApiResponse()
        // Runs in the lifecycle scope, so the coroutine is cancelled when the activity is
        // destroyed; with null data nothing is started.
        lifecycleScope.launch {
            val pro = ApiRepo(application, AssetsStickersApi(applicationContext)).getProFeature()
            // The posts of all pro-feature categories are flattened into one list before being
            // handed on.
            pro.data?.let { feature -> startProFeaturePremiumGifsDownload(ArrayList(feature.mainCategory.flatMap { it.post })) }
        }
    }

    fun isNetworkAvailable(context: Context): Boolean = context.isOnline()

    /** Online: the download service fetches the missing pro-feature files. */
    fun startProFeatureDownload(list: ArrayList<ProPost>) {
        // The whole list travels in the start intent under DownloadingService.LIST.
        startService(Intent(this, DownloadingService::class.java).putExtra(DownloadingService.LIST, list))
    }

    /**
     * Offline: asks for the notification permission a running download shows itself with, then
     * starts the service and hands it the list once it is up (startDownload).
     */
    fun requestProDownloadPermissions(list: ArrayList<ProPost>) {
        // Here the service starts with an empty intent, and the list is handed over separately
        // through startDownload.
        val start = {
            startService(Intent(this, DownloadingService::class.java))
            startDownload(list)
        }
        // start is given both as the success action and as the handler's second argument.
        Dexter.withContext(this).withPermissions(Manifest.permission.POST_NOTIFICATIONS)
            .withListener(MultiplePermissionsHandler(object : PermissionHelper.PermissionListener {
                override fun onPermissionSuccess() = start()
            }, start)).check()
    }

    private fun featureIcons(): IntArray {
        val array = resources.obtainTypedArray(R.array.main_feature_icons)
        // Resource ids are copied into a plain IntArray before the TypedArray is recycled; an
        // entry that is not a resource yields 0.
        return IntArray(array.length()) { array.getResourceId(it, 0) }.also { array.recycle() }
    }

    /** Shows the portrait and full-screen templates of the category at [position]. */
    private fun showCategory(position: Int) {
        // Any index out of range, such as -1 or any index before categories load, leaves the
        // screen as it is.
        val category = categories.getOrNull(position) ?: return
        categoriesAdapter.selectedPosition = position
        categoriesAdapter.notifyDataSetChanged()
        // Paths are built as base, templates/, name, dimension, file: name "cats", dimension
        // "9x16" and thumb "t.png" give the base followed by templates/cats/9x16/t.png.
        val base = contentBaseUrl() + "templates/"
        // Cleared in place because the templates adapter holds this same list.
        templates.clear()
        fun add(index: String?, name: String?, dimension: String?, pro: String?, coin: String?, thumb: String?, transparent: String?) =
            templates.add(
                TemplatesModel(
                    index?.toIntOrNull() ?: 0, name.orEmpty(), dimension.orEmpty(), pro.toBoolean(), coin?.toIntOrNull() ?: 0,
                    "$base$name/$dimension/$thumb", "$base$name/$dimension/$transparent"
                )
            )
        // Portrait items go in before full-screen ones, so the positions the templates strip
        // reports count portrait items first.
        category.portrait.forEach { add(it.index, it.name, it.dimension, it.pro, it.coin, it.thumb, it.transparent) }
        category.fullscreen.forEach { add(it.index, it.name, it.dimension, it.pro, it.coin, it.thumb, it.transparent) }
        // Found again by id; the whole list is redrawn.
        findViewById<RecyclerView>(R.id.templatesList).adapter?.notifyDataSetChanged()
    }

    override fun onItemMainCLick(name: String, position: Int) {
        when (position) {
            // Each of the first four entries opens the chooser with its own request code, which
            // onActivityResult reads back; 4 and 5 open screens directly, and other positions do
            // nothing.
            0 -> ImageSelectionDialog(this, BEAUTIFY_REQUEST).show()
            1 -> ImageSelectionDialog(this, FACE_TUNER_REQUEST).show()
            2 -> ImageSelectionDialog(this, ZENSA_TO_REQUEST).show()
            3 -> ImageSelectionDialog(this, FACE_EFFECTS_REQUEST).show()
            4 -> startActivity(Intent(this, MyWorkActivity::class.java))
            5 -> startActivity(Intent(this, CreationsActivity::class.java))
        }
    }

    /** A picture picked for the editor becomes the working file, and the editor opens on it. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = data?.data
        // Returns early on a cancelled pick, a missing URI, or a request code this screen did not
        // send.
        if (resultCode != RESULT_OK || picked == null || requestCode !in listOf(BEAUTIFY_REQUEST, FACE_TUNER_REQUEST, ZENSA_TO_REQUEST, FACE_EFFECTS_REQUEST)) return
        try {
            // The picked picture is copied byte for byte into the working file before anything
            // else changes; a null stream returns without touching EditorState, and any exception
            // during the copy is printed and also ends here.
            contentResolver.openInputStream(picked)?.use { input ->
                EditorState.workingFile(this).outputStream().use { input.copyTo(it) }
            } ?: return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // These are set only after the copy has completed.
        EditorState.selectedImageUri = picked
        EditorState.isNewImage = true
        // Face effects also gets the URI as a string extra; the other three open
        // PhotoEditMainActivity with no extra.
        if (requestCode == FACE_EFFECTS_REQUEST) {
            startActivity(Intent(this, EffectsActivity::class.java).putExtra("isFromDashboard", picked.toString()))
        } else {
            startActivity(Intent(this, PhotoEditMainActivity::class.java))
        }
    }

    private fun showThemeDialog() {
        // lateinit lets the callback refer to the dialog it is passed to; pendingTheme is read
        // only when the callback runs, after construction.
        lateinit var dialog: ThemeDialog
        dialog = ThemeDialog(this, { applyTheme(dialog.pendingTheme) }, null)
        dialog.show()
    }

    /** Stores and applies the theme picked in the theme dialog ("light" or "dark"; "" is no choice). */
    private fun applyTheme(theme: String) {
        // An empty choice changes nothing: flag, preference and mode stay as they were.
        if (theme.isEmpty()) return
        // Any value other than "dark" counts as light.
        IS_DARK_THEME = theme == "dark"
        pref.edit().putBoolean("NIGHT_MODE", IS_DARK_THEME).apply()
        // Changing the default night mode makes AppCompat recreate its started activities so the
        // new mode takes effect.
        AppCompatDelegate.setDefaultNightMode(
            if (IS_DARK_THEME) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
