/*
 * Implemented by the generated component, which receives the activity once its context exists.
 */
package app.zensato;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity;

public interface ActivityReadyCallback {
    void onActivityReady(ZensaToActivity activity);
}
