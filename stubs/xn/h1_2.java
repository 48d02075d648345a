/** Stand-in for kotlin.Result under its shrunk name xn.h1_2: a result is the value itself, or kotlin's Result.Failure. */
package xn;

import kotlin.Result;

public final class h1_2 {
    /** Companion */
    public static final a_2 b = new a_2();

    private h1_2() {
    }

    /** constructor-impl: the value, or the failure object from i1_2.a, stands as it is. */
    public static Object b(Object value) {
        return value;
    }

    /** isFailure */
    public static boolean i(Object result) {
        return result instanceof Result.Failure;
    }

    /** exceptionOrNull */
    public static Throwable e(Object result) {
        return result instanceof Result.Failure failure ? failure.exception : null;
    }

    /** Stand-in for kotlin.Result.Companion. */
    public static final class a_2 {
        private a_2() {
        }
    }
}
