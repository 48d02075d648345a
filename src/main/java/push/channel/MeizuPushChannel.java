package push.channel;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.meizu.cloud.pushsdk.PushManager;

import push.PushBus;
import push.PushCredentials;

/**
 * Meizu (Flyme) push wrapper. Register success delivers the Meizu push id
 * to {@link PushBus}.
 */
public final class MeizuPushChannel implements PushChannel {

    @NonNull public static final String TAG = "MeizuChannel";

    @NonNull public static final MeizuPushChannel INSTANCE = new MeizuPushChannel();

    @NonNull public static final String CHANNEL_NAME = "meizu";

    @Override
    public void register(@NonNull Context ctx) {
        String appId = PushCredentials.INSTANCE.get(ctx, "MEIZU_APP_ID");
        String appKey = PushCredentials.INSTANCE.get(ctx, "MEIZU_APP_KEY");
        try {
            PushManager.register(ctx, appId, appKey);
            String pushId = null;
            // Nested so that a throw from PushManager.getPushId is swallowed here and never reaches
            // the outer catch's failure report.
            try {
                pushId = PushManager.getPushId(ctx);
            } catch (Throwable ignored) {
                // A failed push id lookup is not treated as a register failure.
            }
            // Only a non-empty id reaches the bus. A null or empty result sends neither success
            // nor failure, so this call then raises no event at all.
            if (pushId != null && !pushId.isEmpty()) {
                PushBus.INSTANCE.notifyRegistered(CHANNEL_NAME, pushId);
            }
        } catch (Throwable t) {
            Log.w(TAG, "register threw", t);
            // Throwable messages can be null, so the bus always gets a non-null reason.
            PushBus.INSTANCE.notifyRegisterFailed(CHANNEL_NAME,
                    t.getMessage() != null ? t.getMessage() : "register threw");
        }
    }

    @Override
    public void unregister(@NonNull Context ctx) {
        String appId = PushCredentials.INSTANCE.get(ctx, "MEIZU_APP_ID");
        String appKey = PushCredentials.INSTANCE.get(ctx, "MEIZU_APP_KEY");
        try {
            PushManager.unRegister(ctx, appId, appKey);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean isAvailable(@NonNull Context ctx) {
        return PushCredentials.INSTANCE.isConfigured(ctx, "MEIZU_APP_ID")
                && PushCredentials.INSTANCE.isConfigured(ctx, "MEIZU_APP_KEY");
    }

    @Override @NonNull public String getName() { return CHANNEL_NAME; }
}
