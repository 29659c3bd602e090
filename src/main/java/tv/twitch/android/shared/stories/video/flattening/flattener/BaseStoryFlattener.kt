/*
 * Turns a source video or still image into an encoded MP4 story. flattenStory builds a media item
 * and its chain of video effects from a FlattenerInput, then hands it to renderVideo, which sets
 * up and starts an H.264/AAC Transformer export. Progress, completion and failure reach the caller
 * only through the input's event dispatcher. onCompleteAction runs just before the completion or
 * failure event. While the export reports progress, it is polled on the main looper every 100 ms.
 */
package tv.twitch.android.shared.stories.video.flattening.flattener

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import com.google.common.collect.ImmutableList
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.StoryFlatteningEvent
import tv.twitch.android.shared.stories.storage.AssetCacheHelper
import tv.twitch.android.shared.stories.storage.VideoFileConfig
import tv.twitch.android.shared.stories.storage.toUri
import tv.twitch.android.shared.stories.video.flattening.data.FlattenerInput

/**
 * The injected context builds the encoder factory and transformer, resolves the cache directory
 * and runs the media scan of each finished file.
 */
class BaseStoryFlattener @Inject constructor(val context: Context) {

    /**
     * Starts an asynchronous export and returns at once; results arrive only through the listener
     * and the polling runnable below, never as a return value.
     */
    private fun renderVideo(
        editedMediaItem: EditedMediaItem,
        frameRate: Int,
        bitrate: Int,
        saveToGallery: Boolean,
        eventDispatcher: SharedEventDispatcher<StoryFlatteningEvent>,
        onCompleteAction: () -> Unit
    ) {
        // Bitrate and frame rate come from the caller. A keyframe is requested every
        // IFRAME_INTERVAL_SECONDS, so at 30 fps about every 60th frame starts a new group of
        // pictures.
        val encoderSettings = VideoEncoderSettings.Builder()
            .setBitrate(bitrate)
            .setiFrameIntervalSeconds(IFRAME_INTERVAL_SECONDS)
            .setEncoderPerformanceParameters(
                frameRate,
                5
            )
            .build()

        val encoderFactory = DefaultEncoderFactory.Builder(context)
            .setRequestedVideoEncoderSettings(encoderSettings)
            .build()

        // Gallery exports go to the shared videos directory and all others to the app cache.
        val outputLocation = if (saveToGallery) {
            AssetCacheHelper.getVideosDirectory()
        } else {
            AssetCacheHelper.getCacheDirectory(context)
        }
        val outputVideo =
            File(outputLocation, VideoFileConfig.MP4.generateFileName())

        val handler = Handler(Looper.getMainLooper())

        val transformerListener = object : Transformer.Listener {
            override fun onCompleted(composition: Composition, result: ExportResult) {
                // The finished file is handed to the media scanner whichever directory it was
                // written to, with no scan callback.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(outputVideo.absolutePath),
                    null,
                    null
                )

                // onCompleteAction runs before the event is pushed, here and in onError, so the
                // caller's action has already run when subscribers receive the event.
                onCompleteAction()
                eventDispatcher.pushUpdate(
                    StoryFlatteningEvent.FlatteningComplete(
                        outputVideo.toUri(),
                        result.fileSizeBytes
                    )
                )
            }

            override fun onError(
                composition: Composition,
                result: ExportResult,
                exception: ExportException
            ) {
                onCompleteAction()
                // Only the exception's error code name reaches subscribers; the message and
                // partial result are not forwarded.
                eventDispatcher.pushUpdate(StoryFlatteningEvent.FlatteningFailed(exception.errorCodeName))
            }

        }

        val transformer = Transformer.Builder(context)
            .setEncoderFactory(encoderFactory)
            .setVideoMimeType(MimeTypes.VIDEO_H264)
            .setAudioMimeType(MimeTypes.AUDIO_AAC)
            .addListener(transformerListener)
            .build()

        transformer.start(editedMediaItem, outputVideo.absolutePath)

        // One holder is reused across polls. getProgress fills it only while progress is
        // available, so otherwise the previous reading (0 at first) is pushed again.
        val progressHolder = ProgressHolder()
        handler.post(object : Runnable {
            override fun run() {
                val progressState = transformer.getProgress(progressHolder)

                // progress is a percentage from 0 to 100, scaled here to 0..1, so 45 becomes 0.45.
                eventDispatcher.pushUpdate(StoryFlatteningEvent.FlatteningProgress(progressHolder.progress / 100.0f))

                // The runnable reschedules itself every 100 ms while an export is running. It
                // stops once the transformer reports no export in progress or progress
                // unavailable.
                if (
                    progressState != Transformer.PROGRESS_STATE_NOT_STARTED &&
                    progressState != Transformer.PROGRESS_STATE_UNAVAILABLE
                ) {
                    handler.postDelayed(this, 100)
                }
            }
        })
    }

    /**
     * Builds the edited item from the input and starts rendering; it returns before the export
     * finishes.
     */
    internal fun flattenStory(input: FlattenerInput) {
        val mediaItemBuilder = MediaItem.Builder()
            .setUri(input.baseFileUri)

        // Clipping applies only to video sources with an end time. A start of 1000 and end of 5000
        // keeps 1 s to 5 s. A null end keeps the whole file and ignores the start time.
        if (input.sourceType is FlattenerInput.FlattenerSourceType.Video) {
            input.sourceType.endTimeMs?.toLong()?.let {
                mediaItemBuilder.setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(input.sourceType.startTimeMs)
                        .setEndPositionMs(it)
                        .build()
                )
            }
        }

        val mediaItem = mediaItemBuilder.build()

        // Works on a copy, so the caller's list is not changed. The caller's effects run first,
        // then resizing to the output size, then overlays.
        val appliedEffects = input.videoEffects.toMutableList()

        // When scaleToFill is set, the frame is cropped to fill input.size; otherwise the whole
        // frame is fitted inside it. The overlay comes after resizing, so it is drawn over the
        // final output frame.
        appliedEffects.addAll(
            listOf(
                Presentation.createForWidthAndHeight(
                    input.size.width,
                    input.size.height,
                    if (input.scaleToFill) Presentation.LAYOUT_SCALE_TO_FIT_WITH_CROP else Presentation.LAYOUT_SCALE_TO_FIT
                ),
                OverlayEffect(ImmutableList.copyOf(input.overlays))
            )
        )

        // No audio effects are applied; removeAudio alone decides whether the audio track is kept.
        val editedMediaItem = EditedMediaItem.Builder(mediaItem)
            .setFrameRate(input.frameRate)
            .setRemoveAudio(input.removeAudio)
            .setEffects(Effects(emptyList(), appliedEffects))
            .run {
                // A still image needs an explicit duration, for example 3000 ms becomes 3,000,000
                // µs. Both branches return the builder, so the chain continues.
                if (input.sourceType is FlattenerInput.FlattenerSourceType.Image) {
                    setDurationUs(TimeUnit.MILLISECONDS.toMicros(input.sourceType.durationMs))
                } else {
                    this
                }
            }
            .build()

        renderVideo(
            editedMediaItem,
            input.frameRate,
            input.bitrate,
            input.saveToGallery,
            input.eventDispatcher,
            input.onCompleteAction
        )
    }

    companion object {
        // how frequently to close a group of pictures
        private const val IFRAME_INTERVAL_SECONDS = 2.0F
    }
}
