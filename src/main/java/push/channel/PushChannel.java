package push.channel;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Per-vendor push channel wrapper.
 */
public interface PushChannel {

    /** Starts registration with the vendor push service. */
    void register(@NonNull Context ctx);

    /** Best-effort unregister. */
    void unregister(@NonNull Context ctx);

    /** Whether credentials are configured and, where checked, the device supports this channel. */
    boolean isAvailable(@NonNull Context ctx);

    /** Channel identifier. */
    @NonNull String getName();
}
