package com.hihonor.push.sdk;

/** Stand-in for Honor's HonorPushCallback: the push SDK's result callback. */
public interface HonorPushCallback<T> {
    /** Success with the result. */
    void onSuccess(T result);

    /** Failure with an error code and message. */
    void onFailure(int errorCode, String message);
}
