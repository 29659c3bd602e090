package tv.twitch.android.models.discoveryfeed

/**
 * How the following drawer orders live channels; stored by name, Recommended by default.
 */
enum class FollowingDrawerSortMethod {
    Recommended,
    ViewerCount
}
