package queue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import settings.ChannelStore;

/** The channel stores known to the process. */
public final class ChannelStoreRegistry {
    private static final ChannelStoreRegistry INSTANCE = new ChannelStoreRegistry();

    public final List<ChannelStore> stores = new CopyOnWriteArrayList<>();

    public static ChannelStoreRegistry getInstance() {
        return INSTANCE;
    }

    public void register(ChannelStore channelStore) {
        stores.add(channelStore);
    }
}
