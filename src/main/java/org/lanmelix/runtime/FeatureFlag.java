/*
 * Defines three feature flags, each with a string key, a fixed default and a mutable enabled
 * field. The two-argument constructor starts every flag disabled, whatever enabledByDefault says,
 * and isEnabled reads only the mutable field.
 */
package org.lanmelix.runtime;

/**
 * Feature toggles with immutable defaults and mutable state
 */
public enum FeatureFlag {

    MobileTestFlag("sentinel.mobile.test-flag", false),
    PerformanceMetricsFlag("sentinel.android.performance-metrics", true),
    RemoteLogFlag("sentinel.android.remote-logging", false);

    FeatureFlag(String key, boolean enabledByDefault) {
        this(key, enabledByDefault, false);
    }

    FeatureFlag(String key, boolean enabledByDefault, boolean enabled) {
        this.key = key;
        this.enabledByDefault = enabledByDefault;
        this.enabled = enabled;
    }

    public static final FlagsSnapshot SNAPSHOT = new FlagsSnapshot();

    public boolean isEnabled() {
        return enabled;
    }

    public final String key;
    public final boolean enabledByDefault;
    public boolean enabled;
}
