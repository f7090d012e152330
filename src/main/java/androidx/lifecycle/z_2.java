/*
 * Tracks app-wide lifecycle state from activity callbacks and reports it through one shared
 * LifecycleRegistry. The callback in j counts started activities in c and, through a(), resumed
 * activities in d. Only the first start or resume of a run can fire an event, and the e and f
 * flags keep ON_START and ON_RESUME from being dispatched twice.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import handlers.DeferredTask;
import intrinsics.NullChecks;

public final class z_2 implements LifecycleOwner {
    /**
     * Single shared instance, so every activity callback updates the same counters and registry.
     */
    public static final z_2 k = new z_2();
    // number of resumed activities
    public int d;
    // handler the delayed task i is posted to
    public Handler g;
    // true while ON_RESUME has still to be dispatched
    public boolean e = true;
    // true while ON_START has still to be dispatched
    public boolean f = true;
    // number of started activities
    public int c;
    /**
     * Also returned by getLifecycle, so observers see exactly the events dispatched here.
     */
    public final LifecycleRegistry h = new LifecycleRegistry(this);
    public final DeferredTask i = new DeferredTask(this, 2);
    public final b0_2.a_2 j = new b0_2.a_2() {
        @Override
        public final void a() {
        }

        @Override
        public final void onStart() {
            z_2 owner = z_2.this;
            owner.c = owner.c + 1;
            // Only the transition from 0 to 1 started activities matters, e.g. a second activity
            // starting with c going from 1 to 2 does nothing.
            if (owner.c == 1) {
                if (owner.f) {
                    owner.h.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    owner.f = false;
                }
            }
        }

        @Override
        public final void onResume() {
            z_2.this.a();
        }
    };

    public static final class a_2 {
        public static final void a(Activity activity, Application.ActivityLifecycleCallbacks callback) {
            NullChecks.checkNotNullParameter(activity, "activity");
            NullChecks.checkNotNullParameter(callback, "callback");
            activity.registerActivityLifecycleCallbacks(callback);
        }
    }

    public final void a() {
        this.d = this.d + 1;
        // Same 0-to-1 rule for resumed activities.
        if (this.d == 1) {
            if (this.e) {
                this.h.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                this.e = false;
            } else {
                // If ON_RESUME was already dispatched, a resume instead cancels the pending
                // delayed task i, so g must already be set by then or checkNotNull fails.
                Handler handler = this.g;
                NullChecks.checkNotNull(handler);
                handler.removeCallbacks(this.i);
            }
        }
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.h;
    }
}
