package ig;

/** Stand-in for the Honor push SDK's result callback (shrunk name ig.b_2). */
public interface b_2<T> {
    /** Success with the result. */
    void a(T result);

    /** Failure with an error code and message. */
    void b(int errorCode, String message);
}
