package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * Stand-in for Xiaomi's MiPushClient: registerPush(...) registers with the push server, which
 * issues a reg id when the device is online and the app id and key are not blank; getRegId(...)
 * answers it (null when there is none); unregisterPush(...) drops it.
 */
public final class MiPushClient {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String regId;

    private MiPushClient() {
    }

    /** Register: a blank app id or key, or no network, leaves the app without a reg id. */
    public static synchronized void registerPush(Context ctx, String appId, String appKey) {
        if (regId != null || appId == null || appId.isBlank() || appKey == null || appKey.isBlank()) {
            return;
        }
        if (online(ctx)) {
            byte[] bytes = new byte[48];
            RANDOM.nextBytes(bytes);
            regId = Base64.getEncoder().encodeToString(bytes);
        }
    }

    /** The reg id, or null. */
    public static synchronized String getRegId(Context ctx) {
        return regId;
    }

    /** Unregister: forgets the reg id. */
    public static synchronized void unregisterPush(Context ctx) {
        regId = null;
    }

    @SuppressWarnings("deprecation")
    private static boolean online(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
