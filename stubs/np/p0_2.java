/** Stand-in for kotlin.text.StringsKt (StringsKt__StringsKt) under its shrunk name np.p0_2. */
package np;

import kotlin.text.StringsKt;

public final class p0_2 {
    private p0_2() {
    }

    /** isBlank */
    public static boolean O3(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** contains$default: mask bit 2 means ignoreCase takes its default (false). */
    public static boolean n3(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) ignoreCase = false;
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** trim */
    public static CharSequence b6(CharSequence text) {
        return StringsKt.trim(text);
    }
}
