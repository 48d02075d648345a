/** Stand-in for kotlin.comparisons.ComparisonsKt (ComparisonsKt__ComparisonsKt) under its shrunk name eo.g_2. */
package eo;

import kotlin.comparisons.ComparisonsKt;

public final class g_2 {
    private g_2() {
    }

    /** compareValues */
    public static <T extends Comparable<?>> int l(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
