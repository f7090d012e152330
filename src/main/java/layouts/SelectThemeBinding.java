/*
 * Holds the views of the theme picker dialog: the ConstraintLayout root, the cancel and OK texts,
 * and the dark and light theme images. The caller looks them up, and the constructor only stores
 * them.
 */
package layouts;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of R.layout.select_theme_dialog. */
public final class SelectThemeBinding {
    public final ConstraintLayout root;
    public final TextView cancelText;
    public final TextView okText;
    public final ImageView selectThemeDark;
    public final ImageView selectThemeLight;

    public SelectThemeBinding(ConstraintLayout root, TextView cancelText, TextView okText,
                              ImageView selectThemeDark, ImageView selectThemeLight) {
        this.root = root;
        this.cancelText = cancelText;
        this.okText = okText;
        this.selectThemeDark = selectThemeDark;
        this.selectThemeLight = selectThemeLight;
    }
}
