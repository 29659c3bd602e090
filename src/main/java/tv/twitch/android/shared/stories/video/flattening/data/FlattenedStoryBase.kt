/*
 * Describes one story item to be flattened into media as a sealed hierarchy, where each case
 * carries a source file Uri, Media3 texture overlays and effects, and private position info.
 * Callers can match on the subtype exhaustively, and only VideoFile adds audio removal, fill
 * scaling and optional trimming.
 */
package tv.twitch.android.shared.stories.video.flattening.data

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.media3.common.Effect
import androidx.media3.effect.TextureOverlay
import tv.twitch.android.shared.creator.briefs.data.models.VideoTrimmingInfo

sealed class FlattenedStoryBase {
    abstract val fileUri: Uri
    /**
     * Overlay and effect lists default to empty in every subtype, so an item with nothing drawn on
     * it needs no extra arguments.
     */
    abstract val layers: List<TextureOverlay>
    abstract val videoEffects: List<Effect>

    data class ImageFile(
        override val fileUri: Uri,
        private val positionInfo: LayerPositionInfo,
        override val layers: List<TextureOverlay> = listOf(),
        override val videoEffects: List<Effect> = listOf()
    ) : FlattenedStoryBase()

    data class ImageDrawable(
        private val drawable: Drawable,
        override val fileUri: Uri,
        private val positionInfo: LayerPositionInfo,
        override val layers: List<TextureOverlay> = listOf(),
        override val videoEffects: List<Effect> = listOf()
    ) : FlattenedStoryBase()

    data class ImageUrl(
        private val imageUrl: String,
        override val fileUri: Uri,
        private val positionInfo: LayerPositionInfo,
        override val layers: List<TextureOverlay> = listOf(),
        override val videoEffects: List<Effect> = listOf()
    ) : FlattenedStoryBase()

    /**
     * removeAudio and scaleToFill have no defaults and must always be passed, while trimmingInfo
     * may be null.
     */
    data class VideoFile(
        override val fileUri: Uri,
        private val positionInfo: LayerPositionInfo,
        override val layers: List<TextureOverlay> = listOf(),
        override val videoEffects: List<Effect> = listOf(),
        val removeAudio: Boolean,
        val scaleToFill: Boolean,
        val trimmingInfo: VideoTrimmingInfo?
    ) : FlattenedStoryBase()

    companion object {}
}
