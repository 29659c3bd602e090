/*
 * Draws the clip grid's footer, which shows a loading indicator while the paged clip list is
 * fetching its next page.
 */
package tv.twitch.android.shared.profile.clips.list

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import tv.twitch.android.models.clips.ClipModel

class PortraitThumbnailGridFooter(
    private val lazyClipModels: LazyPagingItems<ClipModel>
) {
    @Composable
    fun LazyGridItemScope.invoke() {
        val appendState = lazyClipModels.loadState.append
        // Only the append state counts, so an idle or failed append draws nothing here.
        if (appendState is LoadState.Loading) {
            MoreDataLoadingProgress()
        }
    }
}
