/*
 * Models the extended subscription button as hidden, or shown with enabled and subscribed flags.
 */
package tv.twitch.android.shared.subscriptions

sealed class ExtendedSubButtonState {
    object Hidden : ExtendedSubButtonState()
    data class Shown(val enabled: Boolean, val isSubscribed: Boolean) :
        ExtendedSubButtonState()
}
