/*
 * Adapts a Kotlin single-argument function to a Play services success listener, so a task's result
 * goes straight into that function.
 */
package app.zensato;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a success result to callback unchanged.
 */
public final class SuccessCallbackListener implements OnSuccessListener<Object> {
    public final Function1 callback;

    public SuccessCallbackListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object object) {
        // Whatever invoke returns is ignored.
        callback.invoke(object);
    }
}
