package util;

import android.view.View;

/** The view lookup of the hand-written view bindings: the view with the id inside the root, or null. */
public final class ViewBindingUtils {
    private ViewBindingUtils() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return rootView.findViewById(id);
    }
}
