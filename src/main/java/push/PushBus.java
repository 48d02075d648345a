/*
 * Relays native push events to Dart: registration outcomes, received messages and notification
 * taps are each packed into an ordered argument map and posted to the main thread. There they go
 * out over whichever MethodChannel is set at that moment. The vendor and registration id from the
 * last successful registration are kept in static fields, so Dart can still read them after an
 * event was dropped because no channel was attached.
 */
package push;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Single bridge object between push channels and the Dart MethodChannel.
 */
public final class PushBus {

    @NotNull public static final String TAG = "PushBus";

    @NotNull public static final PushBus INSTANCE = new PushBus();

    private PushBus() { }

    /**
     * Set by the plugin on engine attach and cleared on detach; while it is null, events are
     * silently discarded rather than queued.
     */
    @Nullable public static volatile MethodChannel channel;
    /**
     * Written only by notifyRegistered, so a later failed registration leaves the previous vendor
     * and id readable.
     */
    @Nullable public static volatile String        regId;
    @Nullable public static volatile String        vendor;

    public void setChannel(@Nullable MethodChannel c) {
        channel = c;
    }

    @Nullable public String getRegId()  { return regId; }
    @Nullable public String getVendor() { return vendor; }

    public void notifyRegistered(@NotNull String v, @NotNull String r) {
        // Only the first 12 characters of the id are logged, so a 30-character id shows 12
        // characters plus the ellipsis, while a 5-character id is shown whole.
        Log.i(TAG, "registered: vendor=" + v + " regId=" + r.substring(0, Math.min(12, r.length())) + "…");
        vendor = v;
        regId  = r;
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("ok",     true);
        args.put("vendor", v);
        args.put("regId",  r);
        invoke("onRegister", args);
    }

    public void notifyRegisterFailed(@NotNull String v, @NotNull String error) {
        Log.w(TAG, "register failed: vendor=" + v + " error=" + error);
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("ok",     false);
        args.put("vendor", v);
        args.put("error",  error);
        invoke("onRegister", args);
    }

    /**
     * Convenience overload that reports the message as not pass-through.
     */
    public void notifyMessage(@NotNull String v, @Nullable String title,
                              @Nullable String body, @NotNull Map<String, ? extends Object> data) {
        notifyMessage(v, title, body, data, false);
    }

    /**
     * @param passThrough whether the message was delivered as a pass-through message.
     */
    public void notifyMessage(@NotNull String v, @Nullable String title,
                              @Nullable String body, @NotNull Map<String, ? extends Object> data,
                              boolean passThrough) {
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("vendor", v);
        args.put("title",  title);
        args.put("body",   body);
        args.put("data",   data);
        args.put("passThrough", passThrough);
        invoke("onMessage", args);
    }

    public void notifyNotificationClick(@NotNull String v, @Nullable String title,
                                        @Nullable String body, @NotNull Map<String, ? extends Object> data) {
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("vendor", v);
        args.put("title",  title);
        args.put("body",   body);
        args.put("data",   data);
        invoke("onNotificationClick", args);
    }

    /**
     * Returns at once; the Dart call happens later on the main looper, so callers on any thread
     * get no delivery result.
     */
    public void invoke(String method, Map<String, ? extends Object> args) {
        // Delivered on the main thread; failures are only logged.
        mainHandler.post(() -> {
            try {
                // The channel is read when the posted task runs, not when it is posted, so an
                // event queued just before detach is dropped once the channel has been cleared.
                MethodChannel c = channel;
                if (c != null) c.invokeMethod(method, args);
            } catch (Throwable t) {
                Log.e(TAG, "invokeMethod " + method + " failed", t);
            }
        });
    }

    /**
     * Bound to the main looper because Flutter expects platform-channel calls from the platform
     * thread.
     */
    @NotNull public static final Handler mainHandler =
            new Handler(Looper.getMainLooper());
}
