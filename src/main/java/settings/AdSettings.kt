package settings

import android.content.Context
import androidx.preference.PreferenceManager

/** Ad switches kept in the app's preferences. */
class AdSettings(context: Context) {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)
}
