package push.channel;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.heytap.msp.push.HeytapPushManager;

import push.PushBus;
import push.PushCredentials;

public final class OppoPushChannel implements PushChannel {

    @NonNull public static final String TAG = "OppoChannel";

    @NonNull public static final OppoPushChannel INSTANCE = new OppoPushChannel();
    @NonNull public static final String CHANNEL_NAME = "oppo";

    @Override
    public void register(@NonNull Context ctx) {
        String key = PushCredentials.INSTANCE.get(ctx, "OPPO_APP_KEY");
        String secret = PushCredentials.INSTANCE.get(ctx, "OPPO_APP_SECRET");
        try {
            // Called before register. A throw from either call is reported as a register failure
            // with a non-null reason.
            HeytapPushManager.init(ctx, false);
            // Success or failure is reported later through OppoPushCallback.onRegister, not here.
            HeytapPushManager.register(ctx, key, secret, new OppoPushCallback());
        } catch (Throwable t) {
            Log.w(TAG, "register threw", t);
            PushBus.INSTANCE.notifyRegisterFailed(CHANNEL_NAME,
                    t.getMessage() != null ? t.getMessage() : "register threw");
        }
    }

    @Override
    public void unregister(@NonNull Context ctx) {
        try {
            HeytapPushManager.unRegister();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean isAvailable(@NonNull Context ctx) {
        // Both credentials are checked before HeytapPushManager.isSupportPush runs. A throw from
        // isSupportPush counts as unavailable.
        if (!PushCredentials.INSTANCE.isConfigured(ctx, "OPPO_APP_KEY")) return false;
        if (!PushCredentials.INSTANCE.isConfigured(ctx, "OPPO_APP_SECRET")) return false;
        try {
            return HeytapPushManager.isSupportPush(ctx);
        } catch (Throwable ignored) {
            return false;
        }
    }

    @Override @NonNull public String getName() { return CHANNEL_NAME; }
}
