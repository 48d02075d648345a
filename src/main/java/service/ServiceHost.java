package service;

import android.app.Service;

import androidx.lifecycle.i_2;

import k.o0_2;
import k.q0_2;

/**
 * Lifecycle controls for a component bound to an Android {@link Service}.
 */
public interface ServiceHost {
    void start();

    void stop();

    /**
     * Counterpart of unbind; start and stop are separate calls.
     */
    void bind(@o0_2 Service service, @q0_2 i_2 owner, boolean bindConfigChange);

    void unbind();
}
