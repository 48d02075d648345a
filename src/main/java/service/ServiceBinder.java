package service;

import android.app.Service;

import k.o0_2;
import k.q0_2;

/**
 * Gives access to the bound {@link Service} and manages {@link ServiceBridge.Listener}s.
 */
public interface ServiceBinder {
    @q0_2 Object getHandle();

    @o0_2 Service getService();

    /**
     * Remove with removeListener, passing the same listener object.
     */
    void addListener(@o0_2 ServiceBridge.Listener listener);

    void removeListener(@o0_2 ServiceBridge.Listener listener);
}
