package store;

/** The push core's cache. */
public interface PushCache {
}
