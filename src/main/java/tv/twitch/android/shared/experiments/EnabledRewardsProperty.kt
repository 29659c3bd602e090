/*
 * Forwards get and set of the nullable enabledRewards string to a CommunityPointsPreferencesFile,
 * so null passes through unchanged.
 */
package tv.twitch.android.shared.experiments

import tv.twitch.android.shared.preferences.CommunityPointsPreferencesFile

class EnabledRewardsProperty(private val receiver: CommunityPointsPreferencesFile) {
    fun get(): String? = receiver.enabledRewards
    fun set(value: String?) {
        receiver.enabledRewards = value
    }
}
