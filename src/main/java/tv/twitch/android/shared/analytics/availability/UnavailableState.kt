/*
 * Implementers supply only a reason; availability is then derived as Unavailable.
 */
package tv.twitch.android.shared.analytics.availability

interface UnavailableState : AvailabilityState {
    val reason: String?
    override val availability: Availability.Unavailable
        get() = Availability.Unavailable(reason)
}
