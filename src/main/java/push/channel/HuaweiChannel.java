/*
 * Push channel for HMS push, reported under "huawei" and available whenever HUAWEI_APP_ID is
 * configured. register and unregister read the app id on the calling thread, then hand the token
 * fetch or deletion to one shared single-thread executor. These jobs therefore run one at a time
 * in submission order and never block the caller. A fetched non-empty token or a fetch error is
 * reported to PushBus.
 */
package push.channel;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import push.PushBus;
import push.PushCredentials;

public final class HuaweiChannel implements PushChannel {
    @NotNull
    public static final String TAG = "HuaweiChannel";

    @NotNull
    public static final HuaweiChannel INSTANCE = new HuaweiChannel();

    @NotNull
    public static final String NAME = "huawei";

    // 单线程执行 Token 的获取与删除
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private HuaweiChannel() {
    }

    @Override
    @NotNull
    public String getName() {
        return NAME;
    }

    @Override
    public void register(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // Read before submitting, so the job uses the value present at call time.
        String appId = PushCredentials.INSTANCE.get(ctx, "HUAWEI_APP_ID");

        EXECUTOR.submit(() -> {
            fetchToken(ctx, appId);
        });
    }

    @Override
    public void unregister(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String appId = PushCredentials.INSTANCE.get(ctx, "HUAWEI_APP_ID");
        EXECUTOR.submit(() -> {
            deleteToken(ctx, appId);
        });
    }

    @Override
    public boolean isAvailable(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return PushCredentials.INSTANCE.isConfigured(ctx, "HUAWEI_APP_ID");
    }

    public static final void fetchToken(Context ctx, String appId) {
        try {
            // The same "HCM" scope string is passed to both getToken and deleteToken.
            String token = HmsInstanceId.getInstance(ctx).getToken(appId, "HCM");
            // A null or empty token reports neither success nor failure.
            if (token != null && token.length() != 0) {
                PushBus.INSTANCE.notifyRegistered(NAME, token);
            }
        } catch (Throwable e) {
            Log.w(TAG, "getToken threw", e);
            String message = e.getMessage();
            if (message == null) {
                message = "getToken failed";
            }

            // The failure text is the exception message, or "getToken failed" when that is null.
            PushBus.INSTANCE.notifyRegisterFailed(NAME, message);
        }

    }

    public static final void deleteToken(Context ctx, String appId) {
        try {
            HmsInstanceId.getInstance(ctx).deleteToken(appId, "HCM");
        } catch (Throwable e) {
            // 忽略注销时的异常
        }

    }

}
