package org.lanmelix.runtime;

/**
 *  WorkState class to map to the various SDK processing phases.
 */
public enum WorkState {
    /**
     * Several states share the same priority, so priority alone does not order them uniquely.
     */
    INIT(3),
    NETWORKCHECK(0),
    RESUME(0),
    START(0),
    SLEEP(3),
    PAUSE(1),
    DONE(0),
    RETRY(4),
    SLEEP_NETWORKDOWN(2);

    public final int priority;

    WorkState(int priority) {
        this.priority = priority;
    }
}
