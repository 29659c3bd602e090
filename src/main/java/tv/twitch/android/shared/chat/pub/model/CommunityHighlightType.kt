/*
 * Defines the closed set of chat community highlight kinds, each carrying a fixed tracking string
 * and a flag for whether several instances may coexist. Only the hype train variants hold data;
 * the rest are singletons, and isSameType groups variants by class regardless of that data.
 */
package tv.twitch.android.shared.chat.pub.model

/**
 * allowMultipleInstances defaults to false, so only GiftSub and ResubAnniversary set it to true.
 */
sealed class CommunityHighlightType(val trackingString: String, val allowMultipleInstances: Boolean = false) {
    data class HypeTrain(val isGoldenKappaTrain: Boolean? = null) : CommunityHighlightType("hype_train")
    data class HypeTrainApproaching(val isGoldenKappaTrain: Boolean? = null) : CommunityHighlightType("hype_train_approaching")
    data class HypeTrainLevelUp(val level: Int) : CommunityHighlightType("hype_train_level_up")
    object HypeTrainAllTimeHigh : CommunityHighlightType("hype_train_all_time_high")
    object HypeTrainApproachingAllTimeHigh : CommunityHighlightType("hype_train_approaching_all_time_high")

    object Shoutout : CommunityHighlightType("shoutout")
    object Polls : CommunityHighlightType("polls")
    object Drops : CommunityHighlightType("drops")
    object TimeBasedDrops : CommunityHighlightType("time_based_drops")
    object GiftSub : CommunityHighlightType("gift_sub", allowMultipleInstances = true)
    object CreatorPinnedMessage : CommunityHighlightType("creator_pinned_message")
    object CreatorGoal : CommunityHighlightType("creator_goal")
    object Raid : CommunityHighlightType("raid")
    object ResubAnniversary : CommunityHighlightType("resub_anniversary", allowMultipleInstances = true)
    object QuestionAndAnswer : CommunityHighlightType("question_and_answer")
    object Prediction : CommunityHighlightType("prediction")
    object RequestToJoin : CommunityHighlightType("request_to_join")
    object HostMode : CommunityHighlightType("host_mode")

    /**
     * Compares runtime classes, not fields: HypeTrainLevelUp(2) and HypeTrainLevelUp(5) match
     * here, though equals would return false.
     */
    fun isSameType(other: CommunityHighlightType) = this::class == other::class
}
