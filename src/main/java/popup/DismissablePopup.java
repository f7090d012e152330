package popup;

import android.widget.PopupWindow;

/** A popup that app.mimevia.TouchHandler closes on a touch outside it. */
public class DismissablePopup extends PopupWindow {
}
