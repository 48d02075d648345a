/*
 * Callback that receives a PushTokenInfo through its single method.
 */
package push.callback;

import model.PushTokenInfo;

public interface TokenCallback {
    void onToken(PushTokenInfo pushTokenInfo);
}
