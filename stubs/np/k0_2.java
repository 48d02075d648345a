/** Stand-in for kotlin.text.StringsKt (StringsKt__StringsJVMKt) under its shrunk name np.k0_2. */
package np;

import kotlin.text.StringsKt;

public final class k0_2 {
    private k0_2() {
    }

    /** equals(other, ignoreCase) */
    public static boolean c2(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }

    /** startsWith$default: mask bit 2 means ignoreCase takes its default (false). */
    public static boolean J2(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) ignoreCase = false;
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
