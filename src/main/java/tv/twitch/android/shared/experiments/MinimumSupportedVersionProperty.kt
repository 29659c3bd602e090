/*
 * Wraps the Long minimumSupportedVersion of GuestStarPreferences in get and set methods that read
 * and assign it directly.
 */
package tv.twitch.android.shared.experiments

import tv.twitch.android.shared.gueststar.pub.GuestStarPreferences

class MinimumSupportedVersionProperty(private val receiver: GuestStarPreferences) {
    fun get(): Long = receiver.minimumSupportedVersion
    fun set(value: Long) {
        receiver.minimumSupportedVersion = value
    }
}
