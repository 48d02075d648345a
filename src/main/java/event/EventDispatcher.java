package event;

/** Hands push events on to their listeners. */
public class EventDispatcher {
}
