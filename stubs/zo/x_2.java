/** Stand-in for kotlin.jvm.internal.DefaultConstructorMarker under its shrunk name zo.x_2. */
package zo;

public final class x_2 {
    private x_2() {
    }
}
