// Stand-in for the ad/premium SDK's start-up step that the splash runs off the main thread (the SDK
// is not served): it has nothing to warm up here and only logs that it ran.
package startup

import android.app.Activity
import android.util.Log

object Startup {
    fun run(activity: Activity) {
        Log.d("Startup", "start-up for ${activity.localClassName}: no SDK to start")
    }
}
