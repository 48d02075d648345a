package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp: the one default app of the process, made by
 * initializeApp(Context, options); getInstance() throws IllegalStateException until then.
 */
public final class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;
    private final FirebaseOptions options;

    private FirebaseApp(Context context, FirebaseOptions options) {
        this.context = context;
        this.options = options;
    }

    /** getInstance: the default app, or IllegalStateException when none has been set up. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("The default Firebase app is not set up in this process");
        }
        return instance;
    }

    /** Set-up: sets up the default app; a second set-up is refused. */
    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        if (context == null || options == null) {
            throw new NullPointerException("context and options are required");
        }
        if (instance != null) {
            throw new IllegalStateException("The default Firebase app already exists");
        }
        Context app = context.getApplicationContext();
        instance = new FirebaseApp(app != null ? app : context, options);
        return instance;
    }

    /** getApplicationContext: the context the app was set up with (messaging checks the network through it). */
    public Context getApplicationContext() {
        return context;
    }
}
