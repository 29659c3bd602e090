/*
 * Maps each ClipsSort object to a fixed lowercase string; because the when is exhaustive over the
 * sealed hierarchy, a new sort fails to compile until it is given a string.
 */
@file:JvmName("ClipsSortKt")

package tv.twitch.android.models.clips

val ClipsSort.trackingString: String
    get() = when (this) {
        is ClipsSort.PublicSort.Trending -> "trending"
        is ClipsSort.PublicSort.MostPopular -> "most_popular"
        is ClipsSort.LeastPopular -> "least_popular"
        is ClipsSort.MostRecent -> "most_recent"
        is ClipsSort.Oldest -> "oldest"
    }
