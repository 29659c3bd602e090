/*
 * Gives PreferenceFlowable a reader returning the stored string, or defaultValue when null.
 */
package tv.twitch.android.preferences

class StringFlowable(prefKey: String, defaultValue: String)
    : PreferenceFlowable<String>(prefKey, { key, prefFile ->
    prefFile.getString(key, defaultValue) ?: defaultValue
})
