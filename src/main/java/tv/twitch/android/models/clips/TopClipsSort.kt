/*
 * Lists the top-clip time windows. Each one carries string resources for its label, its featured
 * heading and its empty game or profile titles, plus a date filter and a tracking string.
 */
package tv.twitch.android.models.clips

import tv.twitch.android.core.strings.R

/**
 * Declaration order sets the order of TopClipFilterOptionsViewModel's default options, because
 * that list maps entries in order.
 */
enum class TopClipsSort(
    val textResId: Int,
    val isFeaturedResId: Int,
    val emptyGameResId: Int,
    val emptyChannelResId: Int,
    val dateFilter: ClipsDateFilter,
    val trackingString: String
) {
    PopularDay(
        R.string.clips_filters_today,
        R.string.clips_filter_featured_today,
        R.string.game_clips_empty_title_today,
        R.string.profile_clips_empty_title_today,
        ClipsDateFilter.LastDay,
        "24hr"
    ),
    PopularWeek(
        R.string.clips_filters_week,
        R.string.clips_filter_featured_week,
        R.string.game_clips_empty_title_week,
        R.string.profile_clips_empty_title_week,
        ClipsDateFilter.LastWeek,
        "7d"
    ),
    PopularMonth(
        R.string.clips_filters_month,
        R.string.clips_filter_featured_month,
        R.string.game_clips_empty_title_month,
        R.string.profile_clips_empty_title_month,
        ClipsDateFilter.LastMonth,
        "30d"
    ),
    PopularAll(
        R.string.clips_filters_all,
        R.string.clips_filter_featured_all,
        R.string.game_clips_empty_title_all,
        R.string.profile_clips_empty_title_all,
        ClipsDateFilter.All,
        "all"
    )
}
