package com.heytap.msp.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Locale;

/**
 * Stand-in for Oppo's HeytapPushManager: after init(...), register(...) issues a reg id (when
 * online) and keeps it, reporting through the callback's onRegister(code, regId, ...); unRegister()
 * drops it. register answers a non-zero code and no id before init, on an unsupported device, with a
 * blank key or secret, or offline. The callback runs on the caller's thread.
 */
public final class HeytapPushManager {
    // Error codes are this stand-in's own.
    private static final int ERROR_NOT_INITIALIZED = -1;
    private static final int ERROR_NOT_SUPPORTED = -2;
    private static final int ERROR_BAD_CREDENTIALS = -3;
    private static final int ERROR_NO_NETWORK = -4;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static boolean initialized;
    private static String regId;

    private HeytapPushManager() {
    }

    /** init (debug mode is accepted as given). */
    public static synchronized void init(Context ctx, boolean debug) {
        if (ctx == null) {
            throw new NullPointerException("context is null");
        }
        initialized = true;
    }

    /** register. */
    public static void register(Context ctx, String key, String secret, ICallBackResultService callback) {
        int code;
        String id = null;
        synchronized (HeytapPushManager.class) {
            if (!initialized) {
                code = ERROR_NOT_INITIALIZED;
            } else if (!isSupportPush(ctx)) {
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
            callback.onRegister(code, id, ctx.getPackageName(), null);
        }
    }

    /** unregister: forgets the reg id. */
    public static synchronized void unRegister() {
        regId = null;
    }

    /** Supported: whether the device's maker or brand is Oppo, Realme or OnePlus. */
    public static boolean isSupportPush(Context ctx) {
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
