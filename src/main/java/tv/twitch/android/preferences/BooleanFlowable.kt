/*
 * Streams a boolean preference, using defaultValue while its key is unset.
 */
package tv.twitch.android.preferences

class BooleanFlowable(prefKey: String, defaultValue: Boolean): PreferenceFlowable<Boolean>(prefKey, { key, prefFile ->
    prefFile.getBoolean(key, defaultValue)
})
