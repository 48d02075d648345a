/** Stand-in for kotlin.collections.CollectionsKt (CollectionsKt__CollectionsJVMKt) under its shrunk name zn.g0_2. */
package zn;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class g0_2 {
    private g0_2() {
    }

    /** listOf(element) */
    public static <T> List<T> l(T element) {
        return CollectionsKt.listOf(element);
    }

    /** createListBuilder */
    public static <E> List<E> j() {
        return CollectionsKt.createListBuilder();
    }

    /** build */
    public static <E> List<E> b(List<E> builder) {
        return CollectionsKt.build(builder);
    }
}
