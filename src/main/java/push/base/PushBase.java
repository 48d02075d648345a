package push.base;

/** Base type of the push channel classes; it holds nothing of its own. */
public abstract class PushBase {
}
