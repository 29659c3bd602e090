/*
 * Holds stream statistics in which the follower count, viewer count and session start may each be
 * null.
 */
package tv.twitch.android.models.streammanager

data class StreamStatisticsModel(
    val followersCount: Int?,
    val viewersCount: Int?,
    val sessionStartedTimestamp: String?
)
