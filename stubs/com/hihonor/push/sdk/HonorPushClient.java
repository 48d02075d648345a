package com.hihonor.push.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Stand-in for Honor's HonorPushClient: after init(...), getPushToken(...) gives a push token
 * (issued when online, then kept) and deletePushToken(...) drops it. The token request fails
 * through the callback before init, on a non-Honor device, or offline. Callbacks run on the
 * caller's thread.
 */
public final class HonorPushClient {
    // Error codes are this stand-in's own.
    private static final int ERROR_NOT_INITIALIZED = 8001001;
    private static final int ERROR_NOT_SUPPORTED = 8001002;
    private static final int ERROR_NO_NETWORK = 8001003;

    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private static final SecureRandom RANDOM = new SecureRandom();

    private Context context;
    private String token;

    private HonorPushClient() {
    }

    /** getInstance. */
    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    /** init: remembers the application context (autoInit is accepted as given). */
    public synchronized void init(Context ctx, boolean autoInit) {
        if (ctx == null) {
            throw new NullPointerException("context is null");
        }
        Context app = ctx.getApplicationContext();
        this.context = app != null ? app : ctx;
    }

    /** Gets the push token. */
    public void getPushToken(HonorPushCallback<String> callback) {
        int code;
        String message;
        String answer = null;
        synchronized (this) {
            if (context == null) {
                code = ERROR_NOT_INITIALIZED;
                message = "push client not initialized";
            } else if (!checkSupportHonorPush(context)) {
                code = ERROR_NOT_SUPPORTED;
                message = "push not supported on this device";
            } else if (token == null && !online(context)) {
                code = ERROR_NO_NETWORK;
                message = "no network";
            } else {
                if (token == null) {
                    token = newToken();
                }
                answer = token;
                code = 0;
                message = null;
            }
        }
        if (answer != null) {
            callback.onSuccess(answer);
        } else {
            callback.onFailure(code, message);
        }
    }

    /** Deletes the push token. */
    public void deletePushToken(HonorPushCallback<Void> callback) {
        boolean initialized;
        synchronized (this) {
            initialized = context != null;
            if (initialized) {
                token = null;
            }
        }
        if (initialized) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(ERROR_NOT_INITIALIZED, "push client not initialized");
        }
    }

    /** Supported: whether the device's maker or brand is Honor. */
    public boolean checkSupportHonorPush(Context ctx) {
        String maker = Build.MANUFACTURER != null ? Build.MANUFACTURER.toLowerCase(Locale.ROOT) : "";
        String brand = Build.BRAND != null ? Build.BRAND.toLowerCase(Locale.ROOT) : "";
        return maker.contains("honor") || brand.contains("honor");
    }

    /** 64 hex digits. */
    private static String newToken() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(64);
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b));
        }
        return sb.toString();
    }

    @SuppressWarnings("deprecation")
    private static boolean online(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
