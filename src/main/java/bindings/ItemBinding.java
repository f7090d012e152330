/*
 * Holds the views of one frame list item, passed in by the caller: the root, the picture, the type
 * icon and a selected-flag layout, with getRoot returning the root.
 */
package bindings;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of R.layout.item_frames. */
public final class ItemBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final ImageView imgTypeIcon;
    public final ConstraintLayout selectedFlag;

    public ItemBinding(ConstraintLayout root, ImageView image, ImageView imgTypeIcon, ConstraintLayout selectedFlag) {
        this.root = root;
        this.image = image;
        this.imgTypeIcon = imgTypeIcon;
        this.selectedFlag = selectedFlag;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
