/*
 * Looks up each view of the skin tone layout once, right after inflating it, and keeps it in a
 * public final field so the screen using it needs no repeated findViewById calls. The only way in
 * is inflate, which builds the view tree with no parent; the private constructor then resolves
 * each id against that tree.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

/** View binding of the skin tone tool, R.layout.activity_tone. */
public final class ActivityToneBinding {
    /**
     * The top of the inflated tree; every other field is searched for beneath it.
     */
    public final View root;
    public final View backButton;
    public final View saveButton;
    public final ImageView mainImage;
    public final ImageView secondImage;
    public final View originalLabel;
    public final View touchArea;
    public final View detectingOverlay;
    public final View loadingView;
    public final SeekBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Each lookup searches only the root's own subtree, so an id absent from activity_tone leaves
     * its field null here instead of failing.
     */
    private ActivityToneBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.backButton);
        saveButton = root.findViewById(R.id.saveButton);
        mainImage = root.findViewById(R.id.mainImage);
        secondImage = root.findViewById(R.id.secondImage);
        originalLabel = root.findViewById(R.id.originalLabel);
        touchArea = root.findViewById(R.id.touchArea);
        detectingOverlay = root.findViewById(R.id.detectingOverlay);
        loadingView = root.findViewById(R.id.loadingView);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static ActivityToneBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's top view comes back unattached,
        // and its layout_ attributes have no parent to be resolved against until it is placed.
        return new ActivityToneBinding(inflater.inflate(R.layout.activity_tone, null, false));
    }
}
