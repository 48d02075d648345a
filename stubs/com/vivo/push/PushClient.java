package com.vivo.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.vivo.push.listener.IPushQueryActionListener;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Stand-in for Vivo's PushClient: after initialize(config), turnOnPush(...) turns push on, issuing a
 * reg id when online, and answers state 0; turnOffPush(...) turns it off and drops the id;
 * getRegId(...) answers the id while push is on. turnOnPush answers a non-zero state before init,
 * without privacy consent, on an unsupported device, or offline; getRegId answers onFail(code) while
 * push is off. Callbacks run on the caller's thread.
 */
public final class PushClient {
    // Error states are this stand-in's own.
    private static final int STATE_NOT_INITIALIZED = 101;
    private static final int STATE_NO_CONSENT = 102;
    private static final int STATE_NOT_SUPPORTED = 103;
    private static final int STATE_NO_NETWORK = 104;
    private static final int CODE_PUSH_OFF = 201;

    private static final PushClient INSTANCE = new PushClient();
    private static final SecureRandom RANDOM = new SecureRandom();

    private Context context;
    private PushConfig config;
    private String regId;

    private PushClient() {
    }

    /** getInstance: remembers the application context. */
    public static PushClient getInstance(Context ctx) {
        if (ctx == null) {
            throw new NullPointerException("context is null");
        }
        Context app = ctx.getApplicationContext();
        synchronized (INSTANCE) {
            INSTANCE.context = app != null ? app : ctx;
        }
        return INSTANCE;
    }

    /** Init with the config. */
    public synchronized void initialize(PushConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("push config is null");
        }
        this.config = config;
    }

    /** Turns push on. */
    public void turnOnPush(IPushActionListener listener) {
        int state;
        synchronized (this) {
            if (config == null) {
                state = STATE_NOT_INITIALIZED;
            } else if (!config.agreePrivacy) {
                state = STATE_NO_CONSENT;
            } else if (!isSupport()) {
                state = STATE_NOT_SUPPORTED;
            } else if (regId == null && !online(context)) {
                state = STATE_NO_NETWORK;
            } else {
                if (regId == null) {
                    regId = newRegId();
                }
                state = 0;
            }
        }
        listener.onStateChanged(state);
    }

    /** Turns push off: forgets the reg id. */
    public void turnOffPush(IPushActionListener listener) {
        int state;
        synchronized (this) {
            if (config == null) {
                state = STATE_NOT_INITIALIZED;
            } else {
                regId = null;
                state = 0;
            }
        }
        listener.onStateChanged(state);
    }

    /** Supported: whether the device's maker or brand is Vivo or iQOO. */
    public boolean isSupport() {
        String maker = Build.MANUFACTURER != null ? Build.MANUFACTURER.toLowerCase(Locale.ROOT) : "";
        String brand = Build.BRAND != null ? Build.BRAND.toLowerCase(Locale.ROOT) : "";
        for (String name : new String[] {"vivo", "iqoo"}) {
            if (maker.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** The reg id, or null. */
    public void getRegId(IPushQueryActionListener callback) {
        String id;
        synchronized (this) {
            id = regId;
        }
        if (id != null) {
            callback.onSuccess(id);
        } else {
            callback.onFail(CODE_PUSH_OFF);
        }
    }

    /** 23 digits, the first not zero. */
    private static String newRegId() {
        StringBuilder sb = new StringBuilder(23);
        sb.append(1 + RANDOM.nextInt(9));
        for (int i = 1; i < 23; i++) {
            sb.append(RANDOM.nextInt(10));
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
