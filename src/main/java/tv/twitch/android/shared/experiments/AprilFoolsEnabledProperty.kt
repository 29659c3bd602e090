/*
 * Wraps the isAprilFoolsEnabled flag of a CommunityPointsPreferencesFile in get and set methods
 * that delegate directly.
 */
package tv.twitch.android.shared.experiments

import tv.twitch.android.shared.preferences.CommunityPointsPreferencesFile

class AprilFoolsEnabledProperty(private val receiver: CommunityPointsPreferencesFile) {
    fun get(): Boolean = receiver.isAprilFoolsEnabled
    fun set(value: Boolean) {
        receiver.isAprilFoolsEnabled = value
    }
}
