/*
 * Adapts a single object to many unrelated callback interfaces, and an integer kind fixed at
 * construction picks which branch each callback runs. Each callback switches on that kind, and
 * kinds it does not list fall to its default branch, so one kind value can mean different things
 * in different methods. The callbacks cover cursor and byte conversion, JSON parsing of build-id
 * mappings and report parts, numeric and list validation, component creation from a container,
 * extractor and bundle factories, and a color transfer function. No state is shared beyond the
 * immutable kind, so calls need no particular order.
 */
package app.dispatch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.ViewGroup;

import app.util.AppUtils;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.aq;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.i.ac_2;
import com.applovin.exoplayer2.e.i.w_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import components.ComponentContainer;
import events.Event;
import model.BuildIdMapping;
import model.HighlightFilter;
import proto.ProtoMessage;
import serialization.ReportJsonTransform;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour.
 */
public final class KindDispatcher implements ColorBlendFilter, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.e.l_2, persistence.EventStore.Function, tasks.Operation, versions.VersionComponent.Extractor, events.EventSource.Listener, serialization.ReportJsonTransform.ObjectParser, transport.Transformer, validation.Check, validation.ListValidator, validation.ValueValidator, com.yandex.div.internal.widget.tabs.f_2, components.ComponentFactory, functions.Callback, functions.Condition {
    /**
     * Selector read by every switching callback; the kind is only meaningful with the method
     * called, e.g. kind 22 parses a mapping in parseJson but checks a non-empty string in
     * validate.
     */
    public final int kind;

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Every kind takes the same path: the call is forwarded with this dispatcher, the URI and
        // the map.
        switch (this.kind) {

            default:
                return b0_2.a(this, uri, map);
        }
    }

    /**
     * No range check is made; an unknown kind simply selects each method's default branch.
     */
    public KindDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object listener) {
        // Kind 6 notifies the listener via b(); every other kind calls d(). A listener of the
        // wrong type for the kind throws ClassCastException.
        switch (this.kind) {
            default: {
                ((com.google.android.exoplayer2.drm.b_2.a_2) listener).d();
                return;
            }
            case 6: {
                ((com.applovin.exoplayer2.d.g_2.a_2) listener).b();
            }
        }
        return;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 26:
                // Serializes the message to its byte form.
                return ((ProtoMessage) value).toByteArray();
            case 24: {
                HighlightFilter report = (HighlightFilter) value;
                // Encodes the report as JSON text and then as UTF-8 bytes.
                return ReportJsonTransform.encoder.encode(report).getBytes(Charset.forName("UTF-8"));
            }
            case 15:
                // Returns whether the cursor advanced, so repeated calls step through rows.
                return ((Cursor) value).moveToNext();
            case 14: {
                Cursor countCursor = (Cursor) value;
                boolean hasRows = false;
                // Only the row count is consulted, so the cursor position is not moved.
                if (countCursor.getCount() > 0) {
                    hasRows = true;
                }
                return hasRows;
            }
            case 13: {
                Cursor cursor = (Cursor) value;
                Object none = null;
                // An empty result yields null rather than zero, letting callers tell "no row" from
                // a stored 0.
                if (!cursor.moveToNext()) return none;
                // Reads the first column of the first row as a long, which is boxed to Long.
                return cursor.getLong(0);
            }

            default:
                // Other kinds pass the value through unchanged, and it must already be a byte
                // array or the cast fails.
                return (byte[]) value;
        }

    }

    @Override
    public final Object parseJson(JsonReader reader) throws IOException {
        switch (this.kind) {

            // Reads one JSON object whose three string fields are all required; unknown names are
            // skipped, and the loop ends only when the object is exhausted.
            case 22: {
                reader.beginObject();
                String arch = null;
                String libraryName = null;
                String buildId = null;
                do {
                    if (!(reader.hasNext())) {
                        reader.endObject();
                        // Builds a list of missing names, each prefixed by a space, e.g. with only
                        // libraryName absent it is " libraryName", giving "Missing required
                        // properties: libraryName".
                        String missing = "";
                        if (arch == null) {
                            missing = " arch";
                        }
                        if (libraryName == null) {
                            missing = missing.concat(" libraryName");
                        }
                        if (buildId == null) {
                            missing = androidx.activity.s_2.k(missing, " buildId");
                        }
                        // An empty list means all three fields were seen, so the mapping can be
                        // built.
                        if (missing.isEmpty()) return new BuildIdMapping(arch, libraryName, buildId);
                        throw new IllegalStateException("Missing required properties:".concat(missing));
                    }
                    String name = reader.nextName();
                    switch (name) {

                        default: {
                            reader.skipValue();
                            continue;
                        }
                        case "buildId": {
                            buildId = reader.nextString();
                            // A field present but holding null is rejected immediately, before the
                            // required-field check at the end.
                            if (buildId == null) throw new NullPointerException("Null buildId");
                            continue;
                        }
                        case "arch": {
                            arch = reader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            continue;
                        }
                        case "libraryName": {
                            libraryName = reader.nextString();
                            // No continue follows, but leaving the inner switch reaches the end of
                            // the loop body anyway, so the next name is read.
                            if (libraryName == null) throw new NullPointerException("Null libraryName");
                        }
                    }
                } while (true);
            }
            // Other kinds delegate to the report transform's element, entry or value parsers.
            case 21:
                return ReportJsonTransform.parseElement(reader);
            case 20:
                return ReportJsonTransform.parseEntry(reader);
            default:
                return ReportJsonTransform.parseValue(reader);
        }

    }

    @Override
    public final String getInstallSource(Context ctx) {
        switch (this.kind) {

            case 17:
                // Kind 17 reports the target SDK version as a string, e.g. "33", or an empty
                // string when application info is null.
                ApplicationInfo applicationInfo = ctx.getApplicationInfo();
                if (applicationInfo != null) return String.valueOf(applicationInfo.targetSdkVersion);
                return "";
            default:
                // Other kinds look up the package that installed this app; a null installer yields
                // an empty string, otherwise the name is passed through the registrar helper.
                String installerPackageName = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
                if (installerPackageName != null) return FirebaseCommonRegistrar.a(installerPackageName);
                return "";
        }

    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Kinds 7 and 8 use their own extractor factories; every other kind uses the default one.
        switch (this.kind) {

            default:
                return w_2.b();
            case 8:
                return ac_2.e();
            case 7:
                return com.applovin.exoplayer2.e.e.d_2.i();
        }

    }

    @Override
    public final boolean validate(Object value) {
        boolean result = false;
        switch (this.kind) {

            // Unlisted kinds, along with 2, 3, 5, 8, 10 and 12, accept any non-negative long, so 0
            // passes and -1 fails.
            default: {
                long number = (Long) value;
                if (number < 0L) return result;
                return true;
            }
            case 28: {
                // Accepts only the closed range 0.0 to 1.0; NaN fails the upper-bound check and is
                // rejected.
                double fraction = (Double) value;
                if (fraction < 0.0) return result;
                if (!(fraction <= 1.0)) return result;
                return true;
            }
            case 22: {
                String text = (String) value;
                // Kinds 22 and 1 reject only the empty string; whitespace such as " " passes.
                if (text.length() < 1) return result;
                return true;
            }
            case 12: {
                long duration = (Long) value;
                if (duration < 0L) return result;
                return true;
            }
            case 10: {
                long width = (Long) value;
                if (width < 0L) return result;
                return true;
            }
            case 8: {
                long number = (Long) value;
                if (number < 0L) return result;
                return true;
            }
            case 7: {
                double ratio = (Double) value;
                // Requires a strictly positive ratio, so 0.0 and NaN are rejected.
                if (!(ratio > 0.0)) return result;
                return true;
            }
            case 5: {
                long number = (Long) value;
                if (number < 0L) return result;
                return true;
            }
            case 3: {
                long number = (Long) value;
                if (number < 0L) return result;
                return true;
            }
            case 2: {
                long number = (Long) value;
                if (number < 0L) return result;
                return true;
            }
            case 1: {
                String text = (String) value;
                if (text.length() < 1) return result;
                return true;
            }
        }
    }

    @Override
    public final void onEventReceived(Event event) {
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Each listed kind rebuilds a different object from the bundle; unlisted kinds use the
        // default factory.
        switch (this.kind) {

            case 11:
                return com.applovin.exoplayer2.o_2.b(bundle);
            default:
                return com.applovin.exoplayer2.v_2.b(bundle);
            case 10:
                return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
            case 5:
                return ba_2.a_2.b(bundle);
            case 4:
                return com.applovin.exoplayer2.b.d_2.b(bundle);
            case 3:
                return aq.b(bundle);
            case 2:
                return am_2.b(bundle);
            case 1:
                return ab_2.e_2.b(bundle);
        }

    }

    @Override
    public final boolean isFalse(Object value) {
        // Unboxes the value, so null throws; the method returns true only for false.
        boolean flag = (Boolean) value;
        if (flag != false) return false;
        return true;
    }


    @Override
    public final Object createComponent(ComponentContainer container) {
        // Kinds 1 to 4 each build a distinct component from the container; kind 0 breaks out to
        // the shared scheduled executor, and unlisted kinds take the default factory.
        switch (this.kind) {

            default:
                return FirebaseSessionsRegistrar.c(container);
            case 4:
                return FirebaseSessionsRegistrar.b(container);
            case 3:
                return FirebaseInstallationsRegistrar.a(container);
            case 2:
                return TransportRegistrar.b(container);
            case 1:
                return UiExecutor.INSTANCE;
            case 0:
        }
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }

    @Override
    public final boolean isValid(List list) {
        boolean result = false;
        // Every kind, listed or not, applies the same rule: the list must have at least one
        // element, and a null list throws.
        switch (this.kind) {

            case 26:
                if (list.size() < 1) return result;
                return true;
            case 25:
                if (list.size() < 1) return result;
                return true;
            case 24:
                if (list.size() < 1) return result;
                return true;
            case 23:
                if (list.size() < 1) return result;
                return true;
            case 21:
                if (list.size() < 1) return result;
                return true;
            case 19:
                if (list.size() < 1) return result;
                return true;
            case 18:
                if (list.size() < 1) return result;
                return true;
            case 17:
                if (list.size() < 1) return result;
                return true;
            case 16:
                if (list.size() < 1) return result;
                return true;
            case 15:
                if (list.size() < 1) return result;
                return true;
            case 14:
                if (list.size() < 1) return result;
                return true;
            case 13:
                if (list.size() < 1) return result;
                return true;
            case 6:
                if (list.size() < 1) return result;
                return true;
            case 4:
                if (list.size() < 1) return result;
                return true;
            case 0:
        }
        if (list.size() < 1) return result;
        return true;
    }

    // Linear-to-sRGB transfer function, applied symmetrically around zero.
    @Override
    public final double encodeSrgb(double value) {
        // Works on the magnitude so the curve is mirrored for negatives; copySign restores the
        // sign at the end.
        double magnitude;
        if (value < 0.0) {
            magnitude = -value;
        } else {
            magnitude = value;
        }
        double divisor;
        // Below the threshold the curve is linear, e.g. 0.001 / 0.07739938 gives about 0.01292,
        // and -0.001 gives about -0.01292.
        if (magnitude < 0.0031308049535603718) {
            divisor = 0.07739938080495357;
        } else {
            // Above the threshold a power curve with exponent 1/2.4 is offset and then scaled by
            // the divisor.
            magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095;
            divisor = 0.9478672985781991;
        }
        return Math.copySign(magnitude / divisor, value);
    }

    @Override
    public final void run() {
        // Logs a fixed debug message whenever the task runs, whatever the kind.
        AppUtils.logDebug("Impression store write success");
    }

    @Override
    public final com.yandex.div.internal.widget.tabs.l_2.a_2 a(ViewGroup group, EdgeFilter edgeFilter, ContrastFilter contrastFilter) {
        // Builds a new tab component from the container and the two filters on each call; no
        // instance is cached.
        return new com.yandex.div.internal.widget.tabs.e_2(group, edgeFilter, contrastFilter);
    }
}
