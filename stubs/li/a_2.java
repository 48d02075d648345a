package li;

import android.util.Log;

/** Stand-in for the Huawei SDK's logger (shrunk name li.a_2): each level hands on to android.util.Log. */
public class a_2 {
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
