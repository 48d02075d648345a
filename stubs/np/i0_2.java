/** Stand-in for kotlin.text.StringsKt (StringsKt__StringNumberConversionsJVMKt) under its shrunk name np.i0_2. */
package np;

import kotlin.text.StringsKt;

public final class i0_2 {
    private i0_2() {
    }

    /** toFloatOrNull */
    public static Float b1(String text) {
        return StringsKt.toFloatOrNull(text);
    }
}
