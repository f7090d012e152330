/*
 * Wraps a PhotoEditor for the editing screens: stickers are decoded from files and added as
 * images, texts go in with a style, and saveAsFile writes the composed picture. Both listener
 * setters install a new OnPhotoEditorListener on the same editor, so a later call replaces the
 * listener the other installed. setStickerEventListener fans each editor event out to several
 * StickerEventListener calls, while setOnEditorListener reduces them to a has-items flag.
 */
package editor

import android.graphics.BitmapFactory
import android.view.MotionEvent
import android.view.View
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType

/** Places stickers and texts on the editor and saves the composed picture. */
class StickerManager(adapter: PhotoEditorAdapter) {
    private val editor = adapter.editor
    private val editorView = adapter.photoEditorView

    fun setStickerEventListener(listener: StickerEventListener) {
        editor.setOnPhotoEditorListener(object : OnPhotoEditorListener {
            override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int) {
                listener.onEditTextChangeListener(rootView)
                // Each call wraps the tapped root view in a fresh StickerView, so the listener
                // gets two separate wrappers for the same view.
                listener.onStickerClicked(StickerView(rootView, editor))
                listener.onStickerSelected(StickerView(rootView, editor))
            }

            override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) {
                listener.onAddViewListener()
                listener.onViewChangeListener(viewType)
                listener.onViewAdded(viewType)
                // A placed sticker comes selected, with its frame and close button.
                if (viewType == ViewType.IMAGE) listener.onStickerSelected(StickerView(editorView, editor))
            }

            override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) = listener.onRemoveViewListener()

            override fun onStartViewChangeListener(viewType: ViewType) {
                listener.onStartViewChangeListener()
                listener.onStartViewChange()
                listener.onTouchStarted()
            }

            override fun onStopViewChangeListener(viewType: ViewType) {
                listener.onStopViewChangeListener()
                listener.onStopViewChange()
                listener.onTouchEnded()
            }

            override fun onTouchSourceImage(event: MotionEvent) {}
        })
    }

    fun addText(text: String, style: TextStyleBuilder) = editor.addText(text, style)

    /** The sticker picture at [filePath], placed (and selected) on the editor; null when it cannot be read. */
    fun addSticker(filePath: String): StickerView? {
        // decodeFile returns null for a missing or unreadable file, and the elvis return then
        // leaves the editor untouched.
        editor.addImage(BitmapFactory.decodeFile(filePath) ?: return null)
        // The returned StickerView wraps the whole PhotoEditorView rather than the added image
        // view; its deselect acts through the editor, not through that view.
        return StickerView(editorView, editor)
    }

    /** [listener] hears true when an item is placed, false once none is left. */
    fun setOnEditorListener(listener: (Boolean) -> Unit) {
        editor.setOnPhotoEditorListener(object : OnPhotoEditorListener {
            override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int) {}
            override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) = listener(true)
            // numberOfAddedViews counts what remains after the removal: 1 left reports true, 0
            // reports false.
            override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) = listener(numberOfAddedViews > 0)
            override fun onStartViewChangeListener(viewType: ViewType) {}
            override fun onStopViewChangeListener(viewType: ViewType) {}
            override fun onTouchSourceImage(event: MotionEvent) {}
        })
    }

    fun saveAsFile(path: String, settings: SaveSettings, listener: PhotoEditor.OnSaveListener) =
        editor.saveAsFile(path, settings, listener)
}
