package push.channel;

import pk.b_2;

public final class VivoPushOffCallback implements b_2 {
    /**
     * Any state from unregister is ignored, since unregister is best-effort.
     */
    @Override public void a(int state) {}
}
