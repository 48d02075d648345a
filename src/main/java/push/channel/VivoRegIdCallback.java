package push.channel;

import android.util.Log;

import push.PushBus;

import al.a_2;

public final class VivoRegIdCallback implements a_2 {
    @Override
    public void b(Integer code) {
        // Failure is only logged. The bus gets no failure event for this step.
        Log.w(VivoPushChannel.TAG, "getRegId onFail code=" + code);
    }

    @Override
    public void a(String regId) {
        if (regId != null && !regId.isEmpty()) {
            PushBus.INSTANCE.notifyRegistered(VivoPushChannel.CHANNEL_NAME, regId);
        }
    }
}
