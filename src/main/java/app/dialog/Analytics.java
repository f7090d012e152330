/*
 * Forwards an event name to the given PremiumHelper's sendEvent and does nothing else.
 */
package app.dialog;

import com.telriro.premiumhelper.PremiumHelper;

public final class Analytics {
    /**
     * A null premiumHelper throws NullPointerException.
     */
    public static final void logEvent(PremiumHelper premiumHelper, String event) {
        premiumHelper.sendEvent(event);
    }
}
