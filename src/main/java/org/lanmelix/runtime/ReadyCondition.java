package org.lanmelix.runtime;

/**
 * Interface defining a condition that can be checked for readiness.
 */
public interface ReadyCondition {
    /**
     * Checks if the condition is ready.
     *
     * @return true if ready, false otherwise
     */
    boolean isReady();
}
