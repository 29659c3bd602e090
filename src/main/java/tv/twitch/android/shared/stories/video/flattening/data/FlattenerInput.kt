/*
 * Gathers the settings for one flattening job: the base file URI, whether the source is a video
 * clip or a still image held for a duration, Media3 effects and texture overlays, output size,
 * frame rate, bitrate, audio and gallery flags, and a dispatcher for StoryFlatteningEvent. The
 * nested Builder starts from defaults for every optional field, and each setter returns the same
 * builder so calls can be chained. build() then copies the builder's current state into one
 * immutable FlattenerInput. The URI, the source type and the event dispatcher have no default, so
 * all three must be set before build().
 */
package tv.twitch.android.shared.stories.video.flattening.data

import android.graphics.PointF
import android.net.Uri
import android.util.Size
import android.util.SizeF
import androidx.media3.common.Effect
import androidx.media3.effect.TextureOverlay
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.StoryFlatteningEvent

data class FlattenerInput(
    val baseFileUri: Uri,
    val sourceType: FlattenerSourceType,
    val videoEffects: List<Effect>,
    val overlays: List<TextureOverlay>,
    val size: Size,
    val frameRate: Int,
    val bitrate: Int,
    val removeAudio: Boolean,
    val scaleToFill: Boolean,
    val saveToGallery: Boolean,
    val eventDispatcher: SharedEventDispatcher<StoryFlatteningEvent>,
    val onCompleteAction: () -> Unit,
) {

    companion object {
        /**
         * The builder's default output size, 1080 wide by 1920 tall, used when setSize is never
         * called; STORY_SIZE_F holds the same size as floats.
         */
        val STORY_SIZE = Size(1080, 1920)
        val STORY_SIZE_F = SizeF(1080.0f, 1920.0f)
        val DEFAULT_POSITION = PointF(0f, 0f)
    }
    /**
     * The base file is one of two kinds: a Video with a start time and an optional end time, or an
     * Image held for durationMs.
     */
    sealed class FlattenerSourceType {
        data class Video(val startTimeMs: Long, val endTimeMs: Long?) : FlattenerSourceType()
        data class Image(val durationMs: Long) : FlattenerSourceType()
    }

    class Builder {
        /**
         * These lateinit fields have no default; reading one that was never set makes build()
         * throw UninitializedPropertyAccessException.
         */
        private lateinit var baseFileUri: Uri
        private lateinit var sourceType: FlattenerSourceType
        private var videoEffects: List<Effect> = listOf()
        private var overlays: List<TextureOverlay> = listOf()
        private var size: Size = STORY_SIZE
        private var frameRate: Int = 30
        private var bitrate: Int = 3500000
        private var removeAudio: Boolean = false
        private var scaleToFill: Boolean = false
        private var saveToGallery = false
        private var onCompleteAction: () -> Unit = { }
        private lateinit var eventDispatcher: SharedEventDispatcher<StoryFlatteningEvent>

        fun setBaseFileUri(baseFileUri: Uri): Builder {
            this.baseFileUri = baseFileUri
            return this
        }

        /**
         * Replaces any source chosen earlier, so if both this and setImageSource are called, the
         * last call wins.
         */
        fun setVideoSource(startTimeMs: Long, endTimeMs: Long?): Builder {
            this.sourceType = FlattenerSourceType.Video(startTimeMs, endTimeMs)
            return this
        }

        fun setImageSource(durationMs: Long): Builder {
            this.sourceType = FlattenerSourceType.Image(durationMs)
            return this
        }

        fun setVideoEffects(videoEffects: List<Effect>): Builder {
            this.videoEffects = videoEffects
            return this
        }

        fun setOverlays(overlays: List<TextureOverlay>): Builder {
            this.overlays = overlays
            return this
        }

        fun setSize(size: Size): Builder {
            this.size = size
            return this
        }

        fun setFrameRate(frameRate: Int): Builder {
            this.frameRate = frameRate
            return this
        }

        fun setBitrate(bitrate: Int): Builder {
            this.bitrate = bitrate
            return this
        }

        fun setRemoveAudio(removeAudio: Boolean): Builder {
            this.removeAudio = removeAudio
            return this
        }

        fun setScaleToFill(scaleToFill: Boolean): Builder {
            this.scaleToFill = scaleToFill
            return this
        }

        fun setSaveToGallery(saveToGallery: Boolean): Builder {
            this.saveToGallery = saveToGallery
            return this
        }

        fun setEventDispatcher(eventDispatcher: SharedEventDispatcher<StoryFlatteningEvent>) : Builder {
            this.eventDispatcher = eventDispatcher
            return this
        }

        /**
         * Throws UninitializedPropertyAccessException unless setBaseFileUri, a source setter and
         * setEventDispatcher were all called first. The lists are passed on as the same objects,
         * not copied, so later changes to them show through.
         */
        fun build(): FlattenerInput {
            return FlattenerInput(
                baseFileUri = baseFileUri,
                sourceType = sourceType,
                videoEffects = videoEffects,
                overlays = overlays,
                size = size,
                frameRate = frameRate,
                bitrate = bitrate,
                removeAudio = removeAudio,
                scaleToFill = scaleToFill,
                saveToGallery = saveToGallery,
                eventDispatcher = eventDispatcher,
                onCompleteAction = onCompleteAction
            )
        }
    }
}
