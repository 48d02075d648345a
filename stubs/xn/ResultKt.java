/** Stand-in for kotlin.ResultKt under the name xn.ResultKt. */
package xn;

public final class ResultKt {
    private ResultKt() {
    }

    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
