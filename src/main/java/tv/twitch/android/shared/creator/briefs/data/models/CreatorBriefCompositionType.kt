/*
 * Models the base layer of a brief being composed as one of four variants (camera capture, text on
 * a background, clip, or reshare). Shared methods answer per-variant questions: whether a base
 * layer is chosen, whether it is an empty camera, and which tap prompt to show.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import android.net.Uri
import java.io.File
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.VideoOrientation
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.util.Logger

sealed class CreatorBriefCompositionType {
    companion object {
        /**
         * A camera with no result, so hasBaseLayerSelected is false and isEmptyCamera is true.
         */
        val defaultType = Camera(null)
    }

    data class Camera(
        val cameraResult: CameraResult?,
        var assetKey: String? = null,
    ) : CreatorBriefCompositionType() {
        /**
         * Does nothing when the result, Uri or path is null, and logs any exception instead of
         * throwing.
         */
        fun deleteFile() {
            try {
                cameraResult?.fileUri?.path?.let {
                    File(it).delete()
                }
            } catch (e: Exception) {
                Logger.e("Failed to delete file: ${e.message}")
            }
        }
    }

    data class Text(
        val background: StoriesBackground,
        val hasSelectedBackground: Boolean,
        var assetKey: String? = null,
    ) : CreatorBriefCompositionType()

    data class Clip(
        val clipModel: ClipModel?,
        val clipAsset: ClipAsset?,
        val fillClip: Boolean = false,
        val muteClip: Boolean = false,
        var videoOrientation: VideoOrientation? = null,
        val downloadedFileUri: Uri? = null,
    ) : CreatorBriefCompositionType()

    data class Reshare(
        val background: StoriesBackground,
        val story: CreatorBrief,
        val assetFileUri: Uri?,
    ) : CreatorBriefCompositionType()

    /**
     * Reshare always counts as selected, while Text counts only once hasSelectedBackground is
     * true, whatever its background value.
     */
    fun hasBaseLayerSelected(): Boolean = when (this) {
        is Camera -> cameraResult != null
        is Clip -> clipModel != null
        is Text -> hasSelectedBackground
        is Reshare -> true
    }

    fun isEmptyCamera(): Boolean = this is Camera && !hasBaseLayerSelected()

    /**
     * Camera and Reshare get null, meaning no prompt. The staging flag changes only the Text
     * prompt.
     */
    fun promptTextRes(isCreatorStagingEnabled: Boolean): Int? = when (this) {
        is Clip -> R.string.creator_briefs_composition_clip_tap_prompt
        is Text -> if (isCreatorStagingEnabled) {
            R.string.creator_briefs_composition_background_tap_prompt
        } else {
            R.string.creator_briefs_composition_text_tap_prompt
        }

        is Reshare -> null
        is Camera -> null
    }
}
