// Stand-in for Firebase Cloud Messaging's service (not served): nothing delivers pushes here. A
// delivered message is an intent whose extras are the data; handleIntent hands it on as a
// RemoteMessage, as the real service does.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun handleIntent(intent: Intent?) {
        val extras = intent?.extras ?: return
        onMessageReceived(RemoteMessage(extras.keySet().mapNotNull { key -> extras.getString(key)?.let { key to it } }.toMap()))
    }

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleIntent(intent)
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
