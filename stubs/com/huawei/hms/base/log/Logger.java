package com.huawei.hms.base.log;

import android.util.Log;

/** Stand-in for the Huawei SDK's logger, named Logger here: each level hands on to android.util.Log. */
public class Logger {
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
