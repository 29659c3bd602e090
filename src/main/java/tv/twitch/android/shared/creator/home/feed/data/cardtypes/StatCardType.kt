/*
 * Stat kinds of feed panel card, as singletons with no id.
 */
package tv.twitch.android.shared.creator.home.feed.data.cardtypes

sealed class StatCardType : CreatorHomeFeedPanelCardType() {
    /**
     * Being objects, each has exactly one instance.
     */
    object StreamTimesPerMonth : StatCardType()
    object StreamHoursPerMonth : StatCardType()
    object AverageCcvStream : StatCardType()
    object GetPeopleChatting : StatCardType()
    object GetFollowers : StatCardType()
}
