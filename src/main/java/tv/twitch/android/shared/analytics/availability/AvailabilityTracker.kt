/*
 * Screen-scoped IAvailabilityTracker that asks the injected factory for an
 * InternalAvailabilityTracker bound to the injected screen name, then forwards each availability
 * report to it. The analytics tracker and app session id are read through from that inner tracker
 * on every access.
 */
package tv.twitch.android.shared.analytics.availability

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.IAvailabilityTracker

/**
 * Tracker for feature availability on a screen.
 */
class AvailabilityTracker @Inject constructor(
    availabilityTrackerFactory: AvailabilityTrackerFactory,
    @Named("screenName") val screenName: String,
) : IAvailabilityTracker {

    private val availabilityTracker: InternalAvailabilityTracker = availabilityTrackerFactory.create(screenName)

    val analyticsTracker: AnalyticsTracker
        get() = availabilityTracker.analyticsTracker

    override fun trackAvailability(component: AvailabilityComponent, availability: Availability) {
        availabilityTracker.trackAvailability(component, availability)
    }

    val appSessionId: String
        get() = availabilityTracker.appSessionId

    companion object
}
