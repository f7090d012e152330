/*
 * Holds the sticker screen's views, looked up once by id in the layout that inflate builds;
 * photoEditorView is the PhotoEditor library's view. Unlike the other bindings here, it also
 * offers getRoot, which returns the same root field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/** View binding of R.layout.activity_sticker. */
public final class ActivityStickerBinding {
    public final View root;
    public final PhotoEditorView photoEditorView;
    public final RecyclerView recycler;
    public final View done;
    public final View cancel;
    public final View progressBar;

    private ActivityStickerBinding(View root) {
        this.root = root;
        photoEditorView = root.findViewById(R.id.photoEditorView);
        recycler = root.findViewById(R.id.recycler);
        done = root.findViewById(R.id.done);
        cancel = root.findViewById(R.id.cancel);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public View getRoot() {
        return root;
    }

    /**
     * No parent is passed, so root stays detached until the caller places it.
     */
    public static ActivityStickerBinding inflate(LayoutInflater inflater) {
        return new ActivityStickerBinding(inflater.inflate(R.layout.activity_sticker, null, false));
    }
}
