/*
 * Receives Heytap results for the listener that OppoPushChannel.register passes to the SDK.
 * onRegister publishes a usable reg id to PushBus under the oppo channel name; any other outcome
 * is logged and reported as a failure carrying only the code. onError only logs, and the remaining
 * callbacks ignore their results.
 */
package push.channel;

import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import push.PushBus;

public final class OppoPushCallback implements ICallBackResultService {

    @Override
    public void onError(int code, String msg, String detail, String extra) {
        Log.w(OppoPushChannel.TAG, "onError code=" + code + " msg=" + msg);
    }

    @Override
    public void onRegister(int code, String regId, String info, String json) {
        // A zero code with a null or empty regId still fails, so code=0 with regId="" reports
        // "code=0".
        if (code == 0 && regId != null && !regId.isEmpty()) {
            PushBus.INSTANCE.notifyRegistered(OppoPushChannel.CHANNEL_NAME, regId);
        } else {
            Log.w(OppoPushChannel.TAG, "onRegister code=" + code + " regId=" + regId + " json=" + json);
            PushBus.INSTANCE.notifyRegisterFailed(OppoPushChannel.CHANNEL_NAME, "code=" + code);
        }
    }

    @Override public void onGetPushStatus(int code, int status) {}
    @Override public void onGetNotificationStatus(int code, int status) {}
    @Override public void onSetPushTime(int code, String result) {}
    @Override public void onUnRegister(int code, String result, String extra) {}
}
