package json

import android.content.Context
import androidx.preference.PreferenceManager
import org.json.JSONObject

/** Takes a config JSON object and keeps its boolean switches in the app's preferences (settings.AdSettings reads them). */
class JsonListener {
    fun onJson(context: Context, json: String?) {
        val config = JSONObject(json ?: return)
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        config.keys().forEach { key -> (config.opt(key) as? Boolean)?.let { editor.putBoolean(key, it) } }
        editor.apply()
    }
}
