/*
 * Registered with a back dispatcher, this callback is enabled from the start and finishes the
 * activity it holds on every back press.
 */
package callbacks

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/** Back closes the screen. */
class BackPressCallback(private val activity: Activity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
