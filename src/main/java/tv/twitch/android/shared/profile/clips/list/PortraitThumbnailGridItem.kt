/*
 * Draws one cell of a paged clip grid as a portrait thumbnail. It falls back to the landscape
 * thumbnail, and skips the cell when there is no clip or no thumbnail.
 */
package tv.twitch.android.shared.profile.clips.list

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import tv.twitch.android.models.clips.ClipModel

class PortraitThumbnailGridItem(
    private val lazyClipModels: LazyPagingItems<ClipModel>,
    private val isFeaturedClipsOnly: Boolean,
    private val onClipItemClick: (ClipModel) -> Unit
) {
    @Composable
    fun LazyGridItemScope.invoke(index: Int) {
        // A null entry, such as a placeholder, draws nothing.
        val clipModel = lazyClipModels[index] ?: return
        val portraitThumbnailUrl = clipModel.getPortraitAsset().thumbnailUrl
        val defaultThumbnailUrl = portraitThumbnailUrl ?: clipModel.getLandscapeAsset().thumbnailUrl
        // The featured badge is hidden when the list already holds only featured clips. A null
        // isFeatured counts as not featured.
        val isFeatured = !isFeaturedClipsOnly && clipModel.isFeatured == true
        defaultThumbnailUrl?.let {
            PortraitThumbnail(
                thumbnailUrl = defaultThumbnailUrl,
                isFeatured = isFeatured,
                viewCount = clipModel.viewCount,
                onClick = { onClipItemClick(clipModel) }
            )
        }
    }
}
