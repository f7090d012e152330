package bindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.TouchImageView;

/** View binding of the creation preview (layout 0x7f0d002e, R.layout.activity_preview). */
public final class PreviewBinding {
    public final ConstraintLayout root;
    public final ImageButton firstView;
    public final ImageButton secondView;
    public final ImageView thirdView;
    public final ImageButton fourthView;
    public final TouchImageView fifthView;
    public final TextView sixthView;

    public PreviewBinding(ConstraintLayout root, ImageButton shareButton, ImageButton deleteButton, ImageView editButton,
                          ImageButton backButton, TouchImageView image, TextView name) {
        this.root = root;
        this.firstView = shareButton;
        this.secondView = deleteButton;
        this.thirdView = editButton;
        this.fourthView = backButton;
        this.fifthView = image;
        this.sixthView = name;
    }
}
