package register;

import store.PrefsTokenStore;

/** The registrar, writing what it gets into the token store it shares with the push core. */
public class DefaultPushRegistrar implements PushRegistrar {
    public final PrefsTokenStore tokenStore;

    public DefaultPushRegistrar(PrefsTokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }
}
