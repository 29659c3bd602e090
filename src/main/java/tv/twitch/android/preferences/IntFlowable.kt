/*
 * Streams an int preference, using defaultValue while its key is unset.
 */
package tv.twitch.android.preferences

class IntFlowable(prefKey: String, defaultValue: Int): PreferenceFlowable<Int>(prefKey, { key, prefFile ->
    prefFile.getInt(key, defaultValue)
})
