package org.lanmelix.runtime;

import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ObservableFlag class to manage a boolean flag and notify observers of changes.
 */
public final class ObservableFlag extends Observable {

    /**
     * Starts enabled.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(true);

    /**
     * @param value The new enabled state to set.
     */
    public final void setEnabled(boolean value) {
        enabled.set(value);
        setChanged();
        notifyObservers(enabled.get());
    }
}
