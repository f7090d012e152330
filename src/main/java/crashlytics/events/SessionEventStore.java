/*
 * Stores crash session events as individual UTF-8 files under a per-session directory, and lists
 * the report files and session ids kept by a FileStore. persistEvent encodes an event with the
 * ReportSerializer encoder and writes it under a counter-numbered name. It then trims that
 * session's non-final event files to a maximum read from the settings provider. getFiles and
 * getSessionIds only read directory listings, while readFile, writeFile and deleteFiles are static
 * helpers on plain files. The event counter belongs to each instance and starts at zero, so
 * numbering restarts with every new store.
 */
package crashlytics.events;

import android.util.Log;

import crashsettings.SettingsProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import ordering.OrderComparator;

import report.CrashReport;

import serialization.ReportSerializer;

import sessions.SessionsSubscriber;

import sorting.SortComparator;

public final class SessionEventStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final int maxFiles = 15;
    public static final ReportSerializer serializer = new ReportSerializer();
    public static final OrderComparator comparator = new OrderComparator(10);
    public static final EventFileFilter eventFilter = new EventFileFilter(1);

    /**
     * Handed out with getAndIncrement, so concurrent persistEvent calls on one store get distinct
     * numbers 0, 1, 2 and so on.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final FileStore store;
    public final SettingsProvider settings;
    public final SessionsSubscriber reports;

    public SessionEventStore(FileStore eventStorage, com.google.firebase.crashlytics.internal.settings.a_2 settingsProvider, SessionsSubscriber subscriber) {
        this.store = eventStorage;
        this.settings = settingsProvider;
        this.reports = subscriber;
    }

    public static void deleteFiles(List<File> list) {
        for (File aFile : list) {
            aFile.delete();
        }
    }

    /**
     * Reads the whole file in 8192-byte chunks until read reports end of stream with -1, then
     * decodes the collected bytes as UTF-8. An empty file gives an empty string.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (FileInputStream input = new FileInputStream(file)) {
            while (true) {
                int read = input.read(buffer);
                if (read <= 0) {
                    return new String(output.toByteArray(), UTF_8);
                }
                output.write(buffer, 0, read);
            }
        }
    }

    /**
     * Replaces any existing content; try-with-resources closes the writer, which also closes the
     * underlying stream.
     */
    public static void writeFile(File file, String text) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try (OutputStreamWriter out = new OutputStreamWriter(fos, UTF_8)) {
            out.write(text);
        }
    }

    public final ArrayList<File> getFiles() {
        ArrayList<File> toSearch = new ArrayList<>();
        FileStore eventStorage = this.store;
        toSearch.addAll(FileStore.toList(eventStorage.reportsDir.listFiles()));
        toSearch.addAll(FileStore.toList(eventStorage.priorityReportsDir.listFiles()));
        // Reports and priority reports are sorted together, while native reports are sorted on
        // their own and appended. Native reports therefore always come last, whatever order the
        // comparator gives.
        Collections.sort(toSearch, comparator);
        List<File> nativeReportFiles = FileStore.toList(eventStorage.nativeReportsDir.listFiles());
        Collections.sort(nativeReportFiles, comparator);
        toSearch.addAll(nativeReportFiles);
        return toSearch;
    }

    public final NavigableSet<String> getSessionIds() {
        // The TreeSet drops duplicate names and keeps them in string order, and descendingSet
        // reverses that, so ids "a", "c", "b" come back as c, b, a.
        return new TreeSet<>(FileStore.toList(store.sessionsDir.list())).descendingSet();
    }

    /**
     * Method for write event.
     */
    public final void persistEvent(CrashReport.Session.Event event, String sessionId, boolean isLastEvent) {
        FileStore eventStorage = this.store;
        int maxEventsToKeep = ((com.google.firebase.crashlytics.internal.settings.a_2) this.settings).b().a.a;
        String eventString = ReportSerializer.encoder.encode(event);
        int eventNumber = this.eventCounter.getAndIncrement();
        // The counter is zero-padded to ten digits, so 7 becomes 0000000007 and the names sort in
        // numeric order as plain strings. isLastEvent supplies the "_" suffix.
        String fileName = androidx.activity.b_2.g("event", String.format(Locale.US, "%010d", eventNumber), isLastEvent ? "_" : "");
        try {
            writeFile(eventStorage.sessionFile(sessionId, fileName), eventString);
        } catch (IOException e) {
            // A failed write is only logged; the trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        // Mode 0 leaves out names ending in "_", so events written with isLastEvent are never
        // counted or deleted by the trim.
        EventFileFilter eventFilter2 = new EventFileFilter(0);
        File sessionDirectory = new File(eventStorage.sessionsDir, sessionId);
        sessionDirectory.mkdirs();
        List<File> toRemove = FileStore.toList(sessionDirectory.listFiles(eventFilter2));
        Collections.sort(toRemove, new SortComparator(5));
        int remainingEvents = toRemove.size();
        // trim the session's event files down to the configured maximum
        Iterator<File> it = toRemove.iterator();
        // Deletes from the front of the SortComparator(5) order until at most maxEventsToKeep
        // remain: with 12 files and a limit of 10, the first two are removed.
        while (it.hasNext() && remainingEvents > maxEventsToKeep) {
            File eventFile = it.next();
            FileStore.deleteFile(eventFile);
            remainingEvents--;
        }
    }
}
