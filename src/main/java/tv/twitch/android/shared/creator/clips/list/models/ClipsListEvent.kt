/*
 * Click events from the clips list, carrying the clicked clip and, for edited clips, the chosen
 * asset.
 */
package tv.twitch.android.shared.creator.clips.list.models

import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel

sealed class ClipsListEvent {
    data class ClipClicked(val clipModel: ClipModel) : ClipsListEvent()
    data class EditedClipClicked(val clipModel: ClipModel, val asset: ClipAsset) : ClipsListEvent()
}
