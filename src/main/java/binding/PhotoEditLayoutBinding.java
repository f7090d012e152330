/*
 * Binds the photo editor layout: inflate builds it without a parent, and the private constructor
 * finds the picture, progress bar, edit panel, tool list and buttons by id once, keeping them as
 * final fields. The picture is a ConstraintLayout ImageFilterView, a view that can adjust
 * saturation, contrast and warmth of its drawable.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

/** View binding of the photo editor, R.layout.photo_edit_layout. */
public final class PhotoEditLayoutBinding {
    public final View root;
    public final ImageFilterView imageView;
    public final View originalLabel;
    public final ProgressBar progressBar;
    public final View editPanel;
    public final RecyclerView toolsList;
    public final View resetButton;
    public final View backButton;
    public final View saveButton;

    /**
     * Each field is final and found only here, so a view replaced in the tree later is not seen
     * through this binding.
     */
    private PhotoEditLayoutBinding(View root) {
        this.root = root;
        this.imageView = root.findViewById(R.id.imageView);
        this.originalLabel = root.findViewById(R.id.originalLabel);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.editPanel = root.findViewById(R.id.editPanel);
        this.toolsList = root.findViewById(R.id.toolsList);
        this.resetButton = root.findViewById(R.id.resetButton);
        this.backButton = root.findViewById(R.id.backButton);
        this.saveButton = root.findViewById(R.id.saveButton);
    }

    public static PhotoEditLayoutBinding inflate(LayoutInflater inflater) {
        // The layout's top view is returned unattached, with no parent to apply its layout_
        // attributes.
        return new PhotoEditLayoutBinding(inflater.inflate(R.layout.photo_edit_layout, null, false));
    }
}
