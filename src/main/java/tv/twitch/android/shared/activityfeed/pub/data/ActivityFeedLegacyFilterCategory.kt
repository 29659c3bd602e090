/*
 * Fixed set of older filter categories, each enum constant reporting the string id given in its
 * constructor.
 */
package tv.twitch.android.shared.activityfeed.pub.data

enum class ActivityFeedLegacyFilterCategory(override val id: String) : ActivityFeedFilterCategory {
    Followers("FOLLOWERS"),
    Subs("SUBSCRIPTIONS"),
    GiftedSubs("GIFTED_SUBSCRIPTIONS"),
    Bits("BITS"),
    Hosts("HOSTS"),
    Raids("RAIDS"),
    Rewards("REWARD_REQUESTS"),
}
