/*
 * Models a named string setting with a mutable current value, while the base class keeps the
 * initial value separately.
 */
package org.lanmelix.runtime;

public abstract class StringSetting extends SettingsRegistry {

    public final String key;
    public String value;

    public StringSetting(String key, String initialValue) {
        super(initialValue);
        this.key = key;
        this.value = initialValue;
    }
}
