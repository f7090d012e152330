/*
 * Registers the app's push-message service by inheriting FCMService; both overrides only forward
 * to the parent, whose handleIntent does the notification work.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.data.service;

import com.google.firebase.messaging.RemoteMessage;
import com.brilaro.adssdk.fcm.FCMService;

public final class FcmServiceProject extends FCMService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
    }
}
