/*
 * Declares the single call that reports an availability value for a component.
 */
package tv.twitch.android.shared.analytics

import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent

interface IAvailabilityTracker {
    fun trackAvailability(component: AvailabilityComponent, availability: Availability)
}
