package com.huawei.hms.aaid;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Huawei's HmsInstanceId: getToken(appId, scope) issues a token per app id when the
 * device is online and keeps it; deleteToken(appId, scope) drops it. A blank app id or scope, or no
 * network, makes getToken(...) throw.
 */
public final class HmsInstanceId {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    /** getInstance. */
    public static HmsInstanceId getInstance(Context ctx) {
        if (ctx == null) {
            throw new NullPointerException("context is null");
        }
        Context app = ctx.getApplicationContext();
        return new HmsInstanceId(app != null ? app : ctx);
    }

    /** getToken: the kept token for appId, or a new one from the push server. */
    public String getToken(String appId, String scope) throws IOException {
        if (appId == null || appId.isBlank() || scope == null || scope.isBlank()) {
            throw new IllegalArgumentException("app id and scope must not be blank");
        }
        String kept = TOKENS.get(appId);
        if (kept != null) {
            return kept;
        }
        if (!online(context)) {
            throw new IOException("push server unreachable: no network");
        }
        return TOKENS.computeIfAbsent(appId, id -> newToken());
    }

    /** deleteToken: forgets appId's token. */
    public void deleteToken(String appId, String scope) throws IOException {
        if (appId == null || appId.isBlank() || scope == null || scope.isBlank()) {
            throw new IllegalArgumentException("app id and scope must not be blank");
        }
        TOKENS.remove(appId);
    }

    /** A 128-char url-safe token. */
    private static String newToken() {
        byte[] bytes = new byte[96];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    @SuppressWarnings("deprecation")
    private static boolean online(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
