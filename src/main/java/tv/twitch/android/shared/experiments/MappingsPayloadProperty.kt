/*
 * Gives get and set access to the nullable mappingsPayload string of a
 * TopMobileGamesPreferencesFile, passing null through as is.
 */
package tv.twitch.android.shared.experiments

import tv.twitch.android.shared.preferences.TopMobileGamesPreferencesFile

class MappingsPayloadProperty(private val receiver: TopMobileGamesPreferencesFile) {
    fun get(): String? = receiver.mappingsPayload
    fun set(value: String?) {
        receiver.mappingsPayload = value
    }
}
