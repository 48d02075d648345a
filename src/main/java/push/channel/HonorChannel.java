package push.channel;

import android.content.Context;
import android.util.Log;

import ig.c_2;

import push.PushBus;
import push.PushCredentials;

import ts.l_2;

import zo.m0_2;

public final class HonorChannel implements PushChannel {
    @l_2
    public static final String TAG = "HonorChannel";

    @l_2
    public static final HonorChannel INSTANCE = new HonorChannel();

    @l_2
    public static final String NAME = "honor";

    private HonorChannel() {
    }

    @Override
    @l_2
    public String getName() {
        return NAME;
    }

    @Override
    public void register(@l_2 Context ctx) {
        m0_2.p(ctx, "ctx");

        try {
            c_2.c().g(ctx, true);
            c_2.c().e(new PushTokenListener());
        } catch (Throwable e) {
            Log.w("HonorChannel", "register threw", e);
            String message = e.getMessage();
            PushBus.INSTANCE.notifyRegisterFailed("honor", message != null ? message : "register threw");
        }

    }

    @Override
    public void unregister(@l_2 Context ctx) {
        m0_2.p(ctx, "ctx");

        try {
            c_2.c().b(new VoidCallback());
        } catch (Throwable e) {
        }

    }

    @Override
    public boolean isAvailable(@l_2 Context ctx) {
        m0_2.p(ctx, "ctx");

        if (!PushCredentials.INSTANCE.isConfigured(ctx, "HONOR_APP_ID")) {
            return false;
        }
        try {
            return c_2.c().a(ctx);
        } catch (Throwable e) {
            return false;
        }
    }
}
