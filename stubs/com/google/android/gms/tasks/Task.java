package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Firebase task library's Task: a finished piece of work holding either a result
 * or the exception it failed with. As with the real Task, an on-complete listener runs on the main
 * thread.
 */
public final class Task<T> {
    private final T result;
    private final Exception error;

    /** A finished task: a null error means it succeeded with result. */
    public Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    /** addOnCompleteListener: posts listener to the main looper, answers this task. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    /** isSuccessful. */
    public boolean isSuccessful() {
        return error == null;
    }

    /** getResult: throws, like the real one, when the task failed. */
    public T getResult() {
        if (error != null) {
            throw new IllegalStateException("task failed", error);
        }
        return result;
    }

    /** getException: null when the task succeeded. */
    public Exception getException() {
        return error;
    }
}
