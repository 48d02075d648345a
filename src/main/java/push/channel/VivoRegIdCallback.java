/*
 * Receives the reg id in the second Vivo registration step. A non-empty id goes to PushBus, while
 * a failure code is only logged and sends no failure to the bus.
 */
package push.channel;

import android.util.Log;

import com.vivo.push.listener.IPushQueryActionListener;

import push.PushBus;

public final class VivoRegIdCallback implements IPushQueryActionListener {
    @Override
    public void onFail(Integer code) {
        Log.w(VivoPushChannel.TAG, "getRegId onFail code=" + code);
    }

    @Override
    public void onSuccess(String regId) {
        if (regId != null && !regId.isEmpty()) {
            PushBus.INSTANCE.notifyRegistered(VivoPushChannel.CHANNEL_NAME, regId);
        }
    }
}
