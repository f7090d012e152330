package app.zensato;

import android.content.Context;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity;

public final class ContextAvailableListener implements c.b_2 {
    public final InjectableActivity component;

    public ContextAvailableListener(InjectableActivity component) {
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag keeps onActivityReady to one call per instance; the cast requires the component
        // to be a ZensaToActivity.
        if (!component.injected) {
            component.injected = true;
            ((ActivityReadyCallback) component.generatedComponent()).onActivityReady((ZensaToActivity) component);
        }
    }
}
