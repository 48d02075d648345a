package com.google.firebase.messaging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging: issues a registration token when the
 * device is online (a fresh one after delete), keeps it for the process, and drops it on delete.
 * Offline, the token task fails with IOException("SERVICE_NOT_AVAILABLE").
 */
public final class FirebaseMessaging {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String token;

    private final FirebaseApp app;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    /** getInstance: throws IllegalStateException while the default app is not set up. */
    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(FirebaseApp.getInstance());
    }

    /** getToken: a finished task holding the token, or the failure. */
    public Task<String> getToken() {
        synchronized (FirebaseMessaging.class) {
            if (token == null) {
                if (!online(app.getApplicationContext())) {
                    return new Task<>(null, new IOException("SERVICE_NOT_AVAILABLE"));
                }
                token = newToken();
            }
            return new Task<>(token, null);
        }
    }

    /** deleteToken: forgets the token, so the next getToken issues a new one. */
    public Task<Void> deleteToken() {
        synchronized (FirebaseMessaging.class) {
            token = null;
        }
        return new Task<>(null, null);
    }

    /** An installation id (22 url-safe chars), ":APA91b", then 134 url-safe chars. */
    private static String newToken() {
        byte[] fid = new byte[17];
        RANDOM.nextBytes(fid);
        fid[0] = (byte) (0x70 | (fid[0] & 0x0f));
        byte[] body = new byte[101];
        RANDOM.nextBytes(body);
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        return enc.encodeToString(fid).substring(0, 22) + ":APA91b" + enc.encodeToString(body).substring(0, 134);
    }

    @SuppressWarnings("deprecation")
    private static boolean online(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
