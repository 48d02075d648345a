package queue;

import settings.ChannelStore;

import store.TokenStore;

/** The message queue, working from the channel settings and the token store. */
public class DefaultMessageQueue implements MessageQueue {
    public final ChannelStore channelStore;
    public final TokenStore tokenStore;

    public DefaultMessageQueue(ChannelStore channelStore, TokenStore tokenStore) {
        this.channelStore = channelStore;
        this.tokenStore = tokenStore;
    }
}
