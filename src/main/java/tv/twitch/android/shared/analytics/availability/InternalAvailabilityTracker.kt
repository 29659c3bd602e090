/*
 * Sends a client_availability analytics event describing whether a component is available, tagged
 * with the screen this tracker was created for. Each trackAvailability call builds one property
 * map from the component and result and passes it to the injected AnalyticsTracker, but only when
 * the injected flag is true or the debug config is enabled.
 */
package tv.twitch.android.shared.analytics.availability

import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.shared.analytics.IAvailabilityTracker

class InternalAvailabilityTracker(
    val analyticsTracker: AnalyticsTracker,
    private val buildConfigUtil: BuildConfigUtil,
    val screenName: String,
    @Named("availabilityTrackingEnabled") private val isEnabled: Boolean
) : IAvailabilityTracker {

    /**
     * Read from the tracker on each access.
     */
    val appSessionId: String
        get() = analyticsTracker.appSessionId

    override fun trackAvailability(
        component: AvailabilityComponent,
        availability: Availability
    ) {
        // Debug configs report even when the flag is off.
        if (isEnabled || buildConfigUtil.isDebugConfigEnabled()) {
            analyticsTracker.trackEvent(
                Constants.trackingName,
                mutableMapOf<String, Any?>(
                    "name" to component.componentName,
                    "feature" to component.feature?.featureName,
                    "category" to component.category.label,
                    "location" to screenName,
                    "reason" to (availability as? Availability.Unavailable)?.reason,
                    "is_available" to when (availability) {
                        Availability.Available -> true
                        // is_available is always false for Unavailable
                        is Availability.Unavailable -> false
                    }
                )
            )
        }
    }

    companion object {
        private object Constants {
            const val trackingName = "client_availability"
        }
    }
}
