package app.push.core;

import static org.junit.Assert.*;

import android.content.ContextWrapper;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import queue.ChannelStoreRegistry;
import queue.DefaultMessageQueue;
import register.DefaultPushRegistrar;
import store.PrefsTokenStore;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    @Test
    public void initJoinsPartsOnceAndIgnoresNullOrLaterContexts() {
        PushManager.Holder.INSTANCE = new PushManager(); // the singleton outlives a test
        List<?> registered = ChannelStoreRegistry.getInstance().stores;
        registered.clear();
        PushManager push = PushManager.getInstance();
        push.init(null);
        assertNull(push.getTokenStore());

        android.content.Context ctx = RuntimeEnvironment.getApplication();
        push.init(ctx);
        PrefsTokenStore tokens = (PrefsTokenStore) push.getTokenStore();
        assertSame(tokens, ((DefaultPushRegistrar) push.getRegistrar()).tokenStore);
        DefaultMessageQueue queue = (DefaultMessageQueue) push.getMessageQueue();
        assertSame(push.getChannelStore(), queue.channelStore);
        assertSame(tokens, queue.tokenStore);
        assertEquals(List.of(push.getChannelStore()), registered);

        push.init(new ContextWrapper(ctx));
        assertSame(ctx, push.getContext());
        assertSame(tokens, push.getTokenStore());
        assertSame(queue, push.getMessageQueue());
        assertEquals(1, registered.size());
    }
}
