package editor

import android.view.View
import ja.burhanrashid52.photoeditor.PhotoEditor

/** An item placed on the editor (sticker or text); deselect hides its frame and close button. */
class StickerView(val view: View, private val editor: PhotoEditor) {
    fun deselect() = editor.clearHelperBox()
}
