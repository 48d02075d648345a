package push.channel;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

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
            // Called before G. A throw from either call is reported as a register failure with a
            // non-null reason.
            bg.a_2.y(ctx, false);
            // Success or failure is reported later through OppoPushCallback.b, not here.
            bg.a_2.G(ctx, key, secret, new OppoPushCallback());
        } catch (Throwable t) {
            Log.w(TAG, "register threw", t);
            PushBus.INSTANCE.notifyRegisterFailed(CHANNEL_NAME,
                    t.getMessage() != null ? t.getMessage() : "register threw");
        }
    }

    @Override
    public void unregister(@NonNull Context ctx) {
        try {
            bg.a_2.X();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean isAvailable(@NonNull Context ctx) {
        // Both credentials are checked before bg.a_2.A runs. A throw from A counts as unavailable.
        if (!PushCredentials.INSTANCE.isConfigured(ctx, "OPPO_APP_KEY")) return false;
        if (!PushCredentials.INSTANCE.isConfigured(ctx, "OPPO_APP_SECRET")) return false;
        try {
            return bg.a_2.A(ctx);
        } catch (Throwable ignored) {
            return false;
        }
    }

    @Override @NonNull public String getName() { return CHANNEL_NAME; }
}
