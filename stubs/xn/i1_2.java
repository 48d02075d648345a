/** Stand-in for kotlin.ResultKt under its shrunk name xn.i1_2. */
package xn;

public final class i1_2 {
    private i1_2() {
    }

    /** createFailure */
    public static Object a(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
