package push.channel;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import pk.e_2;

import push.PushBus;
import push.PushCredentials;

/**
 * Vivo push wrapper.
 *
 * Registration is two-step: turning push on reports a state to
 * {@link VivoPushCallback}; on state 0 the reg id is requested and
 * delivered to {@link VivoRegIdCallback}.
 */
public final class VivoPushChannel implements PushChannel {

    @NonNull public static final String TAG = "VivoChannel";

    @NonNull public static final VivoPushChannel INSTANCE = new VivoPushChannel();

    @NonNull public static final String CHANNEL_NAME = "vivo";

    @Override
    public void register(@NonNull Context ctx) {
        try {
            pk.g_2 config = new pk.g_2.a_2()
                    .c(true)
                    .d();
            // The built config is passed to w before G starts the two-step registration.
            e_2.r(ctx).w(config);
            // Only a synchronous throw is reported here. States that arrive later go through
            // VivoPushCallback.
            e_2.r(ctx).G(new VivoPushCallback(ctx));
        } catch (Throwable t) {
            Log.w(TAG, "register threw", t);
            PushBus.INSTANCE.notifyRegisterFailed(CHANNEL_NAME,
                    t.getMessage() != null ? t.getMessage() : "register threw");
        }
    }

    @Override
    public void unregister(@NonNull Context ctx) {
        try {
            e_2.r(ctx).F(new VivoPushOffCallback());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean isAvailable(@NonNull Context ctx) {
        // Both credentials must be configured before z is asked. A throw from z counts as
        // unavailable.
        if (!PushCredentials.INSTANCE.isConfigured(ctx, "VIVO_APP_ID")) return false;
        if (!PushCredentials.INSTANCE.isConfigured(ctx, "VIVO_APP_KEY")) return false;
        try {
            return e_2.r(ctx).z();
        } catch (Throwable ignored) {
            return false;
        }
    }

    @Override @NonNull public String getName() { return CHANNEL_NAME; }
}
