package editor

import android.view.View
import ja.burhanrashid52.photoeditor.ViewType

/** What happens to the items on the editor; a screen overrides what it follows. */
interface StickerEventListener {
    fun onEditTextChangeListener(rootView: View?) {}
    fun onStartViewChangeListener() {}
    fun onRemoveViewListener() {}
    fun onStopViewChangeListener() {}
    fun onAddViewListener() {}
    fun onViewChangeListener(viewType: ViewType?) {}
    fun onStickerClicked(stickerView: StickerView?) {}
    fun onTouchStarted() {}
    fun onViewAdded(type: ViewType) {}
    fun onTouchEnded() {}
    fun onStickerSelected(sticker: StickerView) {}
    fun onViewRemoved(view: View) {}
    fun onStartViewChange() {}
    fun onStopViewChange() {}
}
