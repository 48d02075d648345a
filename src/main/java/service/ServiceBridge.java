package service;

import androidx.annotation.NonNull;

/**
 * Component that is attached to a {@link ServiceBinder} and later detached.
 */
public interface ServiceBridge {
    void attach(@NonNull ServiceBinder binder);

    /**
     * Ends the attachment made by attach; no binder is passed.
     */
    void detach();

    /**
     * Listener registered through {@link ServiceBinder#addListener}.
     */
    interface Listener {
        void onStarted();

        void onStopped();
    }
}
