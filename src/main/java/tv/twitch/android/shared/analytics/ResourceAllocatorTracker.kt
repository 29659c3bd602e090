/*
 * Sends one "resource_allocator" event for a resource. The event combines that resource's created
 * and allocated counts from ResourceAllocatorMonitor, its tracking type, the current uptime in
 * seconds, and the last location recorded by AppLocationMonitor.
 */
package tv.twitch.android.shared.analytics

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.location.AppLocationMonitor

class ResourceAllocatorTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val appLocationMonitor: AppLocationMonitor
) {
    companion object {}

    /**
     * Counts are read at call time and not changed here, so a caller must update
     * ResourceAllocatorMonitor first for the event to include that change.
     */
    private fun toSpadeProperties(resource: AppResource): Map<String, Any?> = mapOf(
        "resource_created_count" to ResourceAllocatorMonitor.createdResourceCount(resource),
        "resource_allocated_count" to ResourceAllocatorMonitor.allocatedResourceCount(resource),
        "resource_type" to resource.trackingType(),
        "up_time" to UpTimeCalculator.currentUpTimeSeconds(),
        "location" to appLocationMonitor.location
    )

    fun trackResource(resource: AppResource) {
        analyticsTracker.trackEvent("resource_allocator", toSpadeProperties(resource))
    }
}
