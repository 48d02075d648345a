package push.channel;

import android.content.Context;
import android.util.Log;

import pk.b_2;
import pk.e_2;

import push.PushBus;

/**
 * On state 0, requests the reg id; other states notify the bus of failure.
 */
public final class VivoPushCallback implements b_2 {
    private final Context context;
    public VivoPushCallback(Context ctx) { this.context = ctx; }

    @Override
    public void a(int state) {
        // Success is not reported here. The bus hears of it only when VivoRegIdCallback gets a
        // non-empty id.
        if (state == 0) {
            e_2.r(context).f(new VivoRegIdCallback());
        } else {
            Log.w(VivoPushChannel.TAG, "turnOnPush state=" + state);
            PushBus.INSTANCE.notifyRegisterFailed(VivoPushChannel.CHANNEL_NAME, "state=" + state);
        }
    }
}
