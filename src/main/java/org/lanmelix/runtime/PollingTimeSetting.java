/*
 * Declares pollingTime with value 86400, minimum 480, and -1 as a maximum that sets no upper
 * bound.
 */
package org.lanmelix.runtime;

public final class PollingTimeSetting extends Setting {

    public PollingTimeSetting() {
        super("pollingTime", 86400, 480, -1);
    }

    public static final PollingTimeSetting INSTANCE = new PollingTimeSetting();
}
