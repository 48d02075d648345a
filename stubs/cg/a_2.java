package cg;

/** Stand-in for the Oppo push SDK's result callback (shrunk name cg.a_2). */
public interface a_2 {
    /** An error: code, message, detail, extra. */
    void a(int code, String msg, String detail, String extra);

    /** The register result: code 0 with the reg id on success, else a non-zero code and no id. */
    void b(int code, String regId, String info, String json);

    void c(int code, int status);

    void d(int code, int status);

    void e(int code, String result);

    void f(int code, String result, String extra);
}
