package services

import android.util.Log

/** The app's one event logger; events go to the log. */
object EventLogger {
    fun log(name: String, description: String) {
        Log.d("EventLogger", "$name: $description")
    }
}
