/*
 * Binds the layout that shows one picture: inflate creates the tree with no parent, and the
 * constructor looks up the title, the picture and the share, delete, edit and back controls once,
 * storing them in final fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

/** View binding of R.layout.activity_single_view. */
public final class SingleViewBinding {
    public final View root;
    public final TextView textTitle;
    public final ImageView imageView;
    public final View shareButton;
    public final View deleteButton;
    public final View editButton;
    public final View backButton;

    /**
     * Only the title and the picture get specific types; the four controls are plain Views, enough
     * for click listeners.
     */
    private SingleViewBinding(View root) {
        this.root = root;
        textTitle = root.findViewById(R.id.textTitle);
        imageView = root.findViewById(R.id.imageView);
        shareButton = root.findViewById(R.id.shareButton);
        deleteButton = root.findViewById(R.id.deleteButton);
        editButton = root.findViewById(R.id.editButton);
        backButton = root.findViewById(R.id.backButton);
    }

    public static SingleViewBinding inflate(LayoutInflater inflater) {
        return new SingleViewBinding(inflater.inflate(R.layout.activity_single_view, null, false));
    }
}
