/*
 * Comscore consent state: unknown until it is received, then enabled or disabled.
 */
package tv.twitch.android.shared.privacy

sealed class ComscoreTrackingState {
    object Unknown: ComscoreTrackingState()
    data class HasSetConsent(
        val comscoreTrackingEnabled: Boolean
    ): ComscoreTrackingState()
}
