package binding;

import android.view.View;

/** View binding of a mode bar of the live camera (filter or original): its container. */
public final class ModeBarBinding {
    public final View container;

    public ModeBarBinding(View container) {
        this.container = container;
    }
}
