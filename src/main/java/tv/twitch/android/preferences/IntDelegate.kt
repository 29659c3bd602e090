package tv.twitch.android.preferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Use this delegate to save and retrieve int properties to and from a SharedPreferencesFile.
 * @property key The SharePreferences key for this property.
 * @property defaultValue The value to return if the corresponding key has no value in SharePreferences.
 */
class IntDelegate(
    private val key: String,
    private val defaultValue: Int
) : ReadWriteProperty<SharedPreferencesFile, Int> {

    /**
     * The key is fixed at construction, so the property's own name has no effect on storage.
     */
    override fun setValue(thisRef: SharedPreferencesFile, property: KProperty<*>, value: Int) {
        thisRef.updateInt(key, value)
    }

    /**
     * A missing key yields defaultValue rather than zero.
     */
    override fun getValue(thisRef: SharedPreferencesFile, property: KProperty<*>): Int {
        return thisRef.getInt(key, defaultValue)
    }
}
