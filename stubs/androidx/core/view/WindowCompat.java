package androidx.core.view;

import android.view.Window;

/** Stand-in for AndroidX WindowCompat, handing on to the Android window. */
public final class WindowCompat {
    private WindowCompat() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
