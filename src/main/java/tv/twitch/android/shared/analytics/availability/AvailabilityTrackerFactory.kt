/*
 * Creates an InternalAvailabilityTracker bound to the given screen name.
 */
package tv.twitch.android.shared.analytics.availability

interface AvailabilityTrackerFactory {
    fun create(screenName: String): InternalAvailabilityTracker
}
