package callbacks

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/** Back closes the screen. [kind] is the screen's number in the callers' shared scheme. */
class BackPressCallback(private val activity: Activity, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
