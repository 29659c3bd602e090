package tv.twitch.android.preferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import tv.twitch.android.core.buildconfig.BuildConfigUtil

/**
 * Use this delegate to save and retrieve int properties to and from a SharedPreferencesFile if we are in a debug mode.
 * @property key The SharePreferences key for this property.
 * @property defaultValue The value to return if the corresponding key has no value in SharePreferences.
 */
class DebugIntDelegate(
    private val key: String,
    private val defaultValue: Int
) : ReadWriteProperty<SharedPreferencesFile, Int> {

    /**
     * Stored values are kept in all builds but only honoured when debug configuration is enabled.
     */
    override fun setValue(thisRef: SharedPreferencesFile, property: KProperty<*>, value: Int) {
        thisRef.updateInt(key, value)
    }

    /**
     * For example, with defaultValue 3 and a stored 10, release builds return 3 and debug builds
     * return 10.
     */
    override fun getValue(thisRef: SharedPreferencesFile, property: KProperty<*>): Int {
        return if (BuildConfigUtil.isDebugConfigEnabled()) {
            thisRef.getInt(key, defaultValue)
        } else {
            defaultValue
        }
    }
}
