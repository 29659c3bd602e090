/*
 * Turns a tracking string back into its BrowseContentType; Java calls it as a static method on
 * BrowseContentTypeKt.
 */
@file:JvmName("BrowseContentTypeKt")

package tv.twitch.android.feature.explore.browse

fun String.toBrowseContentType(): BrowseContentType {
    // Matching is exact and case-sensitive, so "live_channels" gives Streams, while "Streams"
    // throws IllegalArgumentException.
    return when(this) {
        BrowseContentType.Categories.trackingString -> BrowseContentType.Categories
        BrowseContentType.Streams.trackingString -> BrowseContentType.Streams
        else -> throw IllegalArgumentException("Tracking string $this does not map to a BrowseContentType")
    }
}
