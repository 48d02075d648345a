package f3;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Stand-in for AndroidX WindowInsetsControllerCompat (shrunk name f3.v5_2), handing on to the
 * window's own WindowInsetsController.
 */
public final class v5_2 {
    private final WindowInsetsController controller;

    public v5_2(Window window, View view) {
        controller = window.getInsetsController();
    }

    /** setAppearanceLightStatusBars. */
    public void i(boolean light) {
        appearance(light, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    /** setAppearanceLightNavigationBars. */
    public void h(boolean light) {
        appearance(light, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    private void appearance(boolean light, int mask) {
        controller.setSystemBarsAppearance(light ? mask : 0, mask);
    }

    /** setSystemBarsBehavior. */
    public void j(int behavior) {
        controller.setSystemBarsBehavior(behavior);
    }

    /** show. */
    public void k(int types) {
        controller.show(types);
    }

    /** hide. */
    public void d(int types) {
        controller.hide(types);
    }
}
