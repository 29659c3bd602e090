/*
 * Lists the content kinds a category view offers, each carrying the string it exposes as
 * trackingString.
 */
package tv.twitch.android.feature.explore.category

import tv.twitch.android.feature.explore.ExploreContentType

enum class CategoryContentType(
    override val trackingString: String
) : ExploreContentType {
    Streams("category_live"),
    Videos("category_videos"),
    Clips("category_clips"),
    ;
}
