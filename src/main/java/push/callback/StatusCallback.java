/*
 * Success/failure callback whose constants are the codes 2000 to 2005 for registered,
 * unregistered, token, notify, click and message.
 */
package push.callback;

public interface StatusCallback {
    public static final int CODE_REGISTERED = 2000;

    public static final int CODE_UNREGISTERED = 2001;

    public static final int CODE_TOKEN = 2002;

    public static final int CODE_NOTIFY = 2003;

    public static final int CODE_CLICK = 2004;

    public static final int CODE_MESSAGE = 2005;

    void onSuccess();

    void onFailure(int code, String message);
}
