package app.dialog;

import com.telriro.premiumhelper.PremiumHelper;

public final class Analytics {
    /**
     * A null premiumHelper throws NullPointerException at the field access.
     */
    public static final void trackEvent(PremiumHelper premiumHelper, String str) {
        premiumHelper.h.r(new cj.b_2(str));
    }
}
