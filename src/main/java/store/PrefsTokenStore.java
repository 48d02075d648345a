package store;

import prefs.PrefsStore;

/** A TokenStore kept in the push core's preferences. */
public class PrefsTokenStore implements TokenStore {
    public final PrefsStore prefsStore;

    public PrefsTokenStore(PrefsStore prefsStore) {
        this.prefsStore = prefsStore;
    }
}
