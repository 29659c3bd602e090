/*
 * Describes where the stories composer starts: a clip, a local video or image, the camera, an
 * existing story or a text background. It is a sealed parcelable hierarchy, so it can travel in a
 * Bundle and callers can match on it exhaustively.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel

sealed class StoriesComposerInitialBase : Parcelable {

    /**
     * Every field is nullable and defaults to null, so a clip can be given as a loaded model, an
     * asset, bare ids or any mix of these.
     */
    @Parcelize
    data class Clip(
        val clipModel: ClipModel? = null,
        val clipAsset: ClipAsset? = null,
        val clipId: String? = null,
        val assetId: String? = null,
    ) : StoriesComposerInitialBase()

    @Parcelize
    data class LocalVideo(
        val videoUri: Uri
    ) : StoriesComposerInitialBase()

    @Parcelize
    data class LocalImage(
        val imageUri: Uri
    ) : StoriesComposerInitialBase()

    @Parcelize
    data class Camera(
        val isVideoMode: Boolean
    ) : StoriesComposerInitialBase()

    /**
     * assetFileUri is private but, as a constructor property, is still written to the parcel and
     * used in equality.
     */
    @Parcelize
    data class Story(
        val story: CreatorBrief,
        private val assetFileUri: Uri? = null
    ) : StoriesComposerInitialBase()

    @Parcelize
    data class Text(
        val backgroundId: String
    ) : StoriesComposerInitialBase()
}
