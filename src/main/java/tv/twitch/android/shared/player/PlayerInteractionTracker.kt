/*
 * Keeps created and allocated counts for app resources in a shared monitor, copies them to
 * crash-reporter integers, and forwards each event to the allocation tracker. onResourceCreated
 * raises both the created and allocated counts, while onResourceReleased only lowers the allocated
 * one, so allocated counts match live instances only when calls are paired. This class never
 * lowers created counts. In debug builds, player resources can also trigger a toast showing both
 * counts.
 */
package tv.twitch.android.shared.player

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.shared.analytics.AppResource
import tv.twitch.android.shared.analytics.ResourceAllocatorMonitor
import tv.twitch.android.shared.analytics.ResourceAllocatorTracker
import tv.twitch.android.shared.analytics.resource
import tv.twitch.android.shared.analytics.specificKey
import tv.twitch.android.util.ToastUtil

class PlayerInteractionTracker @Inject constructor(
    private val context: Context,
    private val resourceAllocatorTracker: ResourceAllocatorTracker
) {
    private fun trackResource(resource: AppResource) {
        resourceAllocatorTracker.trackResource(resource)

        if (BuildConfigUtil.isDebugConfigEnabled() && resource is AppResource.Player) {
            toastInteractionDataIfEnabled(context, resource.implementation)
        }
    }

    /**
     * Delta is +1 on creation and -1 on release; the total the monitor returns is written under
     * the "allocated" tracking key.
     */
    private fun updateAllocatedResourceCount(resource: AppResource, delta: Int) {
        val allocatedCount = ResourceAllocatorMonitor.updateAndGetResourceAllocatedCount(resource, delta)
        CrashReporter.setInteger(resource.trackingKey("allocated"), allocatedCount)
    }

    /**
     * Counts interactions per pair of player implementation and interaction name, returning the
     * total the monitor reports after adding one.
     */
    fun incrementAndGetInteractionCountByKey(playerImplementation: PlayerImplementation, interaction: String): Int {
        val key = playerImplementation.specificKey(interaction)
        return ResourceAllocatorMonitor.updateAndGetCountByKey(key, 1)
    }

    fun onResourceCreated(resource: AppResource) {
        val createdCount = ResourceAllocatorMonitor.incrementAndGetResourceCreatedCount(resource)
        CrashReporter.setInteger(resource.trackingKey("created"), createdCount)

        updateAllocatedResourceCount(resource, 1)
        trackResource(resource)
    }

    fun onResourceReleased(resource: AppResource) {
        updateAllocatedResourceCount(resource, -1)
        trackResource(resource)
    }

    companion object {
        /**
         * Volatile, so a toggle from one thread is seen by tracking code running on another.
         */
        @Volatile
        var isPlayersCountToastEnabled: Boolean = false

        fun toastInteractionDataIfEnabled(context: Context, implementation: PlayerImplementation) {
            if (isPlayersCountToastEnabled) {
                val player = implementation.resource()
                ToastUtil.create(context).showToast(
                    context.getString(
                        R.string.player_instances_debug_toast_message,
                        ResourceAllocatorMonitor.allocatedResourceCount(player),
                        ResourceAllocatorMonitor.createdResourceCount(player)
                    )
                )
            }
        }
    }
}
