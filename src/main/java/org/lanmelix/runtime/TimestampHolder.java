package org.lanmelix.runtime;

/**
 * Class to hold a timestamp in milliseconds.
 */
public final class TimestampHolder {

    public long timestampMs;
}
