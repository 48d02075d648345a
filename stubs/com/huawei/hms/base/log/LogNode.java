package com.huawei.hms.base.log;

import android.content.Context;

/** Stand-in for the Huawei SDK's log-node interface, named LogNode here: one link of a log handler chain. */
public interface LogNode {
    /** Sets the node up for a context and log name. */
    void init(Context context, String name);

    /** Sets the next node of the chain. */
    void setNext(LogNode next);

    /** Logs one line at an android.util.Log level. */
    void println(String name, int level, String tag, String message);
}
