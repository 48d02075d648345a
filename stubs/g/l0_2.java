package g;

import android.view.WindowManager;

/** Stand-in for an AndroidX window-attributes helper (shrunk name g.l0_2). */
public final class l0_2 {
    private l0_2() {
    }

    /** Sets the display-cutout mode. */
    public static void a(WindowManager.LayoutParams attributes, int mode) {
        attributes.layoutInDisplayCutoutMode = mode;
    }
}
