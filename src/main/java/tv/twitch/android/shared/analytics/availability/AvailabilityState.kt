package tv.twitch.android.shared.analytics.availability

/**
 * Interface for exposing state with availability information.
 *
 * @implNote The [AvailabilityState] will be detected by convention for specific event types to be tracked.
 */
interface AvailabilityState {
    /**
     * Compared with == to drop repeats, so Unavailable states with the same reason count as one.
     */
    val availability: Availability
}
