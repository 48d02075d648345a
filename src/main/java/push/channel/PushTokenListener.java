package push.channel;

import android.util.Log;

import ig.b_2;

import push.PushBus;

/**
 * Receives Honor token results and forwards them to PushBus under "honor".
 */
public final class PushTokenListener implements b_2<String> {
    @Override
    public void b(int errorCode, String message) {
        Log.w("HonorChannel", "getPushToken onFailure code=" + errorCode + " msg=" + message);
        PushBus bus = PushBus.INSTANCE;
        String channelName = "honor";
        String detail = message;
        if (message == null) {
            detail = "";
        }

        // A null message becomes empty. Example: code 907 with a null message gives "code=907
        // msg=".
        String failure = "code=" + errorCode + " msg=" + detail;
        bus.notifyRegisterFailed(channelName, failure);
    }

    @Override
    public void a(String token) {
        // A null or empty token is dropped without reporting a failure.
        if (token != null && token.length() != 0) {
            PushBus.INSTANCE.notifyRegistered("honor", token);
        }

    }
}
