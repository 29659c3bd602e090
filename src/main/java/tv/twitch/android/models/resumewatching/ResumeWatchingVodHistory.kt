/*
 * Holds a playback position in seconds and its update time kept as a raw string.
 */
package tv.twitch.android.models.resumewatching

data class ResumeWatchingVodHistory(
    val positionInSeconds: Int,
    val updatedAtStr: String
)
