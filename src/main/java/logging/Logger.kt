/*
 * Routes ad SDK log lines to Logcat under an AdsSdk-category tag. ERROR and WARN keep their level,
 * and every other level logs as debug.
 */
package logging

import android.util.Log
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level

/** The ad SDK's log, by level and category. */
object Logger {
    @JvmStatic
    fun log(level: Level, category: Category, message: String, throwable: Throwable?) {
        val tag = "AdsSdk-$category"
        when (level) {
            Level.ERROR -> Log.e(tag, message, throwable)
            Level.WARN -> Log.w(tag, message, throwable)
            else -> Log.d(tag, message, throwable)
        }
    }
}
