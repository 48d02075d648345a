/*
 * Push channel for the Honor push SDK, reported under "honor". It is available when HONOR_APP_ID
 * is configured and the SDK reports support on this device. register initializes the client and
 * requests a token whose result reaches PushBus through PushTokenListener. unregister deletes the
 * token through VoidCallback, which ignores the outcome.
 */
package push.channel;

import android.content.Context;
import android.util.Log;

import com.hihonor.push.sdk.HonorPushClient;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import push.PushBus;
import push.PushCredentials;

public final class HonorChannel implements PushChannel {
    @NotNull
    public static final String TAG = "HonorChannel";

    @NotNull
    public static final HonorChannel INSTANCE = new HonorChannel();

    @NotNull
    public static final String NAME = "honor";

    private HonorChannel() {
    }

    @Override
    @NotNull
    public String getName() {
        return NAME;
    }

    @Override
    public void register(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        try {
            // The client is initialized before the token request. Synchronous throws here are
            // reported as failures, while asynchronous results go to the listener.
            HonorPushClient.getInstance().init(ctx, true);
            HonorPushClient.getInstance().getPushToken(new PushTokenListener());
        } catch (Throwable e) {
            Log.w(TAG, "register threw", e);
            String message = e.getMessage();
            PushBus.INSTANCE.notifyRegisterFailed(NAME, message != null ? message : "register threw");
        }

    }

    @Override
    public void unregister(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        try {
            HonorPushClient.getInstance().deletePushToken(new VoidCallback());
        } catch (Throwable e) {
        }

    }

    @Override
    public boolean isAvailable(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        // The credential check runs first, so the SDK is never queried without an app id; SDK
        // throws below count as unavailable.
        if (!PushCredentials.INSTANCE.isConfigured(ctx, "HONOR_APP_ID")) {
            return false;
        }
        try {
            return HonorPushClient.getInstance().checkSupportHonorPush(ctx);
        } catch (Throwable e) {
            return false;
        }
    }
}
