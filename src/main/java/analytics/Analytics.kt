package analytics

import android.util.Log

/** Screen and event analytics; here they go to the log. */
object Analytics {
    @JvmStatic
    fun logScreen(name: String) {
        Log.d("Analytics", "screen $name")
    }

    @JvmStatic
    fun logEvent(name: String) {
        Log.d("Analytics", "event $name")
    }
}
