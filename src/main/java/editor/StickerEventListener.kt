package editor

import android.view.View
import ja.burhanrashid52.photoeditor.ViewType

/** What happens to the items on the editor. */
interface StickerEventListener {
    fun onEditTextChangeListener(rootView: View?)
    fun onStartViewChangeListener()
    fun onRemoveViewListener()
    fun onStopViewChangeListener()
    fun onAddViewListener()
    fun onViewChangeListener(viewType: ViewType?)
    fun onStickerClicked(stickerView: StickerView?)
}
