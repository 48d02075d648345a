package push.channel;

import android.util.Log;

import push.PushBus;

public final class OppoPushCallback implements cg.a_2 {

    @Override
    public void a(int code, String msg, String detail, String extra) {
        // Only logs. The bus is not notified from here.
        Log.w(OppoPushChannel.TAG, "onError code=" + code + " msg=" + msg);
    }

    @Override
    public void b(int code, String regId, String info, String json) {
        // Only code 0 with a non-empty regId counts as registered. Anything else, including code 0
        // with no id, is reported as a failure.
        if (code == 0 && regId != null && !regId.isEmpty()) {
            PushBus.INSTANCE.notifyRegistered(OppoPushChannel.CHANNEL_NAME, regId);
        } else {
            Log.w(OppoPushChannel.TAG, "onRegister code=" + code + " regId=" + regId + " json=" + json);
            PushBus.INSTANCE.notifyRegisterFailed(OppoPushChannel.CHANNEL_NAME, "code=" + code);
        }
    }

    @Override public void c(int code, int status) {}
    @Override public void d(int code, int status) {}
    @Override public void e(int code, String result) {}
    @Override public void f(int code, String result, String extra) {}
}
