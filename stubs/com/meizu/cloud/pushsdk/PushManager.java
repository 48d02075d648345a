package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.SecureRandom;

/**
 * Stand-in for Meizu's PushManager: register(...) registers with the push server, which issues a
 * push id when the device is online and the app id and key are not blank; getPushId(...) answers it
 * (null when there is none); unRegister(...) drops it.
 */
public final class PushManager {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String pushId;

    private PushManager() {
    }

    /** register: a blank app id or key, or no network, leaves the app without an id. */
    public static synchronized void register(Context ctx, String appId, String appKey) {
        if (pushId != null || appId == null || appId.isBlank() || appKey == null || appKey.isBlank()) {
            return;
        }
        if (online(ctx)) {
            StringBuilder sb = new StringBuilder(35);
            for (int k = 0; k < 35; k++) {
                sb.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
            }
            pushId = sb.toString();
        }
    }

    /** The push id, or null. */
    public static synchronized String getPushId(Context ctx) {
        return pushId;
    }

    /** Unregister: forgets the push id. */
    public static synchronized void unRegister(Context ctx, String appId, String appKey) {
        pushId = null;
    }

    @SuppressWarnings("deprecation")
    private static boolean online(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
