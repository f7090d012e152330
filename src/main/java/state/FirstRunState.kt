package state

/** Which of the first-run screens is up. */
object FirstRunState {
    var getStartedActive = false
    var isIntroRunning = false
}
