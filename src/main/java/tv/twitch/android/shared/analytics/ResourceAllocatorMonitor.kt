/*
 * Keeps process-wide counters in a concurrent map, keyed by AppResource.countKey with "created" or
 * "allocated". A missing key reads as 0. All writes go through the synchronized
 * updateAndGetCountByKey, so each read-add-write step completes as a unit.
 */
package tv.twitch.android.shared.analytics

import java.util.concurrent.ConcurrentHashMap

object ResourceAllocatorMonitor {

    private val resourceMap: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    fun allocatedResourceCount(resource: AppResource): Int {
        return getInteractionCount(resource.countKey("allocated"))
    }

    fun createdResourceCount(resource: AppResource): Int {
        return getInteractionCount(resource.countKey("created"))
    }

    private fun getInteractionCount(key: String): Int {
        return resourceMap[key] ?: 0
    }

    fun incrementAndGetResourceCreatedCount(resource: AppResource): Int {
        return updateAndGetCountByKey(resource.countKey("created"), 1)
    }

    /**
     * Synchronized on the object, so concurrent updates cannot both read the same old count. delta
     * may be negative: a count of 2 with delta -1 stores and returns 1.
     */
    @Synchronized
    fun updateAndGetCountByKey(key: String, delta: Int): Int {
        val count = getInteractionCount(key) + delta
        resourceMap[key] = count
        return count
    }

    fun updateAndGetResourceAllocatedCount(resource: AppResource, delta: Int): Int {
        return updateAndGetCountByKey(resource.countKey("allocated"), delta)
    }
}
