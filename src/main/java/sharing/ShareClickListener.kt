package sharing

import android.view.View
import base.showRatio
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.templates.TemplatesActivity

/** The templates screen's story button (kind 1): the full-screen variant. */
class ShareClickListener(private val activity: TemplatesActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.showRatio("/fullscreen/")
    }
}
