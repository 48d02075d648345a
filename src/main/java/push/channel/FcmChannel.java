/*
 * Push channel backed by Firebase Cloud Messaging, reported to PushBus under the name "fcm". It
 * counts as available only when the FCM application id, API key and project id are all configured.
 * register makes sure a default FirebaseApp exists, building one from those same credentials if
 * needed, then requests a token asynchronously. onTokenComplete turns the outcome into a
 * registered or failed report, and unregister asks Firebase to delete the token and ignores the
 * outcome.
 */
package push.channel;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import push.PushBus;
import push.PushCredentials;

public final class FcmChannel implements PushChannel {
    @NotNull
    public static final String TAG = "FcmChannel";

    @NotNull
    public static final FcmChannel INSTANCE = new FcmChannel();

    @NotNull
    public static final String NAME = "fcm";

    private FcmChannel() {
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
            // Must come before FirebaseMessaging.getInstance, which needs a default FirebaseApp to
            // exist.
            this.initFirebaseIfNeeded(ctx);
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            Task<String> tokenTask = messaging.getToken();
            // The token arrives later in onTokenComplete; register itself returns before the
            // result is known.
            Task<String> completionTask = tokenTask.addOnCompleteListener(FcmChannel::onTokenComplete);
            Intrinsics.checkNotNull(completionTask);
        } catch (Throwable e) {
            Log.w(TAG, "register threw", e);
            String message = e.getMessage();
            // Any throw while initializing or requesting is reported as a failure, using the
            // exception message, or "register threw" when it has none.
            PushBus.INSTANCE.notifyRegisterFailed(NAME, message != null ? message : "register threw");
        }

    }

    @Override
    public void unregister(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        try {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            Task<Void> deleteTask = messaging.deleteToken();
            // The deletion task is not observed, and any throw is swallowed.
            Intrinsics.checkNotNull(deleteTask);
        } catch (Throwable e) {
        }

    }

    @Override
    public boolean isAvailable(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        PushCredentials credentials = PushCredentials.INSTANCE;
        return credentials.isConfigured(ctx, "FCM_APPLICATION_ID") && credentials.isConfigured(ctx, "FCM_API_KEY") && credentials.isConfigured(ctx, "FCM_PROJECT_ID");
    }

    public final void initFirebaseIfNeeded(Context ctx) {
        try {
            // getInstance throws when no default app exists, so reaching the catch means Firebase
            // still needs initializing. Any other Throwable here also leads to initialization.
            FirebaseApp.getInstance();
        } catch (Throwable e) {
            // 尚未初始化时，用配置的凭据手动初始化 Firebase
            FirebaseOptions options = new FirebaseOptions.Builder().setApplicationId(PushCredentials.INSTANCE.get(ctx, "FCM_APPLICATION_ID")).setApiKey(PushCredentials.INSTANCE.get(ctx, "FCM_API_KEY")).setProjectId(PushCredentials.INSTANCE.get(ctx, "FCM_PROJECT_ID")).build();
            Intrinsics.checkNotNullExpressionValue(options, "build(...)");
            // A throw from initialization propagates to register's catch, which reports it as a
            // failure.
            FirebaseApp.initializeApp(ctx.getApplicationContext(), options);
        }

    }

    public static final void onTokenComplete(Task<String> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Success with a non-empty token reports registration. Success with a null or empty token
        // reports "empty token". A failed task reports the exception message, or "getToken failed"
        // when there is none.
        if (task.isSuccessful()) {
            String token = task.getResult();
            if (token != null && token.length() != 0) {
                PushBus.INSTANCE.notifyRegistered(NAME, token);
            } else {
                PushBus.INSTANCE.notifyRegisterFailed(NAME, "empty token");
            }
        } else {
            Exception error = task.getException();
            Log.w(TAG, "getToken failed", error);
            Throwable failure = task.getException();
            String reason;
            if (failure != null) {
                String message = failure.getMessage();
                reason = message != null ? message : "getToken failed";
            } else {
                reason = "getToken failed";
            }

            PushBus.INSTANCE.notifyRegisterFailed(NAME, reason);
        }

    }
}
