package f3;

import android.view.WindowInsets;

/** Stand-in for AndroidX WindowInsetsCompat (shrunk name f3.f4_2). */
public final class f4_2 {
    private f4_2() {
    }

    /** WindowInsetsCompat.Type. */
    public static final class t_2 {
        private t_2() {
        }

        /** statusBars. */
        public static int h() {
            return WindowInsets.Type.statusBars();
        }

        /** navigationBars. */
        public static int g() {
            return WindowInsets.Type.navigationBars();
        }
    }
}
