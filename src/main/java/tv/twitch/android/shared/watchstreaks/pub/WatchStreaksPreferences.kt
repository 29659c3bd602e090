/*
 * Remembers whether the user has seen two new-indicator badges, and can reset them.
 */
package tv.twitch.android.shared.watchstreaks.pub

interface WatchStreaksPreferences {
    var userHasSeenCommunityPointsIconNewIndicator: Boolean
    var userHasSeenCommunityRewardsNewIndicator: Boolean

    fun clear()
}
