package push;

import android.content.Context;
import android.util.Log;

import push.channel.ChannelDetector;
import push.channel.PushChannel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Detects a push channel for this device and registers with it. */
public final class PushManager {

    @NotNull public static final String TAG = "PushManager";

    @NotNull public static final PushManager INSTANCE = new PushManager();

    private PushManager() { }

    @Nullable
    public static volatile PushChannel channel;

    /**
     * @return the name of the channel used, or null if no usable channel
     *         was found on this device.
     */
    @Nullable
    public String register(@NotNull Context ctx) {
        // A detected channel is cached. A failed detection is not, so every later call detects
        // again.
        PushChannel ch = channel;
        if (ch == null) {
            ch = ChannelDetector.INSTANCE.detect(ctx);
            if (ch != null) channel = ch;
        }
        if (ch == null) {
            Log.w(TAG, "no usable channel — install one of the vendor SDKs in app/libs/");
            PushBus.INSTANCE.notifyRegisterFailed("none", "no usable push channel on this device");
            return null;
        }
        Log.i(TAG, "register via " + ch.getName());
        try {
            // A returned name does not mean success; a throw here is reported to Dart as
            // onRegister with ok=false.
            ch.register(ctx.getApplicationContext());
        } catch (Throwable t) {
            Log.w(TAG, ch.getName() + " register threw", t);
            // Falls back to a fixed text when the exception has no message.
            String msg = t.getMessage() != null ? t.getMessage() : "register threw";
            PushBus.INSTANCE.notifyRegisterFailed(ch.getName(), msg);
        }
        return ch.getName();
    }

    public void unregister(@NotNull Context ctx) {
        PushChannel ch = channel;
        if (ch == null) return;
        try {
            // A failure is logged and thrown on to the caller. The cached channel is kept.
            ch.unregister(ctx.getApplicationContext());
        } catch (Throwable t) {
            Log.w(TAG, ch.getName() + " unregister threw", t);
            throw t;
        }
    }

    /** Name of the channel in use, or null. */
    @Nullable
    public String getChannelName() {
        PushChannel ch = channel;
        return ch != null ? ch.getName() : null;
    }
}
