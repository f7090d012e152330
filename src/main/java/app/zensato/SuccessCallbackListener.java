package app.zensato;

import com.google.android.gms.tasks.OnSuccessListener;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.effects.EffectsActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.oil_free.OilFreeActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.smooth.SmoothActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.tone.ToneActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a success result to callback unchanged; kind only decides which activity's constant is
 * read first.
 */
public final class SuccessCallbackListener implements OnSuccessListener<Object> {
    public final int kind;
    public final Function1 callback;

    public SuccessCallbackListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object object) {
        // Kinds 0 to 3 belong to body shaper, effects, oil free and smooth; any other value,
        // including negative ones, falls to the tone branch.
        switch (kind) {
            case 0: {
                int i = ZensaToActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 1: {
                int i2 = EffectsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 2: {
                int i3 = OilFreeActivity.NO_FACE_CODE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 3: {
                int i4 = SmoothActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            default: {
                int i5 = ToneActivity.DEFAULT_TONE_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
        }
    }
}
