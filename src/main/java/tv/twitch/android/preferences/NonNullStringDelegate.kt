package tv.twitch.android.preferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads and writes one string key on the owning SharedPreferencesFile, never null: a missing key
 * reads as [defaultValue].
 */
class NonNullStringDelegate(private val key: String, private val defaultValue: String = "")
    : ReadWriteProperty<SharedPreferencesFile, String> {

    override fun setValue(thisRef: SharedPreferencesFile, property: KProperty<*>, value: String) {
        thisRef.updateString(key, value)
    }

    override fun getValue(thisRef: SharedPreferencesFile, property: KProperty<*>): String
            = thisRef.getStringOrDefault(key, defaultValue)
}
