/*
 * Enumerates the kinds of activity feed event, such as follows, raids, bits, subscriptions and
 * gifts, and channel events like hype trains, polls and predictions; ActivityFeedItemModel.type
 * holds one.
 */
package tv.twitch.android.shared.activityfeed.pub.data

enum class ActivityFeedEventType {
    Default,
    Followers,
    Hosts,
    Raids,
    Autohosts,
    Bits,
    Subs,
    Resubs,
    PrimeSubs,
    PrimeResubs,
    IndividualGiftSubs,
    CommunityGiftSubs,
    HypeTrain,
    Rewards,
    CommunityGoalComplete,
    BoostStart,
    BoostComplete,
    DropClaimWindowOpen,
    Shoutout,
    WatchStreak,
    Prediction,
    Poll,
    PowerUp,
    CrowdControl,
    StreamLabs,
    StreamElements,
    Throne
}
