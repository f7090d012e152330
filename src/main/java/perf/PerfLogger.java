/*
 * Writes formatted messages to the Android log under the tag FirebasePerformance, but only while
 * enabled is true, and it stays false until a caller sets it. One lazily created instance is
 * shared through getInstance. Its constructor also makes sure a shared ViewUtils exists.
 */
package perf;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    public static volatile PerfLogger instance;
    public boolean enabled;
    public final ViewUtils logger;

    public PerfLogger() {
        enabled = false;
        ViewUtils defaultUtils;
        // Locking on ViewUtils.class stops two threads from each creating a default ViewUtils; the
        // first caller creates it with type 0.
        synchronized (ViewUtils.class) {
            if (ViewUtils.defaultInstance == null) {
                ViewUtils.defaultInstance = new ViewUtils(0);
            }
            defaultUtils = ViewUtils.defaultInstance;
        }
        logger = defaultUtils;
    }

    public static PerfLogger getInstance() {
        // Double-checked lazy creation. Because the field is volatile, a thread that sees a
        // non-null instance also sees it fully built.
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void infoFormat(String message, Object... args) {
        if (enabled) {
            // Locale.ENGLISH formats numbers the same way on every device, so a value such as 1.5
            // is never written as 1,5.
            message = String.format(Locale.ENGLISH, message, args);
            Log.i("FirebasePerformance", message);
        }
    }

    public final void warnFormat(String message, Object... args) {
        if (enabled) {
            message = String.format(Locale.ENGLISH, message, args);
            Log.w("FirebasePerformance", message);
        }
    }

    public final void warn(String message) {
        if (enabled) {
            Log.w("FirebasePerformance", message);
        }
    }

    public final void debug(String message) {
        if (enabled) {
            Log.d("FirebasePerformance", message);
        }
    }

    public final void debugFormat(String message, Object... args) {
        if (enabled) {
            message = String.format(Locale.ENGLISH, message, args);
            Log.d("FirebasePerformance", message);
        }
    }

    public final void errorFormat(String message, Object... args) {
        if (enabled) {
            message = String.format(Locale.ENGLISH, message, args);
            Log.e("FirebasePerformance", message);
        }
    }
}
