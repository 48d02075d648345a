/** Stand-in for kotlin.Unit under its shrunk name xn.t2_2. */
package xn;

import kotlin.Unit;

public final class t2_2 {
    /** INSTANCE */
    public static final Unit a = Unit.INSTANCE;

    private t2_2() {
    }
}
