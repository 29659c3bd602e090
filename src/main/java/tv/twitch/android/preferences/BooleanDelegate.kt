package tv.twitch.android.preferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Use this delegate to save and retrieve boolean properties to and from a SharedPreferencesFile.
 * @property key The SharePreferences key for this property.
 * @property defaultValue The value to return if the corresponding key has no value in SharePreferences.
 */
class BooleanDelegate(
    private val key: String,
    private val defaultValue: Boolean
) : ReadWriteProperty<SharedPreferencesFile, Boolean> {

    /**
     * Writes always persist, even though reads fall back to defaultValue when the key is missing.
     */
    override fun setValue(thisRef: SharedPreferencesFile, property: KProperty<*>, value: Boolean) {
        thisRef.updateBoolean(key, value)
    }

    /**
     * A key that has never been written reads as defaultValue, not false.
     */
    override fun getValue(thisRef: SharedPreferencesFile, property: KProperty<*>): Boolean {
        return thisRef.getBoolean(key, defaultValue)
    }
}
