/*
 * Receives the IntroScreens instance that ContextAvailableListener passes in for injection.
 */
package ui.screens;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.intro_screen.IntroScreens;

public interface ComponentInjector {
    void inject(IntroScreens screens);
}
