/*
 * Turns stat card fragments into StatCard values holding a current and a target value. The
 * fragment's type string picks one of five HERO_STAT_ card types. Any other string yields null,
 * and the response parser then tries the generic parser.
 */
package tv.twitch.android.shared.creator.home.feed.network

import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard
import tv.twitch.android.shared.creator.home.feed.data.cardtypes.StatCardType
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StatCreatorHomeCardFragment

object CreatorHomeFeedStatPanelCardParser {
    private fun getCardType(fragment: StatCreatorHomeCardFragment): StatCardType? {
        return when (fragment.type) {
            "HERO_STAT_STREAM_X_HOURS_MONTH" -> StatCardType.StreamHoursPerMonth
            "HERO_STAT_AVERAGE_X_CCV_STREAM" -> StatCardType.AverageCcvStream
            "HERO_STAT_STREAM_X_TIMES_MONTH" -> StatCardType.StreamTimesPerMonth
            "HERO_STAT_GET_X_FOLLOWERS" -> StatCardType.GetFollowers
            "HERO_STAT_GET_X_PEOPLE_CHATTING" -> StatCardType.GetPeopleChatting
            else -> null
        }
    }

    fun StatCreatorHomeCardFragment.toStatPanelCard(): CreatorHomeFeedPanelCard? {
        // Unlike insight cards, both values are passed as given with no conversion, and the card
        // type is referenced rather than constructed on each call.
        return getCardType(this)?.let {
            CreatorHomeFeedPanelCard.StatCard(
                type = it,
                currentValue = this.currentValue,
                targetValue = this.targetValue
            )
        }
    }
}
