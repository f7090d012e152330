/*
 * Holds the root and the two image views of one template list item, passed in already found by the
 * caller; unlike the inflate-based bindings it looks nothing up itself.
 */
package binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of R.layout.item_templates. */
public final class AllCategoryItemBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final ImageView imgTypeIcon;

    public AllCategoryItemBinding(ConstraintLayout root, ImageView image, ImageView imgTypeIcon) {
        this.root = root;
        this.image = image;
        this.imgTypeIcon = imgTypeIcon;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
