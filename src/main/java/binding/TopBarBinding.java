package binding;

import android.view.View;
import android.widget.ImageButton;

/** View binding of the live camera's top bar: its drawer button opens the effects list. */
public final class TopBarBinding {
    public final View root;
    public final ImageButton drawer;

    public TopBarBinding(View root, ImageButton drawer) {
        this.root = root;
        this.drawer = drawer;
    }
}
