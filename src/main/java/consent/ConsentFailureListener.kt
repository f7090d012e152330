package consent

import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** The consent request failed: logged, and the screen goes on all the same. */
class ConsentFailureListener(private val onConsentObtained: () -> Unit) :
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        Log.w("Consent", "consent update failed: ${formError.message}")
        onConsentObtained()
    }
}
