/*
 * Holds the templates screen's views, found once by id in the layout that inflate builds.
 * showRatio loads the ratio's template picture into imageViewFrame and puts the border on one of
 * ivSquare, ivPortrait, ivFullScreen and ivPost, while SaveDialogListener saves by calling
 * performClick on done. A missing id leaves its field null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.TouchImageView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/** View binding of R.layout.activity_templates. */
public final class ActivityTemplatesBinding {
    public final View root;
    public final ImageView imageViewFrame;
    /**
     * These are the four ratio buttons; showRatio gives the matching one the templates_border
     * background and clears the other three.
     */
    public final ImageView ivSquare;
    public final ImageView ivPortrait;
    public final ImageView ivFullScreen;
    public final ImageView ivPost;
    public final View squareTemplate;
    public final View portraitTemplate;
    public final View storyTemplate;
    public final View postTemplate;
    public final View addImage;
    public final View addStickerBtn;
    public final View addTemplateBtn;
    public final View backpress;
    /**
     * SaveDialogListener triggers this view's click, so whatever its click listener does also runs
     * for Save in the leave dialog.
     */
    public final View done;
    public final View constraintAllRatio;
    public final View constraintCapture;
    public final TouchImageView actualImage;
    public final SeekBar seekBar;
    public final PhotoEditorView stickerView;

    /**
     * Private: bindings come only from inflate, and a view of the wrong class throws
     * ClassCastException at its assignment.
     */
    private ActivityTemplatesBinding(View root) {
        this.root = root;
        imageViewFrame = root.findViewById(R.id.imageViewFrame);
        ivSquare = root.findViewById(R.id.ivSquare);
        ivPortrait = root.findViewById(R.id.ivPortrait);
        ivFullScreen = root.findViewById(R.id.ivFullScreen);
        ivPost = root.findViewById(R.id.ivPost);
        squareTemplate = root.findViewById(R.id.squareTemplate);
        portraitTemplate = root.findViewById(R.id.portraitTemplate);
        storyTemplate = root.findViewById(R.id.storyTemplate);
        postTemplate = root.findViewById(R.id.postTemplate);
        addImage = root.findViewById(R.id.addImage);
        addStickerBtn = root.findViewById(R.id.addStickerBtn);
        addTemplateBtn = root.findViewById(R.id.addTemplateBtn);
        backpress = root.findViewById(R.id.backpress);
        done = root.findViewById(R.id.done);
        constraintAllRatio = root.findViewById(R.id.constraintAllRatio);
        constraintCapture = root.findViewById(R.id.constraintCapture);
        actualImage = root.findViewById(R.id.actualImage);
        seekBar = root.findViewById(R.id.seekBar);
        stickerView = root.findViewById(R.id.stickerView);
    }

    /**
     * Inflated with no parent, so root is detached.
     */
    public static ActivityTemplatesBinding inflate(LayoutInflater inflater) {
        return new ActivityTemplatesBinding(inflater.inflate(R.layout.activity_templates, null, false));
    }
}
