package com.google.android.gms.tasks;

/** Stand-in for the Firebase task library's OnCompleteListener: told once the task is done. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
