package thread;

import android.os.Looper;

/** Tells whether the caller runs on the main thread. */
public final class MainThreadChecker {
    private MainThreadChecker() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
