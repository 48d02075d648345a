package com.vivo.push;

/** Stand-in for Vivo's IPushActionListener, the push SDK's state listener: state 0 means done, anything else failed. */
public interface IPushActionListener {
    void onStateChanged(int state);
}
