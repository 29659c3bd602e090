/*
 * Sends community highlight analytics events through AnalyticsTracker, each with a property map
 * from getSharedProperties that holds the current channel id, a stack UUID, the highlight count
 * and a type string. Impression and queued impression events put the highlight kind in "type".
 * Dismiss and swipe interaction events put the interaction name there instead. Dismiss also
 * records the highlight kind under "impression_type". channelId and sessionId are mutable state
 * read by every event: channelId stays null until updateChannelId is called, and every event sent
 * between two updateSessionId calls shares one stack_uuid.
 */
package tv.twitch.android.shared.community.highlights

import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType

class CommunityHighlightTracker
@Inject
constructor(private val analyticsTracker: AnalyticsTracker) {

    // Each constant's trackingStr is the value written to the "type" property of interaction
    // events.
    enum class InteractionType(val trackingStr: String) {
        Dismiss("dismiss"),
        NavLeft("nav_left"),
        NavRight("nav_right"),
    }

    // Null until updateChannelId is called, so events sent before that carry a null channel_id.
    private var channelId: Int? = null
    // Assigned by the init block during construction, so the event methods never read it
    // uninitialized.
    private lateinit var sessionId: String

    init {
        updateSessionId()
    }

    // The when is exhaustive over the sealed type, so a new highlight kind needs its own branch
    // here. Drops and TimeBasedDrops both report "drops" and cannot be told apart in analytics.
    private fun getHighlightTypeString(type: CommunityHighlightType) =
        when (type) {
            is CommunityHighlightType.HypeTrain -> "hype_train"
            is CommunityHighlightType.Raid -> "raid"
            is CommunityHighlightType.HostMode -> "host"
            is CommunityHighlightType.GiftSub -> "community_sub_gift"
            is CommunityHighlightType.Polls -> "poll"
            is CommunityHighlightType.Prediction -> "prediction"
            is CommunityHighlightType.CreatorGoal -> "creator_goal"
            is CommunityHighlightType.CreatorPinnedMessage -> "creator_pinned_message"
            is CommunityHighlightType.Drops,
            is CommunityHighlightType.TimeBasedDrops -> "drops"
            is CommunityHighlightType.ResubAnniversary -> "resub_anniversary"
            is CommunityHighlightType.RequestToJoin -> "request_to_join"
            is CommunityHighlightType.Shoutout -> "shoutout"
            is CommunityHighlightType.QuestionAndAnswer -> "qna"
            is CommunityHighlightType.HypeTrainAllTimeHigh -> "hype_train_all_time_high"
            is CommunityHighlightType.HypeTrainApproaching -> "hype_train_approaching"
            is CommunityHighlightType.HypeTrainApproachingAllTimeHigh -> "hype_train_approaching_all_time_high"
            is CommunityHighlightType.HypeTrainLevelUp -> "hype_train_level_up"
        }

    // Builds a new mutable map on each call, so sendDismissEvent can add a key without touching
    // other events.
    private fun getSharedProperties(type: String, highlightsCount: Int) = mutableMapOf<String, Any?>().apply {
        put("channel_id", channelId)
        put("stack_uuid", sessionId)
        put("highlights_count", highlightsCount)
        put("type", type)
    }

    fun sendDismissEvent(type: CommunityHighlightType, highlightsCount: Int) {
        val sharedProperties = getSharedProperties(
            type = InteractionType.Dismiss.trackingStr,
            highlightsCount = highlightsCount
        )
        // "type" already holds the interaction name here, so the highlight kind goes under the
        // separate impression_type key.
        sharedProperties[IMPRESSION_TYPE] = getHighlightTypeString(type)
        analyticsTracker.trackEvent(
            eventName = COMMUNITY_HIGHLIGHT_CLIENT_INTERACTION,
            eventProperties = sharedProperties
        )
    }

    fun sendImpressionEvent(type: CommunityHighlightType, highlightsCount: Int) {
        val sharedProperties = getSharedProperties(
            type = getHighlightTypeString(type),
            highlightsCount = highlightsCount
        )
        analyticsTracker.trackEvent(
            eventName = COMMUNITY_HIGHLIGHT_CLIENT_IMPRESSION,
            eventProperties = sharedProperties
        )
    }

    // Sends the same properties as sendImpressionEvent, under the queued impression event name.
    fun sendQueuedImpressionEvent(type: CommunityHighlightType, highlightsCount: Int) {
        val sharedProperties = getSharedProperties(
            type = getHighlightTypeString(type),
            highlightsCount = highlightsCount
        )
        analyticsTracker.trackEvent(
            eventName = COMMUNITY_HIGHLIGHT_CLIENT_IMPRESSION_QUEUED,
            eventProperties = sharedProperties
        )
    }

    // Unlike sendDismissEvent, this adds no impression_type, so swipe events do not name the
    // highlight on screen.
    fun sendSwipeEvent(interactionType: InteractionType, highlightsCount: Int) {
        val sharedProperties = getSharedProperties(
            type = interactionType.trackingStr,
            highlightsCount = highlightsCount
        )
        analyticsTracker.trackEvent(
            eventName = COMMUNITY_HIGHLIGHT_CLIENT_INTERACTION,
            eventProperties = sharedProperties
        )
    }

    fun updateChannelId(id: Int) {
        channelId = id
    }

    // Each call starts a new stack_uuid for all later events until the next call.
    fun updateSessionId() {
        sessionId = UUID.randomUUID().toString()
    }

    companion object {
        private const val IMPRESSION_TYPE = "impression_type"
        private const val COMMUNITY_HIGHLIGHT_CLIENT_INTERACTION = "community_highlight_client_interaction"
        private const val COMMUNITY_HIGHLIGHT_CLIENT_IMPRESSION = "community_highlight_client_impression"
        private const val COMMUNITY_HIGHLIGHT_CLIENT_IMPRESSION_QUEUED = "community_highlight_client_impression_queued"
    }
}
