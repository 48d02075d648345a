/*
 * Wraps the Xiaomi push client behind PushChannel. Register reads the app id and key from
 * PushCredentials, registers, then reads the reg id at once and publishes a non-empty id to
 * PushBus. Any throw in register becomes a bus failure, whose reason falls back to a fixed text
 * when the message is null. Unregister swallows errors. Availability depends only on both
 * credentials being configured, with no device support check.
 */
package push.channel;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.xiaomi.mipush.sdk.MiPushClient;

import push.PushBus;
import push.PushCredentials;

/**
 * Xiaomi (MIUI) push wrapper. Wraps {@link MiPushClient}.
 */
public final class XiaomiPushChannel implements PushChannel {

    @NonNull public static final String TAG = "XiaomiChannel";

    @NonNull public static final XiaomiPushChannel INSTANCE = new XiaomiPushChannel();

    @NonNull public static final String CHANNEL_NAME = "xiaomi";

    @Override
    public void register(@NonNull Context ctx) {
        String appId = PushCredentials.INSTANCE.get(ctx, "XIAOMI_APP_ID");
        String appKey = PushCredentials.INSTANCE.get(ctx, "XIAOMI_APP_KEY");
        try {
            MiPushClient.registerPush(ctx, appId, appKey);
            // getRegId is read right after registerPush. A throw from either is reported as a
            // register failure, unlike Meizu's id lookup.
            String regId = MiPushClient.getRegId(ctx);
            // A null or empty reg id right after registerPush sends nothing to the bus, neither
            // success nor failure.
            if (regId != null && !regId.isEmpty()) {
                PushBus.INSTANCE.notifyRegistered(CHANNEL_NAME, regId);
            }
        } catch (Throwable t) {
            Log.w(TAG, "registerPush threw", t);
            PushBus.INSTANCE.notifyRegisterFailed(CHANNEL_NAME,
                    t.getMessage() != null ? t.getMessage() : "register threw");
        }
    }

    @Override
    public void unregister(@NonNull Context ctx) {
        try {
            MiPushClient.unregisterPush(ctx);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean isAvailable(@NonNull Context ctx) {
        return PushCredentials.INSTANCE.isConfigured(ctx, "XIAOMI_APP_ID")
                && PushCredentials.INSTANCE.isConfigured(ctx, "XIAOMI_APP_KEY");
    }

    @Override @NonNull public String getName() { return CHANNEL_NAME; }
}
