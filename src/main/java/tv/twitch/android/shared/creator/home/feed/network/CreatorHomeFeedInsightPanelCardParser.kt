/*
 * Turns insight card fragments into InsightCard values. The fragment's type string selects one of
 * the HERO_INSIGHTS_ card types, and its current value is stored as an Int. Unmatched strings give
 * null, so the response parser falls through to the stat and generic parsers.
 */
package tv.twitch.android.shared.creator.home.feed.network

import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard
import tv.twitch.android.shared.creator.home.feed.data.cardtypes.InsightCardType
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InsightCreatorHomeCardFragment

object CreatorHomeFeedInsightPanelCardParser {
    private fun getCardType(fragment: InsightCreatorHomeCardFragment): InsightCardType? {
        return when (fragment.type) {
            "HERO_INSIGHTS_NEW_FOLLOWERS_LAST_MONTH" -> InsightCardType.NewFollowersLastMonth()
            "HERO_INSIGHTS_NEW_FOLLOWERS_LAST_STREAM" -> InsightCardType.NewFollowersLastStream()
            "HERO_INSIGHTS_UNIQUE_VIEWERS_LAST_STREAM" -> InsightCardType.UniqueViewersLastStream()
            "HERO_INSIGHTS_PEOPLE_CHATTED_LAST_STREAM" -> InsightCardType.PeopleChattedLastStream()
            "HERO_INSIGHTS_PEAK_VIEWERS_LAST_STREAM" -> InsightCardType.PeakViewersLastStream()
            "HERO_INSIGHTS_CCV_LAST_STREAM" -> InsightCardType.CcvLastStream()
            "HERO_INSIGHTS_STREAMED_HOURS_30_DAYS" -> InsightCardType.HoursStreamedIn30Days()
            "HERO_INSIGHTS_TOTAL_VIEWERS_LAST_STREAM" -> InsightCardType.TotalViewersLastStream()
            "HERO_INSIGHTS_HAVENT_STREAMED_RECENTLY" -> InsightCardType.HaveNotStreamedRecently()
            "HERO_INSIGHTS_STREAMED_HOURS_7_DAYS" -> InsightCardType.HoursStreamedIn7Days()
            else -> null
        }
    }

    fun InsightCreatorHomeCardFragment.toInsightPanelCard(): CreatorHomeFeedPanelCard? {
        // The card is built only when the type is recognised. Otherwise the whole result is null
        // and currentValue is never read.
        return getCardType(this)?.let {
            CreatorHomeFeedPanelCard.InsightCard(
                type = it,
                currentValue = this.currentValue.toInt()
            )
        }
    }
}
