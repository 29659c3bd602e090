/*
 * Holds two flags: raids enabled and disconnect-on-inactive.
 */
package tv.twitch.android.shared.raids

data class RaidsConfiguration(val isEnabled: Boolean, val disconnectOnInactive: Boolean)
