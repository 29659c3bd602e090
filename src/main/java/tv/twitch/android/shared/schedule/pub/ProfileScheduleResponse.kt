/*
 * Carries one page of a streamer's schedule: the segments, an optional next segment, a vacation
 * range and a live stream, along with the cursor and a flag saying whether another page exists.
 */
package tv.twitch.android.shared.schedule.pub

import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.util.DateRange

data class ProfileScheduleResponse(
    val nextSegment: ScheduleSegmentItem?,
    val segments: List<ScheduleSegmentItem>,
    val vacation: DateRange?,
    val stream: StreamModel?,
    val cursor: String?,
    val hasNextPage: Boolean,
)
