package tv.twitch.android.shared.analytics.availability

/**
 * Interface that indicates the presenter emission as an availability implementer.
 * This should be sitting next to the [AvailabilityState] presenter state so detect them during runtime.
 */
interface AvailabilityTrackable {
    /**
     * Read together with the availability when tracking; a state lacking this interface is
     * skipped.
     */
    val component: AvailabilityComponent
}
