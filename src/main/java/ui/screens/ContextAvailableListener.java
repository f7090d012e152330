/*
 * Injects a HiltBaseActivity the first time a context becomes available. It sets the activity's
 * injected flag, then passes the activity to the injector returned by generatedComponent.
 */
package ui.screens;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.intro_screen.IntroScreens;

public final class ContextAvailableListener implements OnContextAvailableListener {

    public final HiltBaseActivity activity;

    public ContextAvailableListener(HiltBaseActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltBaseActivity hiltBaseActivity = this.activity;
        // The flag is set before injecting, so later context callbacks skip injection even if
        // inject threw.
        if (!hiltBaseActivity.injected) {
            hiltBaseActivity.injected = true;
            ComponentInjector injector = (ComponentInjector) hiltBaseActivity.generatedComponent();
            // the generated injector expects an IntroScreens instance
            IntroScreens screens = (IntroScreens) hiltBaseActivity;
            injector.inject(screens);
        }
    }
}
