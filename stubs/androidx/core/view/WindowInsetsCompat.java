package androidx.core.view;

import android.view.WindowInsets;

/** Stand-in for AndroidX WindowInsetsCompat: its Type hands on to the Android insets types. */
public final class WindowInsetsCompat {
    private WindowInsetsCompat() {
    }

    public static final class Type {
        private Type() {
        }

        public static int statusBars() {
            return WindowInsets.Type.statusBars();
        }

        public static int navigationBars() {
            return WindowInsets.Type.navigationBars();
        }
    }
}
