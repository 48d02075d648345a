package queue;

/** Queue of push messages. */
public interface MessageQueue {
}
