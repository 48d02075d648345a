package push.callback;

/**
 * Each callback takes the message channel type first, so one listener can serve all channels and
 * tell them apart.
 */
public interface MessageListener {

    /**
     * 消息到达回调
     *
     * @param type 消息通道类型
     * @param msgId 消息 ID
     * @param title 标题
     * @param content 内容
     */
    void onMessageReceived(int type, String msgId, String title, String content);

    /**
     * 点击通知回调
     *
     * @param type 消息通道类型
     * @param msgId 消息 ID
     * @param title 标题
     * @param content 内容
     */
    void onNotificationClicked(int type, String msgId, String title, String content);

    /**
     * 状态变化回调
     *
     * @param type 消息通道类型
     * @param state 状态
     */
    void onStateChanged(int type, int state);

    /**
     * 数量回调
     *
     * @param type 消息通道类型
     * @param count 数量
     */
    void onCountChanged(int type, int count);

    /**
     * 别名回调
     *
     * @param type 消息通道类型
     * @param alias 别名
     */
    void onAliasChanged(int type, String alias);
    /**
     * Tag change callback for a channel type, carrying the tag and its content.
     */
    void onTagChanged(int type, String tag, String content);
}
