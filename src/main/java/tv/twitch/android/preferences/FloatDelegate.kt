package tv.twitch.android.preferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Use this delegate to save and retrieve float properties to and from a SharedPreferencesFile.
 * @property key The SharePreferences key for this property.
 * @property defaultValue The value to return if the corresponding key has no value in SharePreferences.
 */
class FloatDelegate(
    private val key: String,
    private val defaultValue: Float
) : ReadWriteProperty<SharedPreferencesFile, Float> {

    /**
     * Persists through the file's update helper under the fixed key, regardless of the property
     * name.
     */
    override fun setValue(thisRef: SharedPreferencesFile, property: KProperty<*>, value: Float) {
        thisRef.updateFloat(key, value)
    }

    /**
     * A key that has never been written yields defaultValue rather than zero.
     */
    override fun getValue(thisRef: SharedPreferencesFile, property: KProperty<*>): Float {
        return thisRef.getFloat(key, defaultValue)
    }
}
