/*
 * Insight kinds of feed panel card, each a data class holding a string id that defaults per kind.
 * Because cardId is a constructor parameter, two instances of one kind built with different ids
 * are not equal.
 */
package tv.twitch.android.shared.creator.home.feed.data.cardtypes

sealed class InsightCardType : CreatorHomeFeedPanelCardType() {
    /**
     * Every subclass below overrides this with a constructor property, so callers can read the id
     * without matching on the kind.
     */
    abstract val cardId: String

    data class NewFollowersLastStream(
        override val cardId: String = "insight_new_followers_since_last_stream",
    ) : InsightCardType()

    data class CcvLastStream(
        override val cardId: String = "insight_last_stream_ccv",
    ) : InsightCardType()

    data class PeakViewersLastStream(
        override val cardId: String = "insight_last_stream_record_peak_viewers",
    ) : InsightCardType()

    data class TotalViewersLastStream(
        override val cardId: String = "insight_last_stream_viewers",
    ) : InsightCardType()

    data class UniqueViewersLastStream(
        override val cardId: String = "insight_last_stream_unique_viewers",
    ) : InsightCardType()

    data class PeopleChattedLastStream(
        override val cardId: String = "insight_last_stream_chatters",
    ) : InsightCardType()

    data class HoursStreamedIn7Days(
        override val cardId: String = "insight_streamed_hours_in_last_7days",
    ) : InsightCardType()

    data class HoursStreamedIn30Days(
        override val cardId: String = "insight_streamed_hours_in_last_30days",
    ) : InsightCardType()

    data class NewFollowersLastMonth(
        override val cardId: String = "insight_new_followers_last_month",
    ) : InsightCardType()

    /**
     * Its default id shares only the insight_ prefix with the others, and the rest of it does not
     * echo the class name.
     */
    data class HaveNotStreamedRecently(
        override val cardId: String = "insight_we_missed_you",
    ) : InsightCardType()
}
