/** Stand-in for kotlin.collections.CollectionsKt (CollectionsKt__CollectionsKt) under its shrunk name zn.h0_2. */
package zn;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class h0_2 {
    private h0_2() {
    }

    /** listOf(vararg); raw List, as one caller passes an (Object[]) array where a List of String is wanted. */
    @SuppressWarnings("rawtypes")
    public static List Q(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** emptyList */
    public static <T> List<T> J() {
        return CollectionsKt.emptyList();
    }

    /** throwCountOverflow */
    public static void a0() {
        CollectionsKt.throwCountOverflow();
    }

    /** throwIndexOverflow */
    public static void b0() {
        CollectionsKt.throwIndexOverflow();
    }
}
