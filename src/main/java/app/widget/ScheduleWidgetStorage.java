package app.widget;

import android.content.Context;

import java.io.File;
import java.nio.charset.Charset;

import np.p0_2;

import xn.h1_2;
import xn.i1_2;
import xn.t2_2;

import zo.m0_2;
import zo.s1_2;

/**
 * Keeps the snapshot JSON in two places: a file in the app files directory, and SNAPSHOT_KEY in
 * private shared preferences.
 */
@s1_2("SMAP\nScheduleWidgetStorage.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleWidgetStorage.kt\ncom/example/starschedule/ScheduleWidgetStorage\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,281:1\n1#2:282\n*E\n")
public final class ScheduleWidgetStorage {

    @ts.l_2
    public static final ScheduleWidgetStorage INSTANCE = new ScheduleWidgetStorage();

    /**
     * readSnapshotJson and saveSnapshot repeat this name and SNAPSHOT_FILE_NAME as inline
     * literals, so any change must be made there too.
     */
    @ts.l_2
    public static final String PREFS_NAME = "starschedule_widget_store";

    @ts.l_2
    public static final String SNAPSHOT_KEY = "schedule_snapshot_json";

    @ts.l_2
    public static final String SNAPSHOT_FILE_NAME = "widget_snapshot.json";

    @ts.m_2
    public final ScheduleWidgetSnapshot loadSnapshot(@ts.l_2 Context context) {
        m0_2.p(context, "context");
        String snapshotJson = readSnapshotJson(context);
        if (snapshotJson == null) {
            return null;
        }
        return ScheduleWidgetSnapshot.Companion.fromJson(snapshotJson);
    }

    // Prefers the snapshot file; falls back to shared preferences when it is missing, unreadable or blank.
    @ts.m_2
    public final String readSnapshotJson(@ts.l_2 Context context) {
        Object result;
        m0_2.p(context, "context");
        File file = new File(context.getFilesDir(), "widget_snapshot.json");
        if (file.exists()) {
            try {
                h1_2.a_2 companion = h1_2.b;
                result = h1_2.b(so.m_2.C(file, np.g_2.b));
            } catch (Throwable throwable) {
                h1_2.a_2 companion2 = h1_2.b;
                result = h1_2.b(i1_2.a(throwable));
            }
            if (h1_2.i(result)) {
                result = null;
            }
            String str = (String) result;
            if (str != null && !p0_2.O3(str)) {
                return str;
            }
        }
        // Returns null when the file gives nothing and the preference was never written.
        return context.getSharedPreferences("starschedule_widget_store", 0).getString(SNAPSHOT_KEY, null);
    }

    // Writes through a temp file, writing directly if the rename fails; shared preferences keep a copy too.
    public final void saveSnapshot(@ts.l_2 Context context, @ts.l_2 String json) {
        Object result;
        m0_2.p(context, "context");
        m0_2.p(json, "json");
        File file = new File(context.getFilesDir(), "widget_snapshot.json");
        // The temp file sits in the same directory as the target, so renameTo stays within one
        // directory.
        File tempFile = new File(context.getFilesDir(), "widget_snapshot.json.tmp");
        try {
            h1_2.a_2 companion = h1_2.b;
            Charset charset = np.g_2.b;
            so.m_2.J(tempFile, json, charset);
            // renameTo reports failure by returning false rather than throwing.
            if (!tempFile.renameTo(file)) {
                so.m_2.J(file, json, charset);
                tempFile.delete();
            }
            result = h1_2.b(t2_2.a);
        } catch (Throwable throwable) {
            h1_2.a_2 companion2 = h1_2.b;
            result = h1_2.b(i1_2.a(throwable));
        }
        if (h1_2.e(result) != null) {
            tempFile.delete();
        }
        // Runs whether or not the file write succeeded. apply updates memory at once and writes to
        // disk in the background.
        context.getSharedPreferences("starschedule_widget_store", 0).edit().putString(SNAPSHOT_KEY, json).apply();
    }
}
