package com.heytap.msp.push.callback;

/** Stand-in for Oppo's ICallBackResultService: the push SDK's result callback. */
public interface ICallBackResultService {
    /** An error: code, message, detail, extra. */
    void onError(int code, String msg, String detail, String extra);

    /** The register result: code 0 with the reg id on success, else a non-zero code and no id. */
    void onRegister(int code, String regId, String packageName, String miniPackageName);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String result);

    void onUnRegister(int code, String result, String extra);
}
