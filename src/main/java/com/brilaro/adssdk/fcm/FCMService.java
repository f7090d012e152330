/*
 * Turns incoming push messages into custom notifications. handleIntent clears notificationMap,
 * copies the extras whose keys appear in keysArray into it, lets the Firebase base class process
 * the intent, and if anything was collected asks canPostNotification to run a ServiceCallback.
 * onPermissionGranted, reachable through handlePermissionGranted, passes the map to
 * showNotification, which parses it, drops messages without usable text or with an empty app link,
 * and builds the notification on the channel named by channelID and channelName. sendNotification,
 * reachable through postNotification, posts a built notification under a random ID.
 */
package com.brilaro.adssdk.fcm;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

import logging.Logger;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import androidx.annotation.Keep;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.brilaro.adssdk.logger.Category;
import com.brilaro.adssdk.logger.Level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import kotlin.Pair;

import callbacks.SwitchCallback;

import pushdata.NotificationData;
import pushdata.NotificationParser;
import pushdata.ServiceCallback;

@Keep
public class FCMService extends FirebaseMessagingService {

    private final String channelID = "demo_channel";
    private final String channelName = "FCM Channel";
    /**
     * Only extras with exactly these keys are copied into notificationMap; every other key is
     * ignored.
     */
    private final String[] keysArray = {
            "title", "subTitle",
            "desc", "appLinkUrl", "iconUrl",
            "featureUrl", "notificationDesign",
    };
    /**
     * Instance state filled by handleIntent and read later by the notification step; the linked
     * map keeps keys in the order the extras were read.
     */
    private final Map<String, String> notificationMap = new LinkedHashMap<>();

    @Override
    public void onNewToken(String token) {
        // The token is not used here.
    }

    @Override
    public void handleIntent(Intent intent) {
        Category category = Category.FCM;
        try {
            // Each push starts empty, so values of an earlier push do not carry over.
            notificationMap.clear();
            BaseBundle bundle = (intent != null) ? intent.getExtras() : null;
            if (bundle != null) {
                Set<String> keySet = bundle.keySet();
                if (keySet != null) {
                    for (String key : keySet) {
                        // A key in keysArray whose string value is null is logged but not stored.
                        if (ArraysKt.contains(keysArray, key)) {
                            String value = bundle.getString(key);
                            if (value != null) {
                                notificationMap.put(key, value);
                            }
                            Logger.log(Level.DEBUG, category, "key:" + key + " value:" + value, null);
                        }
                    }
                }
            }
            // The base class still processes the intent after the extras are copied.
            super.handleIntent(intent);
            Logger.log(Level.DEBUG, category, "notification Data is empty:" + notificationMap.isEmpty(), null);
            // An empty map, as when no listed key had a value, posts nothing.
            if (!notificationMap.isEmpty()) {
                canPostNotification(new ServiceCallback(this, 0));
            }
        } catch (Exception exception) {
            // Errors are logged and swallowed so a malformed push does not escape the service.
            Logger.log(Level.ERROR, category, "exception parsing handle intent:" + exception.getMessage(), null);
        }
    }

    private final void canPostNotification(Function0<Unit> onGranted) {
        // Before Android 13 (TIRAMISU) no runtime permission is needed; from 13 on, the callback
        // runs only when POST_NOTIFICATIONS is granted, and otherwise the notification is dropped
        // without a log.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
            onGranted.invoke();
        }
    }

    private static final Unit onPermissionGranted(FCMService service) {
        Logger.log(Level.DEBUG, Category.FCM, "can post notifications ", null);
        service.showNotification(service.notificationMap);
        return Unit.INSTANCE;
    }

    private final void showNotification(Map<String, String> map) {
        try {
            NotificationData data = NotificationParser.parse(map);
            NotificationParser.prepare(data);
            // Skipped when title and description are both null or empty, and also when appLinkUrl
            // is present but empty; for example, title "Sale" with a null description and a null
            // appLinkUrl goes on to be posted.
            if ((data.title == null || data.title.length() == 0) && (data.description == null || data.description.length() == 0)) {
            } else if (data.appLinkUrl != null && data.appLinkUrl.length() == 0) {
            } else {
                // Null design and feature URL become empty strings.
                Pair<Integer, Integer> layouts = NotificationParser.resolveLayouts((data.notificationDesign == null) ? "" : data.notificationDesign, (data.featureUrl == null) ? "" : data.featureUrl);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Without a notification manager nothing is posted.
                if (notificationManager == null) {
                    return;
                } else {
                    // The first and second values of the layout pair go to separate arguments of
                    // buildCustomNotification, and the SwitchCallback is built around the same
                    // manager.
                    NotificationUtils.buildCustomNotification(notificationManager, channelID, channelName, channelID, this, layouts.getFirst(), data, layouts.getSecond(), new SwitchCallback(notificationManager, 4));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static final Unit sendNotification(NotificationManager notificationManager, NotificationCompat.Builder builder) {
        // A fresh random int ID makes each push normally add a new notification rather than update
        // an earlier one.
        notificationManager.notify(new Random().nextInt(), builder.build());
        return Unit.INSTANCE;
    }

    /**
     * Public static bridge so code outside this class can reach the private sendNotification.
     */
    public static Unit postNotification(NotificationManager manager, NotificationCompat.Builder builder) {
        return sendNotification(manager, builder);
    }

    /**
     * Public static bridge so code outside this class can reach the private onPermissionGranted.
     */
    public static Unit handlePermissionGranted(FCMService service) {
        return onPermissionGranted(service);
    }
}
