/*
 * Scheduled segment used as ShoutoutChannelModel.nextSegment; start is required, while end and
 * categories may be null.
 */
package tv.twitch.android.shared.shoutouts.pub

import java.util.Date

data class ShoutoutScheduleSegmentModel(
    val segmentId: String,
    val categories: List<ShoutoutScheduleSegmentCategoryModel>?,
    val hasReminder: Boolean,
    val startAtDate: Date,
    val endAtDate: Date?,
    val isCancelled: Boolean,
    val title: String
)
