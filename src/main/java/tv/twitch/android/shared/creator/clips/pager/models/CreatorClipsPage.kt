/*
 * Defines the pager's two tabs in display order, each with its title string.
 */
package tv.twitch.android.shared.creator.clips.pager.models

import androidx.annotation.StringRes
import tv.twitch.android.core.strings.R

enum class CreatorClipsPage {
    ClipsOfUserChannel, ClipsCuratedByUser;

    @get:StringRes
    val titleRes get() = when (this) {
        ClipsOfUserChannel -> R.string.clips_of_user_channel_page_title
        ClipsCuratedByUser -> R.string.clips_by_user_page_title
    }

    companion object {
        /**
         * Returns null instead of throwing for an index out of range, e.g. get(2).
         */
        fun get(ordinal: Int) = values().getOrNull(ordinal)
    }
}
