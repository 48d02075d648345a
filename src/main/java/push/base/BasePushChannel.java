/*
 * Declares a final, empty subclass that adds nothing to PushBase.
 */
package push.base;

public final class BasePushChannel extends PushBase {
}
