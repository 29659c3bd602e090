/*
 * Bundles the setup for a tabbed filterable content screen: the providers keyed by content type,
 * the starting tab, the tag filter context, and a tag and a deeplink tag id that can each be read
 * once. A tab position indexes the map's keys in iteration order. Each getter maps the type at a
 * position to a test id, page title, empty-state title, drawable or tracking name. Equality and
 * hashing cover all six constructor values, including the two that consuming clears.
 */
package tv.twitch.android.shared.filterable.content

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.tags.Tag

class FiltersConfig constructor(val contentTypeProvidersMap: Map<FilterableContentType, FilterableContentProvider>, val defaultContentPosition: Int, val tagFilterContext: TagFilterContext, private var preSelectedTag: Tag?, val navTag: NavTag?, private var deeplinkTagId: String?) {
    /**
     * A snapshot of the map keys taken at construction, where position n means the nth key. For a
     * map ordered Streams, Videos, position 1 is Videos. A position outside 0 until the key count
     * throws, and reordering the map changes which type each tab gets.
     */
    private val filterableContentTypeList = contentTypeProvidersMap.keys.toList()

    fun getRecyclerViewUITestId(position: Int): Int {
        // Each when is used as an expression with no else, so it must list every content type; a
        // new type needs a branch in all six getters.
        return when (filterableContentTypeList[position]) {
            FilterableContentType.Categories -> R.id.filterable_categories_gridview
            FilterableContentType.Streams -> R.id.filterable_livestream_gridview
            FilterableContentType.Videos -> R.id.filterable_videos_gridview
            FilterableContentType.Clips -> R.id.filterable_clips_gridview
        }
    }

    fun getSortAndFilterButtonTestId(position: Int): Int {
        return when (filterableContentTypeList[position]) {
            FilterableContentType.Categories -> R.id.filterable_categories_sort_button
            FilterableContentType.Streams -> R.id.filterable_livestream_sort_button
            FilterableContentType.Videos -> R.id.filterable_videos_sort_button
            FilterableContentType.Clips -> R.id.filterable_clips_sort_button
        }
    }

    fun getFabBadgeTextViewUiTestId(position: Int): Int {
        return when (filterableContentTypeList[position]) {
            FilterableContentType.Categories -> R.id.filterable_categories_sort_badge
            FilterableContentType.Streams -> R.id.filterable_livestream_sort_badge
            FilterableContentType.Videos -> R.id.filterable_videos_sort_badge
            FilterableContentType.Clips -> R.id.filterable_clips_sort_badge
        }
    }

    @StringRes
    fun getPageTitleStringRes(position: Int): Int {
        return when (filterableContentTypeList[position]) {
            FilterableContentType.Categories -> tv.twitch.android.core.strings.R.string.categories
            FilterableContentType.Streams -> tv.twitch.android.core.strings.R.string.live_channels
            FilterableContentType.Videos -> tv.twitch.android.core.strings.R.string.videos
            FilterableContentType.Clips -> tv.twitch.android.core.strings.R.string.clips
        }
    }

    @StringRes
    fun getNoContentConfigTitleStringResId(position: Int): Int {
        return when (filterableContentTypeList[position]) {
            FilterableContentType.Categories -> tv.twitch.android.core.strings.R.string.filterable_categories_empty_title
            FilterableContentType.Streams -> tv.twitch.android.core.strings.R.string.filterable_livestream_empty_filter_title
            FilterableContentType.Videos -> tv.twitch.android.core.strings.R.string.filterable_videos_empty_title
            FilterableContentType.Clips -> tv.twitch.android.core.strings.R.string.filterable_clips_empty_title
        }
    }

    @DrawableRes
    fun getNoContentConfigDrawableResId(position: Int): Int {
        return when (filterableContentTypeList[position]) {
            FilterableContentType.Categories -> R.drawable.spot_category_muted
            FilterableContentType.Streams -> R.drawable.spot_channel_muted
            FilterableContentType.Videos -> R.drawable.spot_video_muted
            FilterableContentType.Clips -> R.drawable.spot_clips_muted
        }
    }

    /**
     * These fixed strings are the tracked content type names, so changing one changes what is
     * reported; for example, Streams reports live_channels.
     */
    fun getTrackingContentTypeString(position: Int): String {
        return when (filterableContentTypeList[position]) {
            FilterableContentType.Categories -> "categories"
            FilterableContentType.Streams -> "live_channels"
            FilterableContentType.Videos -> "videos"
            FilterableContentType.Clips -> "clips"
        }
    }

    /**
     * The first call returns the constructor value and clears it, so later calls return null.
     * Clearing it also changes equals and hashCode.
     */
    fun consumePreSelectedTag(): Tag? {
        val tag = preSelectedTag
        preSelectedTag = null
        return tag
    }

    /**
     * Works the same one-shot way as consumePreSelectedTag, for the deeplink tag id.
     */
    fun consumeDeeplinkTagId(): String? {
        val currentDeeplinkTagId = deeplinkTagId
        deeplinkTagId = null
        return currentDeeplinkTagId
    }

    /**
     * Compares the six constructor values in turn and stops at the first difference. Two configs
     * that are equal before a consume call may differ after it.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is FiltersConfig -> false
        else -> if (contentTypeProvidersMap != other.contentTypeProvidersMap) {
            false
        } else if (defaultContentPosition != other.defaultContentPosition) {
            false
        } else if (tagFilterContext != other.tagFilterContext) {
            false
        } else if (preSelectedTag != other.preSelectedTag) {
            false
        } else if (navTag != other.navTag) {
            false
        } else deeplinkTagId == other.deeplinkTagId
    }

    /**
     * Applies the multiply-by-31 scheme to the same six values as equals, using 0 for each null,
     * so equal configs hash alike; the hash changes once a consume call clears a value.
     */
    override fun hashCode(): Int {
        var result = contentTypeProvidersMap.hashCode()
        result = result * 31 + defaultContentPosition
        result = result * 31 + tagFilterContext.hashCode()
        result = result * 31 + (preSelectedTag?.hashCode() ?: 0)
        result = result * 31 + (navTag?.hashCode() ?: 0)
        result = result * 31 + (deeplinkTagId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all six values, and any value already consumed shows as null.
     */
    override fun toString(): String {
        return "FiltersConfig(contentTypeProvidersMap=" + contentTypeProvidersMap + ", defaultContentPosition=" +
            defaultContentPosition + ", tagFilterContext=" + tagFilterContext + ", preSelectedTag=" +
            preSelectedTag + ", navTag=" + navTag + ", deeplinkTagId=" + deeplinkTagId + ")"
    }
}
