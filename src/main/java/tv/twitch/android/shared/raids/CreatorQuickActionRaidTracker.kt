/*
 * Builds and sends mobile_raid analytics events for one channel's raid flow, and reports a raid
 * tap through PageViewTracker. State gathered along the flow (session id, raid id, target and
 * result type) is held in fields. createEventProperties merges that state into every event, so
 * later events carry what earlier steps recorded. trackRaidInitiate starts a session id, and clear
 * empties all of this state.
 */
package tv.twitch.android.shared.raids

import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.analytics.PageViewTracker

class CreatorQuickActionRaidTracker @Inject constructor(
    channelInfo: ChannelInfo,
    private val pageViewTracker: PageViewTracker,
    private val analyticsTracker: AnalyticsTracker,
    @Named("screenName") private val screenName: String,
    @Named("medium") private val medium: String
) {

    /**
     * This value is fixed for the tracker's lifetime, and clear does not reset it.
     */
    private val raidSourceId: Int = channelInfo.id
    private var raidTrackingId: String? = null
    private var raidId: String? = null
    private var raidTargetChannelId: String? = null
    private var resultType: String? = null

    private fun createEventProperties(
        action: String,
        message: String? = null
    ): Map<String, Any> {
        // Optional keys are added only when their field is set, so an event sent before
        // trackRaidSelect has no raid_target_id.
        val properties = mutableMapOf(
            "location" to screenName,
            "medium" to medium,
            "action" to action,
            "raid_source_id" to raidSourceId
        )
        raidId?.let { properties["raid_id"] = it }
        raidTrackingId?.let { properties["raid_session_id"] = it }
        raidTargetChannelId?.let { properties["raid_target_id"] = it }
        (message ?: resultType)?.let { properties["message"] = it }
        return properties
    }

    private fun trackEvent(args: Map<String, Any>) {
        analyticsTracker.trackEvent("mobile_raid", args)
    }

    fun clear() {
        raidId = null
        raidTargetChannelId = null
        raidTrackingId = null
        resultType = null
    }

    fun setRaidId(raidId: String) {
        this.raidId = raidId
    }

    fun setResultType(resultType: String) {
        this.resultType = resultType
    }

    fun trackRaidBack() {
        trackEvent(createEventProperties(action = "back"))
    }

    fun trackRaidCancel(message: String? = null) {
        trackEvent(createEventProperties(action = "stop", message = message))
    }

    fun trackRaidCreate(message: String? = null) {
        trackEvent(createEventProperties(action = "create", message = message))
    }

    fun trackRaidExecute() {
        trackEvent(createEventProperties(action = "execute"))
    }

    fun trackRaidInitiate() {
        // Each call starts a new session id, replacing any earlier one, and later events share it
        // until clear.
        raidTrackingId = UUID.randomUUID().toString()
        trackEvent(createEventProperties(action = "initiate"))
    }

    fun trackRaidSearch() {
        trackEvent(createEventProperties(action = "search"))
    }

    fun trackRaidSelect(targetChannelId: Int) {
        this.raidTargetChannelId = targetChannelId.toString()
        trackEvent(createEventProperties(action = "select"))
    }

    fun trackRaidTap() {
        // This goes through the page-view tracker rather than mobile_raid and carries none of the
        // stored raid state.
        pageViewTracker.uiInteraction(screenName, "tap", itemName = "raid_channel", interactionMedium = medium)
    }

    companion object
}
