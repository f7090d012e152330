package base

import androidx.activity.OnBackPressedCallback
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.templates.TemplatesActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState

/** Back on the templates screen: with a photo placed it asks to save or discard, else it leaves. */
class BackPressCallback(private val activity: TemplatesActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (EditorState.galleryImageUri != null && !activity.fromEditor) TemplatesActivity.showSaveDialog(activity) else activity.finish()
    }
}
