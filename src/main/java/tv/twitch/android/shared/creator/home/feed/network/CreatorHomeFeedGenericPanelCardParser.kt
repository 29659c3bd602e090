/*
 * Maps generic creator-home card fragments to tip or shortcut cards by matching the fragment's
 * type string against a fixed set of keys. TIPS_ strings become TipCard values and the two
 * SHORTCUTS_ strings become ShortcutCard values. Any other string gives null, and because this
 * parser is tried last, the response parser then drops the card.
 */
package tv.twitch.android.shared.creator.home.feed.network

import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard
import tv.twitch.android.shared.creator.home.feed.data.cardtypes.ShortcutCardType
import tv.twitch.android.shared.creator.home.feed.data.cardtypes.TipCardType
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GenericCreatorHomeCardFragment

object CreatorHomeFeedGenericPanelCardParser {
    fun GenericCreatorHomeCardFragment.toGenericPanelCard(): CreatorHomeFeedPanelCard? {
        // Matching is exact and case-sensitive, and each call constructs a new card type instance.
        // For example, "TIPS_HAVE_FUN" gives a TipCard of HaveFun, while "tips_have_fun" gives
        // null.
        return when (this.type) {
            "TIPS_BEST_STREAM_TIMES" -> createTipCard(TipCardType.BestStreamTimes())
            "TIPS_STREAM_CONSISTENTLY" -> createTipCard(TipCardType.StreamConsistently())
            "TIPS_ENCOURAGE_CLIPS" -> createTipCard(TipCardType.EncourageClips())
            "TIPS_CHOOSE_CONTENT" -> createTipCard(TipCardType.ChooseContent())
            "TIPS_USE_SOCIAL_MEDIA" -> createTipCard(TipCardType.UseSocialMedia())
            "TIPS_REMIND_VIEWERS_FOLLOW" -> createTipCard(TipCardType.RemindViewersFollow())
            "TIPS_INVITE_FRIENDS" -> createTipCard(TipCardType.InviteFriends())
            "SHORTCUTS_STREAM_SCHEDULE" -> createShortcutCard(ShortcutCardType.PostStreamSchedule())
            "SHORTCUTS_STREAM_INFO" -> createShortcutCard(ShortcutCardType.EditStreamInfo())
            "TIPS_ENGAGE_VIEWERS" -> createTipCard(TipCardType.EngageViewers())
            "TIPS_CHECK_STREAM_QUALITY" -> createTipCard(TipCardType.CheckStreamQuality())
            "TIPS_HAVE_FUN" -> createTipCard(TipCardType.HaveFun())
            "TIPS_NETWORK_WITH_STREAMERS" -> createTipCard(TipCardType.NetworkWithStreamers())
            else -> null
        }
    }

    /**
     * These helpers only wrap the type in the matching card class and add no other fields.
     */
    private fun createShortcutCard(type: ShortcutCardType): CreatorHomeFeedPanelCard.ShortcutCard {
        return CreatorHomeFeedPanelCard.ShortcutCard(type)
    }

    private fun createTipCard(type: TipCardType): CreatorHomeFeedPanelCard.TipCard {
        return CreatorHomeFeedPanelCard.TipCard(type)
    }
}
