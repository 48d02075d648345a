/*
 * Gathers push credentials from the application's manifest meta-data, keeping only keys under a
 * fixed prefix and storing them with that prefix removed. The manifest is read lazily on the first
 * lookup. Later lookups read the in-memory map, and a value counts as configured unless it is
 * blank or starts with PLACEHOLDER_.
 */
package push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Reads vendor push credentials from `<application><meta-data>` declarations
 * in AndroidManifest.xml whose names start with {@link #PREFIX}.
 *
 * Blank / PLACEHOLDER_ values are treated as "not configured".
 */
public final class PushCredentials {

    @NotNull public static final String TAG = "PushCredentials";
    private static final String PREFIX = "starschedule.push.cred.";

    public static boolean loaded = false;
    @NotNull public static final PushCredentials INSTANCE = new PushCredentials();
    @NotNull public static final Map<String, String> credentials = new LinkedHashMap<>();

    private PushCredentials() { }

    /**
     * Loads credential `<meta-data>` entries from the application manifest
     * once; later reads are in-memory map lookups.
     */
    public synchronized void load(Context ctx) {
        // The flag is set before reading, so a failed read is logged once and never retried; later
        // calls return with whatever was collected.
        if (loaded) return;
        loaded = true;
        try {
            ApplicationInfo app = ctx.getPackageManager().getApplicationInfo(
                    ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle meta = app.metaData;
            if (meta == null) return;
            for (String key : meta.keySet()) {
                if (!key.startsWith(PREFIX)) continue;
                // For example, "starschedule.push.cred.appId" is stored under "appId".
                String shortName = key.substring(PREFIX.length());
                Object val = meta.get(key);
                // A null value becomes "", and non-string values such as an integer 123 are stored
                // as "123".
                credentials.put(shortName, val == null ? "" : val.toString());
            }
            Log.i(TAG, "loaded " + credentials.size() + " credentials: " + credentials.keySet());
        } catch (Throwable t) {
            Log.w(TAG, "failed to read manifest meta-data", t);
        }
    }

    @NotNull
    public String get(@NotNull Context ctx, @NotNull String key) {
        // Loads lazily, so callers need no separate initialisation step; a missing key yields ""
        // instead of null.
        load(ctx);
        String v = credentials.get(key);
        return v == null ? "" : v;
    }

    public boolean isConfigured(@NotNull Context ctx, @NotNull String key) {
        String v = get(ctx, key);
        // Both "" and "PLACEHOLDER_KEY" report false, while "abc" reports true.
        return !StringsKt.isBlank(v) && !v.startsWith("PLACEHOLDER_");
    }
}
