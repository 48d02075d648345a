package f3;

import android.view.Window;

/** Stand-in for AndroidX WindowCompat (shrunk name f3.c3_2), handing on to the Android window. */
public final class c3_2 {
    private c3_2() {
    }

    /** setDecorFitsSystemWindows. */
    public static void d(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
