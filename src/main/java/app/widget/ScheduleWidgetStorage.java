/*
 * Persists the snapshot JSON in two places, a file under the app's files directory and a private
 * shared-preferences entry, and reads it back preferring the file. loadSnapshot feeds
 * readSnapshotJson into ScheduleWidgetSnapshot.Companion.fromJson, so it returns null when neither
 * store holds text or the text fails to parse. The object keeps no state of its own and is reached
 * through INSTANCE.
 */
package app.widget;

import android.content.Context;

import java.io.File;
import java.nio.charset.Charset;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nScheduleWidgetStorage.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleWidgetStorage.kt\ncom/example/starschedule/ScheduleWidgetStorage\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,281:1\n1#2:282\n*E\n")
public final class ScheduleWidgetStorage {

    @NotNull
    public static final ScheduleWidgetStorage INSTANCE = new ScheduleWidgetStorage();

    /**
     * The methods below write this name and SNAPSHOT_FILE_NAME as literals, so changing either
     * constant alone does not change where the data goes.
     */
    @NotNull
    public static final String PREFS_NAME = "starschedule_widget_store";

    @NotNull
    public static final String SNAPSHOT_KEY = "schedule_snapshot_json";

    @NotNull
    public static final String SNAPSHOT_FILE_NAME = "widget_snapshot.json";

    @Nullable
    public final ScheduleWidgetSnapshot loadSnapshot(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String snapshotJson = readSnapshotJson(context);
        if (snapshotJson == null) {
            return null;
        }
        return ScheduleWidgetSnapshot.Companion.fromJson(snapshotJson);
    }

    // Prefers the snapshot file; falls back to shared preferences when it is missing, unreadable or blank.
    @Nullable
    public final String readSnapshotJson(@NotNull Context context) {
        Object result;
        Intrinsics.checkNotNullParameter(context, "context");
        File file = new File(context.getFilesDir(), "widget_snapshot.json");
        if (file.exists()) {
            try {
                // A read error is treated like a missing file: the failure becomes null and the
                // preferences copy is used.
                result = FilesKt.readText(file, Charsets.UTF_8);
            } catch (Throwable throwable) {
                result = ResultKt.createFailure(throwable);
            }
            if (result instanceof Result.Failure) {
                result = null;
            }
            String str = (String) result;
            if (str != null && !StringsKt.isBlank(str)) {
                return str;
            }
        }
        // Null when nothing has ever been saved.
        return context.getSharedPreferences("starschedule_widget_store", Context.MODE_PRIVATE).getString(SNAPSHOT_KEY, null);
    }

    // Writes through a temp file, writing directly if the rename fails; shared preferences keep a copy too.
    public final void saveSnapshot(@NotNull Context context, @NotNull String json) {
        Object result;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(json, "json");
        File file = new File(context.getFilesDir(), "widget_snapshot.json");
        // The temp file sits beside the target, so the rename stays within one directory.
        File tempFile = new File(context.getFilesDir(), "widget_snapshot.json.tmp");
        try {
            Charset charset = Charsets.UTF_8;
            FilesKt.writeText(tempFile, json, charset);
            // If the rename fails, the final file is written in place and the temp file is
            // removed.
            if (!tempFile.renameTo(file)) {
                FilesKt.writeText(file, json, charset);
                tempFile.delete();
            }
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        // On any exception the temp file is removed, and the target file is not restored.
        if (result instanceof Result.Failure) {
            tempFile.delete();
        }
        // Runs whether or not the file steps succeeded. apply commits asynchronously, and this
        // copy is what readSnapshotJson falls back to whenever the file is unusable.
        context.getSharedPreferences("starschedule_widget_store", Context.MODE_PRIVATE).edit().putString(SNAPSHOT_KEY, json).apply();
    }
}
