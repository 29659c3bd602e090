/*
 * Builds a diagnostic string from the current values of all registered settings; reading the lazy
 * lists runs their providers the first time.
 */
package org.lanmelix.runtime;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Snapshot of current setting values for diagnostics
 */
public final class SettingsSnapshot {

    /**
     * Converts the current settings to a string representation
     */
    @Override
    public String toString() {
        List<Setting> integerSettings = SettingsRegistry.INTEGER_SETTINGS.getValue();
        ArrayList<Integer> integerValues =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(integerSettings, 10));
        for (Setting setting : integerSettings) {
            // Reads the mutable value field, not the initial value kept in the base class.
            integerValues.add(setting.value);
        }
        String integerVal = integerValues.toString();
        List<StringSetting> stringSettings = SettingsRegistry.STRING_SETTINGS.getValue();
        ArrayList<String> stringValues =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stringSettings, 10));
        for (StringSetting setting : stringSettings) {
            stringValues.add(setting.value);
        }
        String stringVal = stringValues.toString();
        // Two integer settings at 240 and 15 plus one string setting at Info give "[240, 15]
        // [Info]".
        return integerVal + " " + stringVal;
    }
}
