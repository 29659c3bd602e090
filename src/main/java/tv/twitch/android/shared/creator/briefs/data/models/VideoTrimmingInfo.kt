/*
 * Start and end of a video trim, both held as millisecond Long values.
 */
package tv.twitch.android.shared.creator.briefs.data.models

data class VideoTrimmingInfo(
    val startTimeMs: Long,
    val endTimeMS: Long
)
