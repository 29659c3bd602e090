/*
 * Reads and writes the chatFiltersNewUserCutoffDate string held by a ChatFiltersPreferenceFile
 * through plain get and set methods.
 */
package tv.twitch.android.shared.experiments

import tv.twitch.android.shared.preferences.chatfilters.ChatFiltersPreferenceFile

class ChatFiltersNewUserCutoffDateProperty(private val receiver: ChatFiltersPreferenceFile) {
    fun get(): String = receiver.chatFiltersNewUserCutoffDate
    fun set(value: String) {
        receiver.chatFiltersNewUserCutoffDate = value
    }
}
