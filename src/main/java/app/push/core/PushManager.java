/*
 * Process-wide holder of the push components. getInstance returns one shared PushManager. init
 * builds the token store, registrar, event dispatcher, cache, channel store and message queue once
 * from a Context, then registers the channel store with ChannelStoreRegistry. The getters return
 * null until init has run.
 */
package app.push.core;

import android.content.Context;

import event.EventDispatcher;

import prefs.PrefsStore;

import queue.ChannelStoreRegistry;
import queue.DefaultMessageQueue;
import queue.MessageQueue;

import register.DefaultPushRegistrar;
import register.PushRegistrar;

import settings.ChannelStore;

import store.DefaultPushCache;
import store.PrefsTokenStore;
import store.PushCache;
import store.TokenStore;

/**
 * 推送系统主管理类
 * 负责初始化和管理所有组件的单例
 */
public final class PushManager {
    /**
     * The instance is created when Holder is first initialized, which happens on the first
     * getInstance call.
     */
    public static PushManager getInstance() { return Holder.INSTANCE; }

    //Application Context
    public Context appContext;

    //推送注册
    public PushRegistrar registrar;

    //事件分发
    public EventDispatcher eventDispatcher;

    //token 存储管理
    public TokenStore tokenStore;

    //缓存管理
    public PushCache cache;

    //渠道配置
    public ChannelStore channelStore;

    //消息队列
    public MessageQueue messageQueue;

    public PushManager() {
    }

    /**
     * A null context is ignored. Once appContext is set, every later call returns early, so only
     * the first successful call builds the components.
     */
    public synchronized void init(Context context) {
        if (context == null) {
            return;
        }

        //防止重复初始化
        if (this.appContext != null) {
            return;
        }
        this.appContext = context;
        PrefsStore prefsStore = new PrefsStore(context);
        // One PrefsTokenStore backs tokenStore, the registrar and, through getTokenStore, the
        // message queue, so all three share token state.
        PrefsTokenStore prefsTokenStore = new PrefsTokenStore(prefsStore);
        this.tokenStore = prefsTokenStore;
        this.registrar = new DefaultPushRegistrar(prefsTokenStore);
        this.eventDispatcher = new EventDispatcher();
        this.cache = new DefaultPushCache();

        this.channelStore = new ChannelStore(context);
        // channelStore must already be assigned at this point. getTokenStore re-enters this
        // object's monitor, which synchronized allows because it is reentrant.
        this.messageQueue = new DefaultMessageQueue(channelStore, getTokenStore());

        ChannelStoreRegistry.getInstance().register(channelStore);
    }

    public synchronized Context getContext() {
        return appContext;
    }

    public PushRegistrar getRegistrar(){ return registrar; }

    public EventDispatcher getEventDispatcher() { return eventDispatcher; }

    public synchronized TokenStore getTokenStore(){
        return tokenStore;
    }

    public PushCache getCache() { return cache; }

    public ChannelStore getChannelStore(){ return channelStore; }

    public MessageQueue getMessageQueue(){ return messageQueue; }

    public static final class Holder {
        public static PushManager INSTANCE = new PushManager();
    }

}
