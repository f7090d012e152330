/*
 * Pairs two image buttons in the order the caller passes them, with no lookup or checks.
 */
package binding;

import android.widget.ImageButton;

public final class BottomButtonsBinding {
    public final ImageButton firstButton;
    public final ImageButton secondButton;

    public BottomButtonsBinding(ImageButton first, ImageButton second) {
        firstButton = first;
        secondButton = second;
    }
}
