/*
 * Any kind other than 0, not only 1, shows the post ratio; kind 0 calls setSquareTemplate.
 */
package base

import android.view.View
import base.showRatio
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.templates.TemplatesActivity

/** The templates screen's ratio buttons: 0 square, 1 post. */
class ActivityClickListener(private val activity: TemplatesActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) activity.setSquareTemplate() else activity.showRatio("/post/")
    }
}
