/*
 * Connects Firebase Remote Config to PremiumHelper's remoteConfig holder and suspends until the
 * settings are applied. The app config's debug flag sets both the holder's debug mode and the
 * interval passed to the settings builder. On the normal path the coroutine is resumed by
 * RemoteConfigSettingsContinuation. If building or submitting the settings throws, it is resumed
 * with that error instead.
 */
package com.telriro.premiumhelper

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import kotlinx.coroutines.suspendCancellableCoroutine
import remoteconfig.RemoteConfigSettingsContinuation
import kotlin.coroutines.resumeWithException

private suspend fun PremiumHelper.remoteConfigTask() {
    val isDebug = configuration.appConfig.isDebugMode()

    remoteConfig.setDebugMode(isDebug)
    // getInstance throws IllegalStateException when no default FirebaseApp exists, so the app is
    // initialized from the application and the lookup is retried.
    val firebase = try {
        FirebaseRemoteConfig.getInstance()
    } catch (e: IllegalStateException) {
        FirebaseApp.initializeApp(application)
        FirebaseRemoteConfig.getInstance()
    }

    remoteConfig.firebaseRemoteConfig = firebase

    StartupPerformanceTracker.getInstance().startupData?.setRemoteConfigStartTimestamp(System.currentTimeMillis())

    suspendCancellableCoroutine<Unit> { continuation ->
        try {
            val interval = if (isDebug) 0L else 43200L
            val builder = FirebaseRemoteConfigSettings.Builder()
            builder.a(interval)
            val settings = builder.build()

            val now = System.currentTimeMillis()
            remoteConfig.firebaseRemoteConfig.setConfigSettingsAsync(settings)
                .continueWithTask(
                    RemoteConfigSettingsContinuation(
                        remoteConfig,
                        now,
                        isDebug,
                        continuation
                    )
                )
        } catch (unexpected: Throwable) {
            // When setup fails synchronously, the end timestamp is recorded here, and the
            // continuation is resumed only if it is still active.
            StartupPerformanceTracker.getInstance().startupData?.setRemoteConfigEndTimestamp(System.currentTimeMillis())

            if (continuation.isActive) continuation.resumeWithException(unexpected)
        }
    }
}
