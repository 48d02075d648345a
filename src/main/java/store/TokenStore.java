package store;

/** Where the push core keeps tokens. */
public interface TokenStore {
}
