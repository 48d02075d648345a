package store;

/** The push core's cache, in memory. */
public class DefaultPushCache implements PushCache {
}
