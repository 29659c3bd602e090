/*
 * Describes a channel's watch streak milestone status: enabled with an optional milestone, or
 * disabled with a reason string.
 */
package tv.twitch.android.shared.watchstreaks.pub

sealed interface WatchStreakMilestoneState {
    data class Enabled(val channelId: String, val milestone: WatchStreakMilestone?) :
        WatchStreakMilestoneState

    data class Disabled(val channelId: String, val reason: String) : WatchStreakMilestoneState
}
