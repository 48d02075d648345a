package fc;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Firebase task library's Task (shrunk name fc.k_2): a finished piece of work
 * holding either a result or the exception it failed with. As with the real Task, an on-complete
 * listener runs on the main thread.
 */
public final class k_2<T> {
    private final T result;
    private final Exception error;

    /** A finished task: a null error means it succeeded with result. */
    public k_2(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    /** addOnCompleteListener: posts listener to the main looper, answers this task. */
    public k_2<T> e(e_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    /** isSuccessful. */
    public boolean v() {
        return error == null;
    }

    /** getResult: throws, like the real one, when the task failed. */
    public T r() {
        if (error != null) {
            throw new IllegalStateException("task failed", error);
        }
        return result;
    }

    /** getException: null when the task succeeded. */
    public Exception q() {
        return error;
    }
}
