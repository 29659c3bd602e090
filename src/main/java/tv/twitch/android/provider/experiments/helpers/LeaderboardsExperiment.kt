/*
 * Exposes one flag that gates leaderboards V4.
 */
package tv.twitch.android.provider.experiments.helpers

interface LeaderboardsExperiment {
    val isLeaderboardsV4Enabled: Boolean
}
