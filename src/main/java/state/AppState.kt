/*
 * A process-wide flag recording whether the splash has been seen; it resets whenever the process
 * restarts.
 */
package state

object AppState {
    var splashSeen = false
}
