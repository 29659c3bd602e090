/*
 * Channel data for shoutouts; recent categories and the next schedule segment may each be null.
 */
package tv.twitch.android.shared.shoutouts.pub

data class ShoutoutChannelModel(
    val channelId: String,
    val channelName: String,
    val recentlyStreamedCategories: List<ShoutoutStreamCategoryModel>?,
    val nextSegment: ShoutoutScheduleSegmentModel?
)
