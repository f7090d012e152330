package ui.screens;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.j_2;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.get_started.GetStarted;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.intro_screen.IntroScreens;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.templates.TemplatesActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs.SimpleDialog;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState;
import com.yandex.div.core.view2.errors.ErrorModel;
import com.yandex.div.core.view2.errors.ErrorView;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.ui.rate.RateBarDialog;

import errorstate.ErrorViewState;

import gl.ColorspaceFilter;
import gl.StickerEvent;
import gl.StickerEventListener;

import binding.ActivityIntroBinding;
import binding.ActivityTemplatesBinding;

import app.dialog.AppUtilsKt;
import app.dialog.ThemeDialog;

import functions.Callback1;

import prompt.PromptDialog;

import select.SelectView;

import strings.StringExtensions;

import java.util.List;
import java.util.Stack;

// Click handler shared by several screens; the id selects the behaviour.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * The target must be of the type that the selected branch casts to, or onClick throws
     * ClassCastException.
     */
    public final int id;
    public final Object target;

    public ClickDispatcher(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ViewPager2 viewPager2;
        Integer currentItem = null;
        ViewPager2 pager = null;
        ImageView imageView;
        String portraitPath;
        switch (this.id) {
            // Moves the intro pager forward one page at a time, from 0 through 3. On page 3 it
            // stores "intro_complete", opens MainActivity and finishes. If the binding or pager is
            // missing, nothing happens.
            case 0:
                IntroScreens screens = (IntroScreens) this.target;
                try {
                    ActivityIntroBinding introBinding = screens.binding;
                    if (introBinding != null && (viewPager2 = (ViewPager2) introBinding.pager) != null) {
                        currentItem = Integer.valueOf(viewPager2.getCurrentItem());
                    }
                    if (currentItem != null && currentItem.intValue() == 0) {
                        ActivityIntroBinding introBinding2 = screens.binding;
                        pager = introBinding2 != null ? (ViewPager2) introBinding2.pager : null;
                        if (pager != null) {
                            pager.setCurrentItem(1);
                        }
                    } else if (currentItem != null && currentItem.intValue() == 1) {
                        ActivityIntroBinding introBinding3 = screens.binding;
                        if (introBinding3 != null) {
                            pager = (ViewPager2) introBinding3.pager;
                        }
                        if (pager != null) {
                            pager.setCurrentItem(2);
                        }
                    } else if (currentItem != null && currentItem.intValue() == 2) {
                        ActivityIntroBinding introBinding4 = screens.binding;
                        if (introBinding4 != null) {
                            pager = (ViewPager2) introBinding4.pager;
                        }
                        if (pager != null) {
                            pager.setCurrentItem(3);
                        }
                    } else if (currentItem != null && currentItem.intValue() == 3) {
                        PremiumHelper helper = PremiumHelper.a_2.a();
                        helper.f.m(Boolean.TRUE, "intro_complete");
                        screens.startActivity(new Intent(screens, MainActivity.class));
                        screens.finish();
                    }
                    return;
                } catch (Exception e) {
                    // Any exception while paging sends the user to GetStarted instead and closes
                    // the intro.
                    screens.startActivity(new Intent(screens, GetStarted.class));
                    screens.finish();
                    return;
                }
            // The path is tested for /fullscreen/, /square/ and /post/, in that order. The first
            // match is passed to StringExtensions.replace with /portrait/. With no match, the path
            // is used as is.
            case 1:
                TemplatesActivity templatesActivity = (TemplatesActivity) this.target;
                try {
                    String currentPath = templatesActivity.templatePath;
                    if (currentPath != null) {
                        if (kotlin.text.b_2.Q0(currentPath, "/fullscreen/", false)) {
                            String fullscreenPath = templatesActivity.templatePath;
                            portraitPath = fullscreenPath != null ? StringExtensions.replace(fullscreenPath, "/fullscreen/", "/portrait/", false) : null;
                        } else {
                            String squareCheckPath = templatesActivity.templatePath;
                            if (squareCheckPath != null && kotlin.text.b_2.Q0(squareCheckPath, "/square/", false)) {
                                String squarePath = templatesActivity.templatePath;
                                portraitPath = squarePath != null ? StringExtensions.replace(squarePath, "/square/", "/portrait/", false) : null;
                            } else {
                                String postCheckPath = templatesActivity.templatePath;
                                if (postCheckPath != null && kotlin.text.b_2.Q0(postCheckPath, "/post/", false)) {
                                    String postPath = templatesActivity.templatePath;
                                    portraitPath = postPath != null ? StringExtensions.replace(postPath, "/post/", "/portrait/", false) : null;
                                } else {
                                    portraitPath = templatesActivity.templatePath;
                                }
                            }
                        }
                        j_2<Drawable> request = com.bumptech.glide.b_2.b(templatesActivity).c(templatesActivity).m(portraitPath);
                        ActivityTemplatesBinding activityTemplatesBinding = templatesActivity.binding;
                        // The image load and frame highlighting happen only when the binding and
                        // templateImage exist.
                        if (activityTemplatesBinding != null && (imageView = activityTemplatesBinding.templateImage) != null) {
                            request.D(imageView);
                            // Only the portrait frame gets the border; the other three frames have
                            // their backgrounds cleared.
                            ActivityTemplatesBinding activityTemplatesBinding2 = templatesActivity.binding;
                            View view2 = activityTemplatesBinding2 != null ? activityTemplatesBinding2.postFrame : null;
                            if (view2 != null) {
                                view2.setBackground(null);
                            }
                            ActivityTemplatesBinding activityTemplatesBinding3 = templatesActivity.binding;
                            View view3 = activityTemplatesBinding3 != null ? activityTemplatesBinding3.portraitFrame : null;
                            if (view3 != null) {
                                view3.setBackground(com.google.android.play.core.appupdate.e_2.S(templatesActivity, R.drawable.templates_border));
                            }
                            ActivityTemplatesBinding activityTemplatesBinding4 = templatesActivity.binding;
                            View view4 = activityTemplatesBinding4 != null ? activityTemplatesBinding4.fullscreenFrame : null;
                            if (view4 != null) {
                                view4.setBackground(null);
                            }
                            ActivityTemplatesBinding activityTemplatesBinding5 = templatesActivity.binding;
                            // This reassigns the click parameter, so from here on view no longer
                            // refers to the clicked view.
                            view = activityTemplatesBinding5 != null ? activityTemplatesBinding5.squareFrame : null;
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
                // applies the same segment mapping to EditorState.selectedTemplatePath and stores
                // the template that findTemplate returns.
                try {
                    String selectedPath = EditorState.selectedTemplatePath;
                    if (selectedPath != null) {
                        portraitPath = kotlin.text.b_2.Q0(selectedPath, "/fullscreen/", false) ? StringExtensions.replace(selectedPath, "/fullscreen/", "/portrait/", false) : kotlin.text.b_2.Q0(selectedPath, "/square/", false) ? StringExtensions.replace(selectedPath, "/square/", "/portrait/", false) : kotlin.text.b_2.Q0(selectedPath, "/post/", false) ? StringExtensions.replace(selectedPath, "/post/", "/portrait/", false) : EditorState.selectedTemplatePath;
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
            case 2:
                SimpleDialog simpleDialog = (SimpleDialog) this.target;
                simpleDialog.dismiss();
                return;
            case 3:
                Callback1 action = (Callback1) this.target;
                // ignore clicks that come within a second of the previous one
                if (SystemClock.elapsedRealtime() - AppUtilsKt.lastUpdateTime >= 1000) {
                    AppUtilsKt.lastUpdateTime = SystemClock.elapsedRealtime();
                    action.invoke(view);
                    return;
                }
                return;
            case 4:
                ThemeDialog themeDialog = (ThemeDialog) this.target;
                themeDialog.dismiss();
                return;
            case 5:
                ErrorView errorView = (ErrorView) this.target;
                ErrorModel errorModel = errorView.d;
                ErrorModel errorModel2 = errorView.d;
                errorModel.a(ErrorViewState.copy(errorModel2.g, true, 0, 0, null, null, 30));
                return;
            case 6:
                SelectView selectView = (SelectView) this.target;
                SelectView.SelectPopup bottomSheetDialog = selectView.popup;
                ListView listView = bottomSheetDialog.getListView();
                // Moves the selection back to the first item after any headers before the popup is
                // shown.
                if (listView != null) {
                    listView.setSelectionAfterHeaderView();
                }
                bottomSheetDialog.show();
                return;
            case 7:
                RateBarDialog rateBarDialog = (RateBarDialog) this.target;
                // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
                // once state has been saved.
                rateBarDialog.dismissAllowingStateLoss();
                return;
            case 8:
                PromptDialog promptDialog = (PromptDialog) this.target;
                promptDialog.dismissAllowingStateLoss();
                return;
            // Every id not listed above, including unexpected ones, treats the target as a
            // StickerEvent.
            default:
                StickerEvent stickerEvent = (StickerEvent) this.target;
                ColorspaceFilter colorspaceFilter = stickerEvent.owner;
                if (colorspaceFilter != null) {
                    View removedView = stickerEvent.view;
                    androidx.viewpager2.widget.d_2 viewState = colorspaceFilter.viewState;
                    // The view is removed and pushed only when viewState.b returns true.
                    // viewState.c runs only when a listener is set, just before the listener is
                    // told the view type.
                    if (viewState.b(removedView)) {
                        colorspaceFilter.parentView.removeView(removedView);
                        ((List) viewState.e).remove(removedView);
                        ((Stack) viewState.f).push(removedView);
                        StickerEventListener listener = colorspaceFilter.listener;
                        if (listener != null) {
                            viewState.c();
                            listener.onViewRemoved(stickerEvent.viewType);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
