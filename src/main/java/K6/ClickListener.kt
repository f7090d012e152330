package K6

import android.view.View
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.get_started.GetStartedActivity

/** Get started: the short loading dialog, then the main screen. */
class ClickListener(private val activity: GetStartedActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.showSplashFullScreenAd(2000)
    }
}
