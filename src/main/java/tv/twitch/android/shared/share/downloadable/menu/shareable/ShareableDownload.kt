/*
 * Models the two kinds of downloadable content as a Parcelable sealed hierarchy, so either can
 * travel in fragment arguments and be matched exhaustively.
 */
package tv.twitch.android.shared.share.downloadable.menu.shareable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief

sealed class ShareableDownload : Parcelable {
    @Parcelize
    data class Clip(val clipModel: ClipModel, val clipAsset: ClipAsset) : ShareableDownload()

    @Parcelize
    data class Story(val story: CreatorBrief) : ShareableDownload()
}
