package tv.twitch.android.feature.theatre.debug

/**
 * One row of the video debug list: what is shown and its current value.
 */
data class VideoDebugData(val label: String, val value: String)
