/*
 * Clips list settings; all fields have defaults, so callers override only what differs.
 */
package tv.twitch.android.shared.creator.clips.list.models

data class ListConfig(
    val itemViewConfig: ItemViewConfig = ItemViewConfig.Default,
    val showSortHeader: Boolean = true,
    val staticItemCount: Int? = null,
    val minimumClipThumbnailCount: Int? = null
)
