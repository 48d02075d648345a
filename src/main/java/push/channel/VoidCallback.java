package push.channel;

import ig.b_2;

/**
 * Ignores both outcomes. Used where the unregister result is not reported.
 */
public final class VoidCallback implements b_2<Void> {
    @Override
    public void a(Void result) {
    }

    @Override
    public void b(int errorCode, String message) {
    }
}
