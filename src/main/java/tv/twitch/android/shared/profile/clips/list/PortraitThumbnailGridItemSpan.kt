/*
 * Gives each item it is used for a span of numOfColumns columns, whatever the span scope holds.
 */
package tv.twitch.android.shared.profile.clips.list

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class PortraitThumbnailGridItemSpan(private val numOfColumns: Int) {
    operator fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(numOfColumns)
    }
}
