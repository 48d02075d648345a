package settings;

import android.content.Context;

/** The channel settings of the push core, for one application context. */
public class ChannelStore {
    public final Context context;

    public ChannelStore(Context context) {
        this.context = context;
    }
}
