/*
 * Wraps the underAgeSignupLockOutDurationSeconds Long of a TwitchAccountManager in get and set
 * methods that delegate directly.
 */
package tv.twitch.android.shared.experiments

import tv.twitch.android.core.user.TwitchAccountManager

class UnderAgeSignupLockOutDurationProperty(private val receiver: TwitchAccountManager) {
    fun get(): Long = receiver.underAgeSignupLockOutDurationSeconds
    fun set(value: Long) {
        receiver.underAgeSignupLockOutDurationSeconds = value
    }
}
