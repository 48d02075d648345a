/*
 * Listener for turnOffPush that ignores whatever state is reported.
 */
package push.channel;

import com.vivo.push.IPushActionListener;

public final class VivoPushOffCallback implements IPushActionListener {
    @Override public void onStateChanged(int state) {}
}
