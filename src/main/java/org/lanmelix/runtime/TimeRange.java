/*
 * Immutable pair of start and end times in milliseconds whose string form reads, for example,
 * Duration{startMs=5, endMs=9}.
 */
package org.lanmelix.runtime;

public final class TimeRange {

    public final long startMs;
    public final long endMs;

    public TimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public String toString() {
        return "Duration{" +
                "startMs=" + startMs +
                ", endMs=" + endMs +
                '}';
    }
}
