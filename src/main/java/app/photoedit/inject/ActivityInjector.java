/*
 * Contract for injecting dependencies into the main photo editor activity.
 */
package app.photoedit.inject;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.PhotoEditMainActivity;

public interface ActivityInjector {
    void inject(PhotoEditMainActivity main);
}
