package tv.twitch.android.feature.explore.browse

import tv.twitch.android.feature.explore.ExploreContentType

/**
 * The content types that the user can see from the Browse tab
 */
enum class BrowseContentType(override val trackingString: String) : ExploreContentType {
    /**
     * Each tracking string must stay unique, because toBrowseContentType maps strings back by
     * value.
     */
    Categories("categories"),
    Streams("live_channels")
}
