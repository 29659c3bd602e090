package tv.twitch.android.models.discoveryfeed

import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource

/**
 * How the following drawer orders live channels; stored by name, Recommended by default.
 */
enum class FollowingDrawerSortMethod(val displayStringRes: StringResource) {
    Recommended(StringResource.fromStringId(R.string.following_drawer_sort_method_recommended)),
    ViewerCount(StringResource.fromStringId(R.string.following_drawer_sort_method_viewer_count))
}
