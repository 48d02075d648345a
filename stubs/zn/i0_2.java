/** Stand-in for kotlin.collections.CollectionsKt (CollectionsKt__IterablesKt) under its shrunk name zn.i0_2. */
package zn;

import kotlin.collections.CollectionsKt;

public final class i0_2 {
    private i0_2() {
    }

    /** collectionSizeOrDefault */
    public static <T> int d0(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
