package consent

import android.app.Activity
import com.google.android.ump.ConsentInformation

/** The consent request of one screen. */
class ConsentForm(val activity: Activity) {
    var consentInformation: ConsentInformation? = null
}
