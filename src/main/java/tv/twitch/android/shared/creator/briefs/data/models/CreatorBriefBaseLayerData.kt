package tv.twitch.android.shared.creator.briefs.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel

/**
 * The bottom layer of a story: a clip, a colour gradient, a camera image, a stock background image, a reshared
 * story or a video. Image-like layers carry the URL of their rendered asset; a reshare and a video
 * may carry where they sit on the canvas.
 */
sealed class CreatorBriefBaseLayerData : Parcelable {
    @Parcelize
    data class Clip(
        val clipModel: ClipModel,
        val clipAsset: ClipAsset,
        val shouldZoom: Boolean
    ) : CreatorBriefBaseLayerData()

    @Parcelize
    data class Color(val assetUrl: String) : CreatorBriefBaseLayerData()

    @Parcelize
    data class Image(val assetUrl: String) : CreatorBriefBaseLayerData()

    @Parcelize
    data class TwitchImage(val assetUrl: String) : CreatorBriefBaseLayerData()

    @Parcelize
    data class Reshare(
        val creator: CreatorBriefCreatorInfoModel,
        val placement: Placement?
    ) : CreatorBriefBaseLayerData()

    @Parcelize
    data class Video(val placement: Placement?) : CreatorBriefBaseLayerData()
}
