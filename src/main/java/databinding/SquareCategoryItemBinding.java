/*
 * Holds the views of one square category item. Unlike the inflating bindings, the caller finds the
 * views and passes them all in, and the constructor only stores them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** View binding of R.layout.square_category_item. */
public final class SquareCategoryItemBinding {
    public final RelativeLayout root;
    public final View blk;
    public final ImageView image;
    public final ImageView imgTypeIcon;
    public final ImageView tick;

    public SquareCategoryItemBinding(RelativeLayout root, View blk, ImageView image, ImageView imgTypeIcon, ImageView tick) {
        this.root = root;
        this.blk = blk;
        this.image = image;
        this.imgTypeIcon = imgTypeIcon;
        this.tick = tick;
    }
}
