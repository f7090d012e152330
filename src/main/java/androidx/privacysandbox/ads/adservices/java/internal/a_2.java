/*
 * Acts as one callback object for many unrelated interfaces, each method casting the captured d
 * and e to the types it needs. The methods perform, a, apply, onFinished, g, matches,
 * onActivityCreated and onFailure ignore c and always use their own fixed casts. Only run branches
 * on c. An instance is therefore only meaningful through the interface its creator meant it for,
 * and any other call fails with a ClassCastException.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.preference.Preference;

import analytics.EventCollector;
import analytics.EventListener;

import async.PendingResult;

import checks.Requirements;

import com.applovin.exoplayer2.a.n_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.impl.sdk.utils.b_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.protobuf.GeneratedMessageLite;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.cameraX.face_detection.BaseImageAnalyzer;
import com.otaliastudios.cameraview.frame.Frame;
import com.telriro.premiumhelper.ui.preferences.common.OpenSettingsPreference;
import com.telriro.premiumhelper.ui.settings.PHSettingsActivity;

import completion.ActionCompletable;
import completion.PeekCompletable;

import dispatch.DispatchRunnable;

import fn.Condition;
import fn.Mapper;
import fn.Procedure;

import guard.Guard;

import inapp.Counter;
import inapp.CounterCache;
import inapp.CounterList;
import inapp.EventReporter;
import inapp.ListenerRegistry;
import inapp.MessageCallbacks;
import inapp.RecordCache;
import inapp.RecordStorage;

import intrinsics.NullChecks;

import java.util.Collection;

import jobs.StoreJob;

import listeners.EventFlags;
import listeners.ListenerList;

import maybes.Maybes;

import model.Limit;
import model.MessageInfo;

import noops.NoOps;

import records.Record;
import records.RecordList;

import support.SupportConfig;

import transport.Destination;

// Shared callback implementation; c selects what run() does, d and e hold the captured values.
public final class a_2 implements
        b_2.a_2, Guard.Section, ListenerList.FinishedCallback, Procedure, Mapper, Condition, OnFailureListener, Preference.c_2 {
    public final int c;
    public final Object d;
    public final Object e;

    /**
     * Nothing is checked here; wrong argument types only surface when a method casts them.
     */
    public a_2(int kind, Object target, Object payload) {
        this.c = kind;
        this.d = target;
        this.e = payload;
    }

    /**
     * Returns whatever the job's store yields for the captured destination.
     */
    @Override
    public final Object perform() {
        StoreJob job = (StoreJob) this.d;
        Destination destination = (Destination) this.e;
        return job.store.lookup(destination);
    }

    /**
     * Hooks completion of the pending result so the completer is told when it finishes, and
     * returns the captured e unchanged.
     */
    public final Object a(androidx.concurrent.futures.a_2 completer) {
        PendingResult pending = (PendingResult) this.d;
        NullChecks.checkNotNullParameter(pending, "$this_asListenableFuture");
        pending.whenComplete(new CoroutineAdapterKt$asListenableFuture$1$1(completer, pending));
        return this.e;
    }

    /**
     * Derives a new list by copying the current one into a builder and appending the captured
     * record, so the current list passed in is not modified. It then returns a PeekCompletable
     * over a write of the new list to the cache's storage, with a no-op action and an onWritten
     * callback that receives the cache and the new list.
     */
    @Override
    public final Object apply(Object p1) {
        RecordCache cache = (RecordCache) this.d;
        Record record = (Record) this.e;
        RecordList current = (RecordList) p1;
        RecordList defaultList = RecordCache.EMPTY;
        GeneratedMessageLite.a_2 builder = RecordList.toBuilder(current);
        builder.q();
        RecordList.add(record, (RecordList) builder.d);
        RecordList updated = (RecordList) builder.o();
        RecordStorage storage = cache.storage;
        com.airbnb.lottie.g_2 writeTask = new com.airbnb.lottie.g_2(2, storage, updated);
        ActionCompletable write = new ActionCompletable(writeTask);
        n_2 onWritten = new n_2(11, cache, updated);
        NoOps.EmptyAction noOp = NoOps.EMPTY_ACTION;
        return new PeekCompletable(write, noOp, onWritten);
    }

    /**
     * Rebuilds events.times from scratch, so no entries from an earlier call remain. For each key
     * in events.flags, in flag order, it copies the time the collector recorded under that key;
     * e.g. flag keys 3 and 7 give times entries for 3 and 7 only. The listener is notified only
     * after the whole map is filled.
     */
    @Override
    public final void onFinished(Object p1, EventFlags p2) {
        EventCollector collector = (EventCollector) this.d;
        EventListener listener = (EventListener) p1;
        EventListener.Events events = (EventListener.Events) p2;
        SparseArray<EventListener.EventTime> eventTimes = collector.eventTimes;
        SparseArray<EventListener.EventTime> times = events.times;
        times.clear();
        int index = 0;
        while (true) {
            SparseBooleanArray flags = events.flags;
            if (index >= flags.size()) {
                break;
            }
            Requirements.checkArgument(index >= 0 && index < flags.size());
            int keyAt = flags.keyAt(index);
            EventListener.EventTime eventTime = eventTimes.get(keyAt);
            // fails fast when no event time was recorded for this flag
            eventTime.getClass();
            times.append(keyAt, eventTime);
            index++;
        }
        listener.onEvents();
    }

    /**
     * Builds a support config from the preference's two required emails and its optional Q value,
     * then opens the settings activity with that config as intent extras. It returns true after
     * starting the activity.
     */
    @Override
    public final boolean g(Preference preference) {
        OpenSettingsPreference settingsPreference = (OpenSettingsPreference) this.d;
        Context context = (Context) this.e;
        NullChecks.checkNotNullParameter(settingsPreference, "this$0");
        NullChecks.checkNotNullParameter(context, "$context");
        NullChecks.checkNotNullParameter(preference, "it");
        String supportEmail = settingsPreference.O;
        NullChecks.checkNotNullParameter(supportEmail, "supportEmail");
        String supportEmailVip = settingsPreference.P;
        NullChecks.checkNotNullParameter(supportEmailVip, "supportEmailVip");
        String optional = settingsPreference.Q;
        // A null Q is passed through as null.
        String optionalValue = optional == null ? null : optional;
        SupportConfig config = new SupportConfig(supportEmail, supportEmailVip, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, true, optionalValue);
        int settingsFlag = PHSettingsActivity.c;
        Intent intent = new Intent(context, PHSettingsActivity.class);
        intent.putExtras(config.toBundle());
        context.startActivity(intent);
        return true;
    }

    /**
     * Keeps counters whose age is at most the limit's window. With now 10000, timestamp 4000 and
     * window 5000, the age is 6000 and the result is false. With timestamp 6000 the age is 4000
     * and the result is true, and an age exactly equal to the window is also kept.
     */
    @Override
    public final boolean matches(Object p1) {
        CounterCache cache = (CounterCache) this.d;
        Limit limit = (Limit) this.e;
        Counter counter = (Counter) p1;
        CounterList defaultCounters = CounterCache.EMPTY;
        return !(cache.clock.now() - counter.getTimestamp() > limit.getWindow());
    }

    /**
     * Only valid for the ad unit detail activity, since p1 is cast to it before the static helper
     * is called.
     */
    @Override
    public final void onActivityCreated(Activity p1) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.d, (o_2) this.e,
                (MaxDebuggerAdUnitDetailActivity) p1);
    }

    /**
     * Logs the failure and then calls a() on the frame; a null frame is allowed and simply
     * skipped.
     */
    @Override
    public final void onFailure(Exception p1) {
        BaseImageAnalyzer analyzer = (BaseImageAnalyzer) this.d;
        Frame frame = (Frame) this.e;
        NullChecks.checkNotNullParameter(analyzer, "this$0");
        NullChecks.checkNotNullParameter(p1, "exception");
        Log.d("analyzeLocal", "analyzeLocal: got Failure " + p1.getMessage());
        Log.d("analyzeLocal", "onfail: base " + p1.getMessage());
        if (frame != null) {
            frame.a();
        }
    }

    @Override
    public final void run() {
        int kind = this.c;
        Object payload = this.e;
        Object target = this.d;
        // Kind 4 handles a message dismissal and kind 6 stores a record list. Every other kind
        // falls to the default branch and is treated as a counter cache update.
        switch (kind) {
            case 4: {
                MessageCallbacks callbacks = (MessageCallbacks) target;
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType type = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) payload;
                EventReporter reporter = callbacks.reporter;
                MessageInfo message = callbacks.message;
                // Muted messages skip the installation-id lookup and the dismiss event, but
                // registered listeners below are still notified.
                if (!message.details.muted) {
                    Task installationId = reporter.installations.getId();
                    com.applovin.exoplayer2.a.z_2 onId = new com.applovin.exoplayer2.a.z_2(reporter, message, type);
                    // The success callback runs on the reporter's executor, not on the thread that
                    // completes the task.
                    installationId.addOnSuccessListener(reporter.executor, onId);
                    reporter.logEvent(message, "fiam_dismiss", false);
                }
                ListenerRegistry registry = reporter.listeners;
                // Each registered entry gets its own DispatchRunnable, submitted separately to the
                // registry's executor, so listeners are not called inline.
                for (ListenerRegistry.Entry entry : (Collection<ListenerRegistry.Entry>) registry.entries.values()) {
                    DispatchRunnable task = new DispatchRunnable(17, entry, message);
                    registry.executor.execute(task);
                }
                return;
            }
            case 6: {
                RecordCache cache = (RecordCache) target;
                RecordList list = (RecordList) payload;
                RecordList defaultList = RecordCache.EMPTY;
                // Replaces the cached value outright with the given list.
                cache.cached = Maybes.of(list);
                return;
            }
            default: {
                CounterCache cache = (CounterCache) target;
                CounterList counters = (CounterList) payload;
                CounterList defaultCounters = CounterCache.EMPTY;
                // Same replacement for counter lists.
                cache.cached = Maybes.of(counters);
                return;
            }
        }
    }
}
