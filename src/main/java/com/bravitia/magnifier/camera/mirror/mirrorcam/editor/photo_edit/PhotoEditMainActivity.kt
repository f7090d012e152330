/*
 * Runs the photo editor around a single working file from EditorState: onCreate copies any picture
 * passed as imageUri into it, notes the original and shows it. Choosing a tool in the strip looks
 * up its action by title and starts that tool's screen with TOOL_REQUEST; when the screen returns
 * RESULT_OK or TEMPLATE_SAVED, the working file is read again, so the view shows what the tool
 * wrote. Save captures the view into a new JPEG in the album folder, has the media scanner index
 * it and opens the save screen. Reset and back each ask through a dialog first.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.FileUtils
import app.dialog.FilterConfig
import app.dialog.setClickAction
import app.photoedit.inject.DialogClickHandler
import app.photoedit.inject.TouchHandler
import base.BaseActivity
import binding.PhotoEditLayoutBinding
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.core.const_methods.ImageViewHelper
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter.FilterAdapter
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.contrast.ContrastActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.effects.EffectsActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.filters.FiltersActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.lip_stick.LipStickActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.oil_free.OilFreeActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.smooth.SmoothActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.tone.ToneActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.frames.FrameActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.templates.TemplatesActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.stickers.StickerActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.text_on_image.TextOnImageActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.save.SaveActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ItemSelectionListener
import java.io.File

/**
 * The photo editor: shows the working file, opens the tools on it and reloads it when a tool
 * returns RESULT_OK; reset shows the original again, save writes the picture to the album.
 */
class PhotoEditMainActivity : BaseActivity(), ItemSelectionListener {

    companion object {
        /** The tool the editor last opened (0 after a reset). */
        @JvmField
        var SELECTED_INDEX = 0

        /** The body tool ZensaToActivity runs: 4 Waist .. 8 Refine. */
        @JvmField
        var selectedTool = 0

        /**
         * Every tool launch uses this one code, so onActivityResult tells tool results apart only
         * by the result code, not by which tool ran.
         */
        const val TOOL_REQUEST = 4101
        /** The templates screen's result when it saved over the working file. */
        const val TEMPLATE_SAVED = 1234
    }

    /**
     * Null until onCreate inflates the layout; the ?. calls below tolerate that.
     */
    @JvmField
    var binding: PhotoEditLayoutBinding? = null
    /**
     * Set in onCreate from the imageUri extra, else from EditorState.selectedImageUri, else from
     * the working file itself.
     */
    @JvmField
    var originalUri: Uri? = null
    /**
     * Always the working file's URI: the frames and templates screens receive it, and the view
     * reloads from it.
     */
    @JvmField
    var editedUri: Uri? = null
    @JvmField
    var progress = 0

    /** The tools a screen serves, by the titles of FilterConfig's lists, with their icons. */
    private val tools = linkedMapOf<String, Pair<Int, () -> Unit>>(
        FilterConfig.effectTitles[0] to (FilterConfig.effectIcons[0] to { openTool(FiltersActivity::class.java) }),
        "Frames" to (R.drawable.ic_frames to { openFrames() }),
        "Templates" to (R.drawable.ic_templates to { openTemplates() }),
        FilterConfig.editToolTitles[4] to (FilterConfig.editToolIcons[4] to { openTool(StickerActivity::class.java) }),
        FilterConfig.editToolTitles[5] to (FilterConfig.editToolIcons[5] to { openTool(TextOnImageActivity::class.java) }),
        FilterConfig.skinTitles[6] to (FilterConfig.skinIcons[6] to { openTool(ContrastActivity::class.java) }),
        FilterConfig.effectTitles[1] to (FilterConfig.effectIcons[1] to { openTool(EffectsActivity::class.java) }),
        FilterConfig.effectTitles[2] to (FilterConfig.effectIcons[2] to { openTool(SmoothActivity::class.java) }),
        FilterConfig.effectTitles[3] to (FilterConfig.effectIcons[3] to { openTool(LipStickActivity::class.java) }),
        FilterConfig.effectTitles[4] to (FilterConfig.effectIcons[4] to { openTool(OilFreeActivity::class.java) }),
        FilterConfig.skinTitles[2] to (FilterConfig.skinIcons[2] to { openTool(ToneActivity::class.java) }),
    ).apply {
        // The body tools: ZensaToActivity runs the one selectedTool names, 4 Waist .. 8 Refine.
        FilterConfig.bodyTitles.forEachIndexed { i, title ->
            put(title, FilterConfig.bodyIcons[i] to { selectedTool = 4 + i; openTool(ZensaToActivity::class.java) })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = PhotoEditLayoutBinding.inflate(layoutInflater)
        binding = layout
        setContentView(layout.root)

        // Every tool and Save work on this one file, so an opened picture is copied into it rather
        // than edited in place.
        val working = EditorState.workingFile(this)
        intent.getStringExtra("imageUri")?.let { path ->
            val source = File(path)
            // Skipped when the path is missing or is the working file itself, because an
            // overwriting copy onto itself would delete the picture before reading it.
            if (source.exists() && source != working) source.copyTo(working, overwrite = true)
        }
        // Opened on a picture (My Work, Creations), that picture is the original.
        originalUri = intent.getStringExtra("imageUri")?.let { Uri.fromFile(File(it)) } ?: EditorState.selectedImageUri ?: Uri.fromFile(working)
        editedUri = Uri.fromFile(working)
        showWorkingFile()

        layout.toolsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Icons and titles come from the same ordered map, so strip position i matches the i-th
        // entry; a selection comes back through onItemSelected.
        layout.toolsList.adapter = FilterAdapter(
            tools.values.map { it.first }.toTypedArray(), tools.keys.toTypedArray(), this,
            MainActivity.IS_DARK_THEME
        )
        // The reset dialog's OK goes to DialogClickHandler with code 0, and back's dialog uses
        // code 1.
        layout.resetButton.setClickAction {
            AlertDialog.Builder(this).setMessage(R.string.reset_edits)
                .setPositiveButton(R.string.ok, DialogClickHandler(this, 0))
                .setNegativeButton(R.string.cancel, null).show()
        }
        layout.backButton.setClickAction { onBackPressedDispatcher.onBackPressed() }
        layout.saveButton.setClickAction { save() }
        layout.imageView.setOnTouchListener(TouchHandler(this, 0))
        // Replaces the default back action, so back shows a discard prompt instead of leaving at
        // once.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AlertDialog.Builder(this@PhotoEditMainActivity).setMessage(R.string.discard_edits)
                    .setPositiveButton(R.string.ok, DialogClickHandler(this@PhotoEditMainActivity, 1))
                    .setNegativeButton(R.string.cancel, null).show()
            }
        })
    }

    /**
     * Tools are found by title, not by position, and a title with no entry does nothing beyond
     * updating SELECTED_INDEX. For example, the third body title sets selectedTool to 6 before
     * ZensaToActivity opens.
     */
    override fun onItemSelected(position: Int, itemName: String) {
        SELECTED_INDEX = position
        tools[itemName]?.second?.invoke()
    }

    /** Opens a tool screen on the working file; its RESULT_OK reloads the picture. */
    private fun openTool(screen: Class<out Activity>) {
        // startActivityForResult is deprecated in AndroidX but still delivers its result to
        // onActivityResult below.
        startActivityForResult(Intent(this, screen), TOOL_REQUEST)
    }

    /** Frames on the working file: it comes back, framed, under the result key "heeelllllo". */
    private fun openFrames() {
        // requestType is set to 55 before FrameActivity starts; the frame position 0 and the
        // working file's URI travel as extras.
        MainActivity.requestType = 55
        startActivityForResult(
            Intent(this, FrameActivity::class.java).putExtra("IS_FROM_EDITOR_ACTIVITY", true)
                .putExtra("FramePosition", 0).putExtra("frameUri", editedUri.toString()),
            TOOL_REQUEST
        )
    }

    /** Templates over the working file: the framed picture comes back with result 1234. */
    private fun openTemplates() {
        // The templates screen gets the working file through EditorState rather than an extra, so
        // this must be set before the start.
        EditorState.galleryImageUri = editedUri
        startActivityForResult(Intent(this, TemplatesActivity::class.java).putExtra("IS_FROM_EDITOR_ACTIVITY", true), TOOL_REQUEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancel or another request code, leaves the shown picture as
        // it is.
        if (requestCode == TOOL_REQUEST && (resultCode == RESULT_OK || resultCode == TEMPLATE_SAVED)) showWorkingFile()
    }

    /** Shows the working file as it is on disk now. */
    private fun showWorkingFile() {
        // Clearing first forces a reload, since ImageView skips setImageURI when given the same
        // URI it already shows and would keep the old bitmap.
        binding?.imageView?.setImageDrawable(null)
        binding?.imageView?.setImageURI(editedUri)
    }

    /** Back confirmed: the edits are dropped with the screen. */
    fun cancelEdits() {
        // Only closes the screen; the working file keeps whatever the tools wrote to it.
        finish()
    }

    /** Writes the picture as shown into the album and opens the save screen on it. */
    private fun save() {
        // Nothing happens if the layout is not set up.
        val imageView = binding?.imageView ?: return
        binding?.progressBar?.visibility = View.VISIBLE
        // Captured on the main thread before the coroutine starts, since it reads the view's
        // drawable; only compressing and writing move to IO.
        val bitmap = ImageViewHelper.capture(imageView)
        lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                // The millisecond timestamp gives each save its own file, written at JPEG quality
                // 95.
                File(EditorState.albumFolder(), "Beauty_${System.currentTimeMillis()}.jpg").also { file ->
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                }
            }
            // Scanned so the new file shows up in gallery apps.
            FileUtils.scanMediaFile(applicationContext, file.absolutePath)
            binding?.progressBar?.visibility = View.GONE
            // The saved file's absolute path is passed as fileNameFinal.
            startActivity(Intent(this@PhotoEditMainActivity, SaveActivity::class.java).putExtra("fileNameFinal", file.absolutePath))
        }
    }
}
