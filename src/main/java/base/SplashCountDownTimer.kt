package base

import android.os.CountDownTimer
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.SplashScreenActivity

/** The splash's wait: when it runs out, the splash moves on through showAds(). */
class SplashCountDownTimer(millisInFuture: Long, private val activity: SplashScreenActivity) :
    CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (!activity.isPaused) activity.showAds()
    }
}
