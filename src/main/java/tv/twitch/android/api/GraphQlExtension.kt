/*
 * Converts the app's clip sort and date-filter models into the values the clips GraphQL layer
 * uses.
 */
package tv.twitch.android.api

import tv.twitch.android.models.clips.ClipsDateFilter
import tv.twitch.gql.type.ClipsSort
import tv.twitch.android.models.clips.ClipsSort as ModelClipsSort

/**
 * The two popularity sorts map to view-count order (MostPopular descending, LeastPopular
 * ascending), and MostRecent and Oldest map to creation-time order.
 */
fun ModelClipsSort.toGql(): ClipsSort {
    return when (this) {
        ModelClipsSort.PublicSort.Trending -> ClipsSort.TRENDING
        ModelClipsSort.PublicSort.MostPopular -> ClipsSort.VIEWS_DESC
        ModelClipsSort.LeastPopular -> ClipsSort.VIEWS_ASC
        ModelClipsSort.MostRecent -> ClipsSort.CREATED_AT_DESC
        ModelClipsSort.Oldest -> ClipsSort.CREATED_AT_ASC
    }
}

/**
 * Each filter maps to the ClipsApi filter of the same name; the exhaustive when will not compile
 * if a filter is added without a mapping.
 */
fun ClipsDateFilter.toGql(): ClipsApi.TopClipsDateFilter {
    return when (this) {
        ClipsDateFilter.LastDay -> ClipsApi.TopClipsDateFilter.LastDay
        ClipsDateFilter.LastWeek -> ClipsApi.TopClipsDateFilter.LastWeek
        ClipsDateFilter.LastMonth -> ClipsApi.TopClipsDateFilter.LastMonth
        ClipsDateFilter.All -> ClipsApi.TopClipsDateFilter.All
    }
}
