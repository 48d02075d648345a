package fc;

/** Stand-in for the Firebase task library's on-complete listener (shrunk name fc.e_2): told once the task is done. */
public interface e_2<T> {
    void a(k_2<T> task);
}
