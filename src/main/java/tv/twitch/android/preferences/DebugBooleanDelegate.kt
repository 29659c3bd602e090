package tv.twitch.android.preferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import tv.twitch.android.core.buildconfig.BuildConfigUtil

/**
 * Use this delegate to save and retrieve boolean properties to and from a SharedPreferencesFile if we are in a debug mode.
 * @property key The SharePreferences key for this property.
 * @property defaultValue The value to return if the corresponding key has no value in SharePreferences.
 */
class DebugBooleanDelegate(
    private val key: String,
    private val defaultValue: Boolean
) : ReadWriteProperty<SharedPreferencesFile, Boolean> {

    /**
     * Writes persist in every build, but release builds never read them back.
     */
    override fun setValue(thisRef: SharedPreferencesFile, property: KProperty<*>, value: Boolean) {
        thisRef.updateBoolean(key, value)
    }

    /**
     * Outside debug configuration the stored value is ignored and defaultValue is always returned,
     * so debug overrides cannot leak into release behaviour.
     */
    override fun getValue(thisRef: SharedPreferencesFile, property: KProperty<*>): Boolean {
        return if (BuildConfigUtil.isDebugConfigEnabled()) {
            thisRef.getBoolean(key, defaultValue)
        } else {
            defaultValue
        }
    }
}
