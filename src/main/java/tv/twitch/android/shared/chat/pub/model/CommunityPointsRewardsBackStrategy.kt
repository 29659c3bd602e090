/*
 * Two choices for how a community points rewards view handles going back.
 */
package tv.twitch.android.shared.chat.pub.model

enum class CommunityPointsRewardsBackStrategy {
    DISMISS,

    BACK
}
