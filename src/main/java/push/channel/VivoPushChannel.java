package push.channel;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;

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
            PushConfig config = new PushConfig.Builder()
                    .agreePrivacyStatement(true)
                    .build();
            // The built config is passed to initialize before turnOnPush starts the two-step
            // registration.
            PushClient.getInstance(ctx).initialize(config);
            // Only a synchronous throw is reported here. States that arrive later go through
            // VivoPushCallback.
            PushClient.getInstance(ctx).turnOnPush(new VivoPushCallback(ctx));
        } catch (Throwable t) {
            Log.w(TAG, "register threw", t);
            PushBus.INSTANCE.notifyRegisterFailed(CHANNEL_NAME,
                    t.getMessage() != null ? t.getMessage() : "register threw");
        }
    }

    @Override
    public void unregister(@NonNull Context ctx) {
        try {
            PushClient.getInstance(ctx).turnOffPush(new VivoPushOffCallback());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean isAvailable(@NonNull Context ctx) {
        // Both credentials must be configured before isSupport is asked. A throw from isSupport
        // counts as unavailable.
        if (!PushCredentials.INSTANCE.isConfigured(ctx, "VIVO_APP_ID")) return false;
        if (!PushCredentials.INSTANCE.isConfigured(ctx, "VIVO_APP_KEY")) return false;
        try {
            return PushClient.getInstance(ctx).isSupport();
        } catch (Throwable ignored) {
            return false;
        }
    }

    @Override @NonNull public String getName() { return CHANNEL_NAME; }
}
