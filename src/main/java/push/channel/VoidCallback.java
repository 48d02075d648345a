/*
 * Honor callback with empty handlers, so both outcomes of the call it is passed to are ignored.
 */
package push.channel;

import com.hihonor.push.sdk.HonorPushCallback;

public final class VoidCallback implements HonorPushCallback<Void> {
    @Override
    public void onSuccess(Void result) {
    }

    @Override
    public void onFailure(int errorCode, String message) {
    }
}
