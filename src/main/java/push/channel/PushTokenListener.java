/*
 * Honor token callback: a non-empty token is reported as registered under "honor", and a null or
 * empty one is dropped. A failure is reported as "code=<n> msg=<text>".
 */
package push.channel;

import android.util.Log;

import com.hihonor.push.sdk.HonorPushCallback;

import push.PushBus;

public final class PushTokenListener implements HonorPushCallback<String> {
    @Override
    public void onFailure(int errorCode, String message) {
        Log.w("HonorChannel", "getPushToken onFailure code=" + errorCode + " msg=" + message);
        String detail = message;
        if (message == null) {
            detail = "";
        }

        // A null message becomes empty, so code 907 with a null message gives "code=907 msg=".
        String failure = "code=" + errorCode + " msg=" + detail;
        PushBus.INSTANCE.notifyRegisterFailed("honor", failure);
    }

    @Override
    public void onSuccess(String token) {
        if (token != null && token.length() != 0) {
            PushBus.INSTANCE.notifyRegistered("honor", token);
        }

    }
}
