/*
 * Handles the state that Vivo reports after turnOnPush. State 0 requests the reg id and sends the
 * result to VivoRegIdCallback. Any other state, for example 1, is logged and reported to PushBus
 * as the failure "state=1".
 */
package push.channel;

import android.content.Context;
import android.util.Log;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import push.PushBus;

/**
 * On state 0, requests the reg id; other states notify the bus of failure.
 */
public final class VivoPushCallback implements IPushActionListener {
    /**
     * Held so that the later getRegId call uses the context given at construction.
     */
    private final Context context;
    public VivoPushCallback(Context ctx) { this.context = ctx; }

    @Override
    public void onStateChanged(int state) {
        if (state == 0) {
            PushClient.getInstance(context).getRegId(new VivoRegIdCallback());
        } else {
            Log.w(VivoPushChannel.TAG, "turnOnPush state=" + state);
            PushBus.INSTANCE.notifyRegisterFailed(VivoPushChannel.CHANNEL_NAME, "state=" + state);
        }
    }
}
