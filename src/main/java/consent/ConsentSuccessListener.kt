package consent

import com.google.android.ump.ConsentInformation

/** The consent information is up to date: the screen may go on. */
class ConsentSuccessListener(private val form: ConsentForm, private val onConsentObtained: () -> Unit) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        onConsentObtained()
    }
}
