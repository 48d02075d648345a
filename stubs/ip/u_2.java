/** Stand-in for kotlin.ranges.RangesKt (RangesKt___RangesKt) under its shrunk name ip.u_2. */
package ip;

import kotlin.ranges.RangesKt;

public final class u_2 {
    private u_2() {
    }

    /** coerceAtLeast(Int) */
    public static int u(int value, int minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }

    /** coerceAtLeast(Comparable) */
    public static <T extends Comparable<? super T>> T v(T value, T minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }

    /** coerceIn(Int) */
    public static int I(int value, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
