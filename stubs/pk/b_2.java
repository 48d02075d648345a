package pk;

/** Stand-in for the Vivo push SDK's state listener (shrunk name pk.b_2): state 0 means done, anything else failed. */
public interface b_2 {
    void a(int state);
}
