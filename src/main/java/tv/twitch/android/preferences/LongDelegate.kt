package tv.twitch.android.preferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Use this delegate to save and retrieve long properties to and from a SharedPreferencesFile.
 * @property key The SharePreferences key for this property.
 * @property defaultValue The value to return if the corresponding key has no value in SharePreferences.
 */
class LongDelegate(
    private val key: String,
    private val defaultValue: Long
) : ReadWriteProperty<SharedPreferencesFile, Long> {

    /**
     * Persists under the fixed key; the delegated property's name is not used.
     */
    override fun setValue(thisRef: SharedPreferencesFile, property: KProperty<*>, value: Long) {
        thisRef.updateLong(key, value)
    }

    /**
     * A missing key yields defaultValue rather than zero.
     */
    override fun getValue(thisRef: SharedPreferencesFile, property: KProperty<*>): Long {
        return thisRef.getLong(key, defaultValue)
    }
}
