package pd;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp (shrunk name pd.g_2): the one default app of the process,
 * made by y(Context, options); p() throws IllegalStateException until then.
 */
public final class g_2 {
    private static g_2 instance;

    private final Context context;
    private final p_2 options;

    private g_2(Context context, p_2 options) {
        this.context = context;
        this.options = options;
    }

    /** getInstance: the default app, or IllegalStateException when none has been set up. */
    public static synchronized g_2 p() {
        if (instance == null) {
            throw new IllegalStateException("The default Firebase app is not set up in this process");
        }
        return instance;
    }

    /** Set-up: sets up the default app; a second set-up is refused. */
    public static synchronized g_2 y(Context context, p_2 options) {
        if (context == null || options == null) {
            throw new NullPointerException("context and options are required");
        }
        if (instance != null) {
            throw new IllegalStateException("The default Firebase app already exists");
        }
        Context app = context.getApplicationContext();
        instance = new g_2(app != null ? app : context, options);
        return instance;
    }

    /** getApplicationContext: the context the app was set up with (messaging checks the network through it). */
    public Context n() {
        return context;
    }
}
