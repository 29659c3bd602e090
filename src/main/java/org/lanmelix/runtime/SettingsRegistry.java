/*
 * Base for both kinds of setting. It keeps each setting's initial value and shares a diagnostic
 * snapshot plus lazily built lists of integer and string settings, which are computed from their
 * providers on the first getValue.
 */
package org.lanmelix.runtime;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SettingsRegistry {

    public SettingsRegistry(Object value) {
        this.value = value;
    }

    public static final SettingsSnapshot SNAPSHOT = new SettingsSnapshot();

    public static final Lazy<List<Setting>> INTEGER_SETTINGS =
            LazyKt.lazy(() -> IntegerSettingsListProvider.INSTANCE.invoke());

    public static final Lazy<List<StringSetting>> STRING_SETTINGS =
            LazyKt.lazy(() -> StringSettingsListProvider.INSTANCE.invoke());

    public final Object value;
}
