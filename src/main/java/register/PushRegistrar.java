package register;

/** Registers the device with the push channels. */
public interface PushRegistrar {
}
