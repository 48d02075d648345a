package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The push core's private preferences file. */
public class PrefsStore {
    public static final String PREFS_NAME = "push_core_prefs";

    public final SharedPreferences prefs;

    public PrefsStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
