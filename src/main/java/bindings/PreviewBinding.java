/*
 * Holds views of the creation preview layout that the caller has already found; it neither
 * inflates nor looks anything up. The picture is the project's TouchImageView and the name is a
 * TextView.
 */
package bindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.TouchImageView;

/** View binding of the creation preview, R.layout.activity_preview. */
public final class PreviewBinding {
    public final ConstraintLayout root;
    public final ImageButton shareButton;
    public final ImageButton deleteButton;
    public final ImageView editButton;
    public final ImageButton backButton;
    public final TouchImageView image;
    public final TextView name;

    /**
     * editButton is taken as an ImageView while the other actions are ImageButtons; since
     * ImageButton extends ImageView an ImageButton may still be passed there, but not the other
     * way round.
     */
    public PreviewBinding(ConstraintLayout root, ImageButton shareButton, ImageButton deleteButton, ImageView editButton,
                          ImageButton backButton, TouchImageView image, TextView name) {
        this.root = root;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.backButton = backButton;
        this.image = image;
        this.name = name;
    }
}
