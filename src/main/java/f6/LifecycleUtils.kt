package f6

/** Which of the first-run screens is up. */
object LifecycleUtils {
    var getStartedActive = false
    var isIntroRunning = false
}
