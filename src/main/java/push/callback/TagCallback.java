package push.callback;

/**
 * Only onTagDeleted and the two alias methods carry no channel type. In onTagsSet, count holds a
 * status code.
 */
public interface TagCallback {

    /**
     * 添加标签回调
     *
     * @param tag 标签
     * @param type 通道类型
     */
    void onTagAdded(String tag, int type);

    /**
     * 删除标签回调
     *
     * @param tag 标签
     */
    void onTagDeleted(String tag);

    /**
     * 设置标签回调
     *
     * @param tags 标签
     * @param type 通道类型
     * @param count 状态码
     */
    void onTagsSet(String tags, int type, int count);

    /**
     * 清空标签回调
     *
     * @param tags 标签
     * @param type 通道类型
     */
    void onTagsDeleted(String tags, int type);

    /**
     * 删除别名回调
     *
     * @param alias 别名
     */
    void onAliasDeleted(String alias);

    /**
     * 设置别名回调
     *
     * @param alias 别名
     */
    void onAliasSet(String alias);
}
