package al;

/** Stand-in for the Vivo push SDK's reg-id callback (shrunk name al.a_2). */
public interface a_2 {
    /** Success with the reg id. */
    void a(String regId);

    /** Failure with an error code. */
    void b(Integer code);
}
