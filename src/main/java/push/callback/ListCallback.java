package push.callback;

import java.util.List;

/**
 * A list result and an error code arrive through separate calls.
 */
public interface ListCallback {

    /**
     * 标签/别名列表回调
     *
     * @param list 标签/别名列表
     */
    void onList(List<String> list);

    /**
     * 错误码
     *
     * @param code 错误码
     */
    void onCode(int code);
}
