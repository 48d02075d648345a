package com.vivo.push.listener;

/** Stand-in for Vivo's IPushQueryActionListener: the push SDK's reg-id callback. */
public interface IPushQueryActionListener {
    /** Success with the reg id. */
    void onSuccess(String regId);

    /** Failure with an error code. */
    void onFail(Integer code);
}
