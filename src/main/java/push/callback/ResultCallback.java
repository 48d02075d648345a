/*
 * Callback that reports an operation's outcome as one integer code.
 */
package push.callback;

public interface ResultCallback {
    void onResult(int code);
}
