/*
 * One entry of ShoutoutScheduleSegmentModel.categories: a category id with its display name.
 */
package tv.twitch.android.shared.shoutouts.pub

data class ShoutoutScheduleSegmentCategoryModel(
    val categoryId: String,
    val displayName: String
)
