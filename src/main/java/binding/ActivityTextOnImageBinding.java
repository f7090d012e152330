/*
 * Holds the text-on-image screen's views, looked up once by id in the layout that inflate builds.
 * Only photoEditorView has a specific type, the PhotoEditor library's view; the buttons and
 * progressBar are plain Views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/** View binding of R.layout.activity_text_on_image. */
public final class ActivityTextOnImageBinding {
    public final View root;
    public final PhotoEditorView photoEditorView;
    public final View progressBar;
    public final View btnSave;
    public final View button;
    public final View btnBack;
    public final View btnAdd;

    /**
     * Every lookup searches root's tree; a missing id leaves its field null.
     */
    private ActivityTextOnImageBinding(View root) {
        this.root = root;
        photoEditorView = root.findViewById(R.id.photoEditorView);
        progressBar = root.findViewById(R.id.progressBar);
        btnSave = root.findViewById(R.id.btnSave);
        button = root.findViewById(R.id.button);
        btnBack = root.findViewById(R.id.btnBack);
        btnAdd = root.findViewById(R.id.btnAdd);
    }

    /**
     * Inflated detached, with no parent.
     */
    public static ActivityTextOnImageBinding inflate(LayoutInflater inflater) {
        return new ActivityTextOnImageBinding(inflater.inflate(R.layout.activity_text_on_image, null, false));
    }
}
