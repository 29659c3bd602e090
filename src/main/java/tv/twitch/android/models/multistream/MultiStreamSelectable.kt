/*
 * Describes one selectable stream with its title, an optional icon URL, a stable index, and
 * content attributes grouped by string key, which default to empty.
 */
package tv.twitch.android.models.multistream

import tv.twitch.android.models.multiview.MultiViewContentAttribute
import tv.twitch.android.models.streams.StreamModel

data class MultiStreamSelectable(
    val streamModel: StreamModel,
    val selectableTitle: MultiStreamTitle,
    val iconUrl: String?,
    val stableChanletIndex: Int,
    val contentAttributesByKey: Map<String, List<MultiViewContentAttribute>> = emptyMap()
)
