/*
 * Closed set of four sort options for browse lists, each mapped to its string and icon resources
 * and to the network sort enums for games and streams. toString gives a fixed key per option,
 * which also serves as trackingSortType. The companion's fromString parses that key back and
 * returns null for null or unknown input, so both mappings must be kept in step when an option is
 * added.
 */
package tv.twitch.android.shared.filterable.content

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.games.list.pub.GameSort
import tv.twitch.android.shared.player.network.stream.StreamSort

sealed class BrowseSortMethod : FilterableContentSortMethod {
    override val descriptionResId: Int
        @StringRes get() = when (this) {
            // Both viewer-count orders share one description; only their titles and icons differ.
            ViewerHighToLow, ViewerLowToHigh -> tv.twitch.android.core.strings.R.string.sort_method_stream_show_channel_based_on_ccu_desc
            RecentlyStarted -> tv.twitch.android.core.strings.R.string.sort_method_stream_recently_started_desc
            Relevance -> tv.twitch.android.core.strings.R.string.recommended_sort_option_description
        }

    override val displayNameResId: Int
        @StringRes get() = when (this) {
            ViewerHighToLow -> tv.twitch.android.core.strings.R.string.sort_method_stream_ccu_high_to_low_title
            ViewerLowToHigh -> tv.twitch.android.core.strings.R.string.sort_method_stream_ccu_low_to_high_title
            RecentlyStarted -> tv.twitch.android.core.strings.R.string.sort_method_stream_recently_started_title
            Relevance -> tv.twitch.android.core.strings.R.string.recommended_for_you
        }

    override val iconResId: Int
        @DrawableRes get() = when (this) {
            ViewerHighToLow -> R.drawable.ic_sort_descending
            ViewerLowToHigh -> R.drawable.ic_sort_ascending
            RecentlyStarted -> R.drawable.ic_clock
            Relevance -> R.drawable.ic_recommended
        }

    override val trackingSortType: String
        get() = toString()

    /**
     * Games support only two of the orders: ViewerLowToHigh and RecentlyStarted return null here,
     * and callers must handle that.
     */
    fun toGameSort(): GameSort? {
        return when (this) {
            ViewerHighToLow -> GameSort.VIEWER_COUNT
            Relevance -> GameSort.RELEVANCE
            else -> null
        }
    }

    /**
     * Unlike toGameSort, every option has a stream counterpart, so this never returns null.
     */
    fun toStreamSort(): StreamSort {
        return when (this) {
            ViewerHighToLow -> StreamSort.VIEWER_COUNT
            ViewerLowToHigh -> StreamSort.VIEWER_COUNT_ASC
            RecentlyStarted -> StreamSort.RECENT
            Relevance -> StreamSort.RELEVANCE
        }
    }

    /**
     * The keys match the StreamSort constant names used in toStreamSort; for example,
     * ViewerLowToHigh gives "VIEWER_COUNT_ASC".
     */
    override fun toString(): String {
        return when (this) {
            ViewerHighToLow -> "VIEWER_COUNT"
            ViewerLowToHigh -> "VIEWER_COUNT_ASC"
            RecentlyStarted -> "RECENT"
            Relevance -> "RELEVANCE"
        }
    }

    object ViewerHighToLow : BrowseSortMethod()
    object ViewerLowToHigh : BrowseSortMethod()
    object Relevance : BrowseSortMethod()
    object RecentlyStarted : BrowseSortMethod()

    companion object {
        /**
         * Inverse of toString with exact matching: "RECENT" gives RecentlyStarted, while "recent"
         * or null gives null.
         */
        fun fromString(value: String?): BrowseSortMethod? {
            return when (value) {
                "VIEWER_COUNT" -> ViewerHighToLow
                "VIEWER_COUNT_ASC" -> ViewerLowToHigh
                "RECENT" -> RecentlyStarted
                "RELEVANCE" -> Relevance
                else -> null
            }
        }
    }

}
