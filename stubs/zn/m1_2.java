/** Stand-in for kotlin.collections.MapsKt (MapsKt__MapsJVMKt) under its shrunk name zn.m1_2. */
package zn;

import kotlin.collections.MapsKt;

public final class m1_2 {
    private m1_2() {
    }

    /** mapCapacity */
    public static int j(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
