package service;

import android.app.Service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle controls for a component bound to an Android {@link Service}.
 */
public interface ServiceHost {
    void start();

    void stop();

    /**
     * Counterpart of unbind; start and stop are separate calls.
     */
    void bind(@NonNull Service service, @Nullable LifecycleOwner owner, boolean bindConfigChange);

    void unbind();
}
