/** Stand-in for kotlin.collections.CollectionsKt (CollectionsKt___CollectionsKt) under its shrunk name zn.r0_2. */
package zn;

import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class r0_2 {
    private r0_2() {
    }

    /** sortedWith */
    public static <T> List<T> z5(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** first (List) */
    public static <T> T G2(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** minOrNull */
    public static <T extends Comparable<? super T>> T m4(Iterable<? extends T> iterable) {
        return CollectionsKt.minOrNull(iterable);
    }

    /** take */
    public static <T> List<T> O5(Iterable<? extends T> iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    /** getOrNull (List) */
    public static <T> T b3(List<? extends T> list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** lastOrNull (List) */
    public static <T> T A3(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** joinToString$default: a set bit in mask means that parameter takes its default. */
    public static <T> String r3(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated,
            Function1<? super T, ? extends CharSequence> transform, int mask, Object marker) {
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 8) != 0) limit = -1;
        if ((mask & 16) != 0) truncated = "...";
        if ((mask & 32) != 0) transform = null;
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform);
    }
}
