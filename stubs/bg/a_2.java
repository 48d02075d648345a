package bg;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Locale;

/**
 * Stand-in for the Oppo push SDK's manager (shrunk name bg.a_2): after y(...) init, G(...) issues a
 * reg id (when online) and keeps it, reporting through the callback's b(code, regId, ...); X() drops
 * it. G answers a non-zero code and no id before init, on an unsupported device, with a blank key or
 * secret, or offline. The callback runs on the caller's thread.
 */
public final class a_2 {
    // Error codes are this stand-in's own.
    private static final int ERROR_NOT_INITIALIZED = -1;
    private static final int ERROR_NOT_SUPPORTED = -2;
    private static final int ERROR_BAD_CREDENTIALS = -3;
    private static final int ERROR_NO_NETWORK = -4;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static boolean initialized;
    private static String regId;

    private a_2() {
    }

    /** init (debug mode is accepted as given). */
    public static synchronized void y(Context ctx, boolean debug) {
        if (ctx == null) {
            throw new NullPointerException("context is null");
        }
        initialized = true;
    }

    /** register. */
    public static void G(Context ctx, String key, String secret, cg.a_2 callback) {
        int code;
        String id = null;
        synchronized (a_2.class) {
            if (!initialized) {
                code = ERROR_NOT_INITIALIZED;
            } else if (!A(ctx)) {
                code = ERROR_NOT_SUPPORTED;
            } else if (key == null || key.isBlank() || secret == null || secret.isBlank()) {
                code = ERROR_BAD_CREDENTIALS;
            } else if (regId == null && !online(ctx)) {
                code = ERROR_NO_NETWORK;
            } else {
                if (regId == null) {
                    regId = newRegId();
                }
                id = regId;
                code = 0;
            }
        }
        if (callback != null) {
            callback.b(code, id, ctx.getPackageName(), null);
        }
    }

    /** unregister: forgets the reg id. */
    public static synchronized void X() {
        regId = null;
    }

    /** Supported: whether the device's maker or brand is Oppo, Realme or OnePlus. */
    public static boolean A(Context ctx) {
        String maker = Build.MANUFACTURER != null ? Build.MANUFACTURER.toLowerCase(Locale.ROOT) : "";
        String brand = Build.BRAND != null ? Build.BRAND.toLowerCase(Locale.ROOT) : "";
        for (String name : new String[] {"oppo", "realme", "oneplus"}) {
            if (maker.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** A region tag, then 32 url-safe chars. */
    private static String newRegId() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return "CN_" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    @SuppressWarnings("deprecation")
    private static boolean online(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
