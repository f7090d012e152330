package callbacks;

import android.app.Activity;
import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

import com.brilaro.adssdk.fcm.FCMService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A callback whose work the kind picks: 4 posts the notification built for the manager it was
 * built with, 11 closes the preview screen it was built with.
 */
public final class SwitchCallback implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public SwitchCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object argument) {
        switch (kind) {
            case 4:
                FCMService.postNotification((NotificationManager) target, (NotificationCompat.Builder) argument);
                return Unit.INSTANCE;
            case 11:
            default:
                ((Activity) target).finish();
                return Unit.INSTANCE;
        }
    }
}
