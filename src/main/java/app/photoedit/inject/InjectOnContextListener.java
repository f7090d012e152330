/*
 * Runs dependency injection into the photo editor the first time the host activity's context
 * becomes available, by asking the host's generated component to inject it; the host must be a
 * PhotoEditMainActivity or the cast throws ClassCastException.
 */
package app.photoedit.inject;

import android.content.Context;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.PhotoEditMainActivity;

public final class InjectOnContextListener implements contextaware.ContextReadyListener {

    public final InjectableActivity host;

    public InjectOnContextListener(InjectableActivity host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag makes any repeat callback a no-op.
        if (host.injected) return;
        host.injected = true;
        ((ActivityInjector) host.generatedComponent()).inject((PhotoEditMainActivity) host);
    }
}
