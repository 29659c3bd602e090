/*
 * Models an integer setting with a key, a mutable current value, minimum and maximum bounds, and a
 * fallback default. The two getters check the current value against the bounds and either keep it,
 * clamp it or replace it with the default.
 */
package org.lanmelix.runtime;

public abstract class Setting extends SettingsRegistry {

    public final String key;
    public final int minValue;
    public final int maxValue;
    public final int defaultValue;
    public int value;

    public Setting(String key, int value, int minValue, int maxValue) {
        // The initial value doubles as the default.
        this(key, value, minValue, maxValue, value);
    }

    public Setting(String key, int value, int minValue, int maxValue, int defaultValue) {
        // The base class keeps its own boxed copy of the initial value, so later writes to value
        // do not change it.
        super(value);
        this.key = key;
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
    }

    /**
     * Example for batchMaxSize (5 to 15, default 15): a value of 3 gives 5, 20 gives 15, and 0
     * gives 0.
     */
    public int getNonZeroValue() {
        // Zero is kept; values below the minimum are raised to it, values above the maximum fall back to the default.
        if (this.value == 0) {
            return this.value;
        } else if (this.value < this.minValue) {
            return this.minValue;
        } else if (this.maxValue == -1 || this.value <= this.maxValue) {
            return this.value;
        } else {
            return this.defaultValue;
        }
    }

    /**
     * Keeps the value only if it lies within the bounds and otherwise returns the default; -1 as
     * min drops the lower check and -1 as max drops the upper check. With 10 to 600 and default
     * 240, both 700 and 5 give 240; for pollingTime, 100 gives 86400.
     */
    public int getValidValue() {
        if (this.minValue == -1 && this.value <= this.maxValue) {
            return this.value;
        } else if (this.minValue <= this.value && this.maxValue == -1) {
            return this.value;
        } else {
            return !(this.minValue <= this.value) || !(this.value <= this.maxValue)
                    ? this.defaultValue
                    : this.value;
        }
    }

}
