package com.huawei.hms.base.log;

import android.content.Context;

/** Stand-in for the Huawei SDK's log-node interface (shrunk name d_2): one link of a log handler chain. */
public interface d_2 {
    /** Sets the node up for a context and log name. */
    void a(Context context, String name);

    /** Sets the next node of the chain. */
    void a(d_2 next);

    /** Logs one line at an android.util.Log level. */
    void a(String name, int level, String tag, String message);
}
