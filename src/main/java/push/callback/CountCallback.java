/*
 * Callback that receives a count for a given type.
 */
package push.callback;

public interface CountCallback {

    /**
     * 数量回调
     */
    void onCount(int type, int count);
}
