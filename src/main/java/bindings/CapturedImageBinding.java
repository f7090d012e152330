/*
 * Holds the views of the captured picture layout, all supplied by the caller already found, so
 * this class neither inflates nor looks anything up. The picture is an ImageFilterView and the
 * four action controls are typed ImageButton.
 */
package bindings;

import android.widget.ImageButton;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the captured picture, R.layout.activity_captured_image. */
public final class CapturedImageBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout bottomBar;
    public final ImageButton backButton;
    public final ImageButton downloadButton;
    public final ImageButton editButton;
    public final ImageButton shareButton;
    public final ImageFilterView image;

    /**
     * Parameter order differs from field order: back, bottom bar, download, edit, image, share;
     * several parameters share the ImageButton type, so a swapped pair still compiles.
     */
    public CapturedImageBinding(ConstraintLayout root, ImageButton backButton, ConstraintLayout bottomBar,
                                ImageButton downloadButton, ImageButton editButton, ImageFilterView image,
                                ImageButton shareButton) {
        this.root = root;
        this.backButton = backButton;
        this.bottomBar = bottomBar;
        this.downloadButton = downloadButton;
        this.editButton = editButton;
        this.image = image;
        this.shareButton = shareButton;
    }
}
