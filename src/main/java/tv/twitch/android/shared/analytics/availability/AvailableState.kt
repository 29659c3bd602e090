package tv.twitch.android.shared.analytics.availability

/**
 * Interface for exposing state with available status. Intended to reduce boilerplate for [AvailabilityState] implementers.
 */
interface AvailableState : AvailabilityState {
    /**
     * Always Available, so implementers of this can never report Unavailable.
     */
    override val availability: Availability
        get() = Availability.Available
}
