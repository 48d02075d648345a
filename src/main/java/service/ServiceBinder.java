package service;

import android.app.Service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Gives access to the bound {@link Service} and manages {@link ServiceBridge.Listener}s.
 */
public interface ServiceBinder {
    @Nullable Object getHandle();

    @NonNull Service getService();

    /**
     * Remove with removeListener, passing the same listener object.
     */
    void addListener(@NonNull ServiceBridge.Listener listener);

    void removeListener(@NonNull ServiceBridge.Listener listener);
}
