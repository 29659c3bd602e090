package tv.twitch.android.broadcast.gamebroadcast.overlay

import androidx.annotation.StringRes
import tv.twitch.android.core.strings.R

/**
 * The different types of broadcast overlay sections and their titles
 */
enum class BroadcastOverlaySectionType(@StringRes val titleRes: Int) {
    /**
     * Order of entries follows declaration and shows up in any values() or ordinal use.
     */
    ActivityFeed(titleRes = R.string.activity_feed),
    Chat(titleRes = R.string.chat),
    Preview(titleRes = R.string.preview)
}
