/*
 * Routes clicks to one of three actions, chosen by the id given at construction. Id 1 treats
 * target as a TemplatesActivity. It loads the portrait variant of the current template into the
 * frame and marks the portrait button as selected, then sets the activity's templateModel from the
 * portrait variant of EditorState.selectedTransparent. Id 3 runs a Function1 on the clicked view,
 * but only if at least a second has passed since the last such click anywhere. Id 4 dismisses a
 * ThemeDialog, and any other id does nothing.
 */
package ui.screens;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.templates.TemplatesActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState;

import binding.ActivityTemplatesBinding;

import app.dialog.AppUtilsKt;
import app.dialog.ThemeDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.graphics.drawable.Drawable;

public final class ClickDispatcher implements View.OnClickListener {
    public final int id;
    public final Object target;

    /**
     * target must match the type the id expects: TemplatesActivity for 1, Function1 for 3 and
     * ThemeDialog for 4. A mismatch throws ClassCastException when the click arrives.
     */
    public ClickDispatcher(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView;
        String portraitPath;
        switch (this.id) {
            case 1:
                TemplatesActivity templatesActivity = (TemplatesActivity) this.target;
                try {
                    String currentPath = templatesActivity.templatePath;
                    // A null templatePath skips the image load and the highlighting, but the
                    // second try block below still runs.
                    if (currentPath != null) {
                        // The first of "/fullscreen/", "/square/" and "/post/" found, checked in
                        // that order, is replaced by "/portrait/", so "t/square/1.png" becomes
                        // "t/portrait/1.png". A path containing none of them is used unchanged.
                        if (kotlin.text.StringsKt.contains(currentPath, "/fullscreen/", false)) {
                            String fullscreenPath = templatesActivity.templatePath;
                            portraitPath = fullscreenPath != null ? kotlin.text.StringsKt.replace(fullscreenPath, "/fullscreen/", "/portrait/", false) : null;
                        } else {
                            String squareCheckPath = templatesActivity.templatePath;
                            if (squareCheckPath != null && kotlin.text.StringsKt.contains(squareCheckPath, "/square/", false)) {
                                String squarePath = templatesActivity.templatePath;
                                portraitPath = squarePath != null ? kotlin.text.StringsKt.replace(squarePath, "/square/", "/portrait/", false) : null;
                            } else {
                                String postCheckPath = templatesActivity.templatePath;
                                if (postCheckPath != null && kotlin.text.StringsKt.contains(postCheckPath, "/post/", false)) {
                                    String postPath = templatesActivity.templatePath;
                                    portraitPath = postPath != null ? kotlin.text.StringsKt.replace(postPath, "/post/", "/portrait/", false) : null;
                                } else {
                                    portraitPath = templatesActivity.templatePath;
                                }
                            }
                        }
                        RequestBuilder<Drawable> request = Glide.with(templatesActivity).load(portraitPath);
                        ActivityTemplatesBinding activityTemplatesBinding = templatesActivity.binding;
                        // The image load and frame highlighting happen only when the binding and
                        // imageViewFrame exist.
                        if (activityTemplatesBinding != null && (imageView = activityTemplatesBinding.imageViewFrame) != null) {
                            request.into(imageView);
                            // Of the four size buttons only ivPortrait gets the templates_border
                            // background and the other three are cleared, so portrait shows as
                            // selected whatever was highlighted before.
                            ActivityTemplatesBinding activityTemplatesBinding2 = templatesActivity.binding;
                            View view2 = activityTemplatesBinding2 != null ? activityTemplatesBinding2.ivPost : null;
                            if (view2 != null) {
                                view2.setBackground(null);
                            }
                            ActivityTemplatesBinding activityTemplatesBinding3 = templatesActivity.binding;
                            View view3 = activityTemplatesBinding3 != null ? activityTemplatesBinding3.ivPortrait : null;
                            if (view3 != null) {
                                view3.setBackground(ContextCompat.getDrawable(templatesActivity, R.drawable.templates_border));
                            }
                            ActivityTemplatesBinding activityTemplatesBinding4 = templatesActivity.binding;
                            View view4 = activityTemplatesBinding4 != null ? activityTemplatesBinding4.ivFullScreen : null;
                            if (view4 != null) {
                                view4.setBackground(null);
                            }
                            ActivityTemplatesBinding activityTemplatesBinding5 = templatesActivity.binding;
                            view = activityTemplatesBinding5 != null ? activityTemplatesBinding5.ivSquare : null;
                            if (view != null) {
                                view.setBackground(null);
                            }
                            Log.d("templateFileName", String.valueOf(portraitPath));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is a separate try block, so it still runs if the block above threw. It
                // applies the same segment mapping to EditorState.selectedTransparent and stores
                // the template that findTemplate returns.
                try {
                    String selectedPath = EditorState.selectedTransparent;
                    // When selectedTransparent is null nothing is assigned, so templateModel keeps
                    // its previous value.
                    if (selectedPath != null) {
                        // The checks run in the same order as above, fullscreen, then square, then
                        // post; a path with none of these segments reaches findTemplate as it is.
                        portraitPath = kotlin.text.StringsKt.contains(selectedPath, "/fullscreen/", false) ? kotlin.text.StringsKt.replace(selectedPath, "/fullscreen/", "/portrait/", false) : kotlin.text.StringsKt.contains(selectedPath, "/square/", false) ? kotlin.text.StringsKt.replace(selectedPath, "/square/", "/portrait/", false) : kotlin.text.StringsKt.contains(selectedPath, "/post/", false) ? kotlin.text.StringsKt.replace(selectedPath, "/post/", "/portrait/", false) : EditorState.selectedTransparent;
                        if (portraitPath != null) {
                            templatesActivity.templateModel = templatesActivity.findTemplate(portraitPath);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Every path through case 1 returns, so control never falls into this case.
            case 3:
                @SuppressWarnings("unchecked")
                Function1<View, Unit> action = (Function1<View, Unit>) this.target;
                // ignore clicks that come within a second of the previous one
                if (SystemClock.elapsedRealtime() - AppUtilsKt.lastUpdateTime >= 1000) {
                    // The time is recorded before the action runs, so a repeat click inside 1000
                    // ms is dropped: after a click at 5000 ms, one at 5600 is ignored and one at
                    // 6000 runs. lastUpdateTime lives in AppUtilsKt, so a click on one debounced
                    // view also blocks all the others for that second.
                    AppUtilsKt.lastUpdateTime = SystemClock.elapsedRealtime();
                    action.invoke(view);
                    return;
                }
                return;
            case 4:
                ThemeDialog themeDialog = (ThemeDialog) this.target;
                themeDialog.dismiss();
                return;
            default:
                // Ids with no case, such as 0 and 2, do nothing.
                return;
        }
    }
}
