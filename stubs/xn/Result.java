/** Stand-in for kotlin.Result under the name xn.Result; hands on to xn.h1_2. */
package xn;

public final class Result {
    public static final Companion Companion = new Companion();

    private Result() {
    }

    /** constructor-impl */
    public static Object b(Object value) {
        return h1_2.b(value);
    }

    /** isFailure */
    public static boolean i(Object result) {
        return h1_2.i(result);
    }

    /** Stand-in for kotlin.Result.Companion. */
    public static final class Companion {
        private Companion() {
        }
    }
}
