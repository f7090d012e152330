package bindings;

import android.widget.ImageButton;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the captured picture (layout 0x7f0d0022, R.layout.activity_captured_image). */
public final class CapturedImageBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout firstView;
    public final ImageButton secondView;
    public final ImageButton thirdView;
    public final ImageButton fourthView;
    public final ImageButton fifthView;
    public final ImageFilterView sixthView;

    public CapturedImageBinding(ConstraintLayout root, ImageButton backButton, ConstraintLayout bottomBar,
                                ImageButton downloadButton, ImageButton editButton, ImageFilterView image,
                                ImageButton shareButton) {
        this.root = root;
        this.secondView = backButton;
        this.firstView = bottomBar;
        this.thirdView = downloadButton;
        this.fourthView = editButton;
        this.sixthView = image;
        this.fifthView = shareButton;
    }
}
