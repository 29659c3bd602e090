package org.lanmelix.runtime;

import java.util.ArrayList;

/**
 * Class for holding a collection of events.
 */
public final class EventBuffer {

    /**
     * A raw list that accepts any element type.
     */
    public final ArrayList<SessionListener> events = new ArrayList<>();
}
