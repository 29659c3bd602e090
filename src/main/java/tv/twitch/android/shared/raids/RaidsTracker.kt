/*
 * Sends raid prompt analytics events. Each public method names one event and passes the shared
 * property map built from a RaidEventInfo, so every event carries the same creator, source, target
 * and raid ids. The raid type property is always the constant "now", whichever prompt action is
 * tracked.
 */
package tv.twitch.android.shared.raids

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.raids.pubsub.RaidEventInfo

class RaidsTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {
    /**
     * Builds a fresh mutable map on each call, so no call can see another call's properties.
     * Values may be null, as the map's value type allows.
     */
    private fun createRaidProperties(raidEventInfo: RaidEventInfo): MutableMap<String, Any?> {
        return mutableMapOf(
                Pair("raid_creator_id", raidEventInfo.creatorUserId),
                Pair("raid_source_id", raidEventInfo.sourceChannelId),
                Pair("raid_target_id", raidEventInfo.targetChannelId),
                Pair("raid_id", raidEventInfo.raidId),
                Pair("raid_type", "now")
        )
    }

    /**
     * Records that the user cancelled the raid prompt, sent under the "raid_prompt_cancel" event
     * name with the shared raid properties.
     */
    fun raidPromptCancel(raidEventInfo: RaidEventInfo) {
        analyticsTracker.trackEvent("raid_prompt_cancel", createRaidProperties(raidEventInfo))
    }

    fun raidPromptExecute(raidEventInfo: RaidEventInfo) {
        analyticsTracker.trackEvent("raid_prompt_execute", createRaidProperties(raidEventInfo))
    }

    fun raidPromptImpression(raidEventInfo: RaidEventInfo) {
        analyticsTracker.trackEvent("raid_prompt_impression", createRaidProperties(raidEventInfo))
    }

    fun raidPromptJoin(raidEventInfo: RaidEventInfo) {
        analyticsTracker.trackEvent("raid_prompt_join", createRaidProperties(raidEventInfo))
    }

    fun raidPromptLeave(raidEventInfo: RaidEventInfo) {
        analyticsTracker.trackEvent("raid_prompt_leave", createRaidProperties(raidEventInfo))
    }

    fun raidPromptNow(raidEventInfo: RaidEventInfo) {
        analyticsTracker.trackEvent("raid_prompt_now", createRaidProperties(raidEventInfo))
    }

    companion object
}
