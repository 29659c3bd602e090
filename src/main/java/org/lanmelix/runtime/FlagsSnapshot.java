/*
 * Renders the state of every FeatureFlag, in declaration order, as a bracketed list for
 * diagnostics.
 */
package org.lanmelix.runtime;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

/**
 * Snapshot of flag states for diagnostic reporting.
 */
public final class FlagsSnapshot {

    /**
     * Generates a string representation of flag states
     */
    @Override
    public String toString() {
        FeatureFlag[] values = FeatureFlag.values();
        ArrayList<String> entries = new ArrayList<String>(values.length);

        for (FeatureFlag flag : values) {
            boolean isActive = flag.isEnabled();
            TimeUnit unit = TelemetryUtils.DEFAULT_TIME_UNIT;
            boolean isDefault = flag.enabledByDefault;
            // Each entry joins the live state with the default written as 1 or 0; with all three
            // flags still disabled, the result is [false:0, false:1, false:0].
            String entry = isActive + ":" + (isDefault ? 1 : 0);
            entries.add(entry);
        }

        return CollectionsKt.toList(entries).toString();
    }
}
