package security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Keys for config encryption. The device key is made at random on first use and kept in the
 * app's private preferences; the fallback key, for values that must open on any install, is the
 * application's package name.
 */
public final class KeyProvider {
    public static final String PREFS_NAME = "starschedule_keys";
    public static final String DEVICE_KEY = "device_key";

    private KeyProvider() {
    }

    public static String getFallbackKey(Context context) {
        return context.getPackageName();
    }

    public static synchronized String getDeviceKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String key = prefs.getString(DEVICE_KEY, null);
        if (key == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString(DEVICE_KEY, key).commit();
        }
        return key;
    }
}
