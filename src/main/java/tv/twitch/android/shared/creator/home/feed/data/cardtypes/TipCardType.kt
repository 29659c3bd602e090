/*
 * Defines a closed set of tip card kinds as a subtype of CreatorHomeFeedPanelCardType. Each kind
 * is a data class holding a string id that defaults to a fixed value but can be passed in, so a
 * `when` over the kinds can be exhaustive and cardId reads the same way for all.
 */
package tv.twitch.android.shared.creator.home.feed.data.cardtypes

sealed class TipCardType : CreatorHomeFeedPanelCardType() {
    /**
     * Every subclass overrides this through its constructor. Two instances are equal only when
     * they share both subclass and id.
     */
    abstract val cardId: String

    data class BestStreamTimes(override val cardId: String = "tip_find_best_stream_time") : TipCardType()
    data class CheckStreamQuality(override val cardId: String = "tip_check_stream_quality") : TipCardType()
    data class ChooseContent(override val cardId: String = "tip_choose_content") : TipCardType()
    data class EncourageClips(override val cardId: String = "tip_encourage_create_clips") : TipCardType()
    data class EngageViewers(override val cardId: String = "tip_engage_your_viewers") : TipCardType()
    data class HaveFun(override val cardId: String = "tip_be_yourself") : TipCardType()
    data class InviteFriends(override val cardId: String = "tip_invite_friend") : TipCardType()
    data class NetworkWithStreamers(override val cardId: String = "tip_network") : TipCardType()
    data class RemindViewersFollow(override val cardId: String = "tip_remind_viewers_to_follow") : TipCardType()
    data class StreamConsistently(override val cardId: String = "tip_stream_consistently") : TipCardType()
    data class UseSocialMedia(override val cardId: String = "tip_use_social_media") : TipCardType()
}
