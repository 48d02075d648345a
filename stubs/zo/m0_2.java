/** Stand-in for kotlin.jvm.internal.Intrinsics under its shrunk name zo.m0_2. */
package zo;

import kotlin.jvm.internal.Intrinsics;

public final class m0_2 {
    private m0_2() {
    }

    /** checkNotNullParameter */
    public static void p(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** checkNotNullExpressionValue */
    public static void o(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** areEqual */
    public static boolean g(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNull */
    public static void m(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
