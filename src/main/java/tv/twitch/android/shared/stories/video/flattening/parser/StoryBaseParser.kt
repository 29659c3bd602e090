/*
 * Builds the flattened base layer of a story from the brief's aggregate state, choosing the kind
 * of base by composition type: camera photo, camera video, downloaded clip, text background or
 * reshared story. Video bases also get a list of Media3 effects from determineVideoEffects. That
 * method fits the source into the 9:16 frame of 1080x1920 and draws a static background bitmap
 * behind it, adding a rounded-corner mask for reshares. Clip parsing may download the video first,
 * then publish the downloaded uri as a ClipDownloaded event so that later passes can reuse the
 * file.
 */
package tv.twitch.android.shared.stories.video.flattening.parser

import android.content.Context
import android.graphics.Bitmap
import android.util.SizeF
import androidx.core.graphics.drawable.toBitmap
import androidx.media3.common.Effect
import androidx.media3.common.util.Size
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.StoryFlatteningEvent
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefAggregateStateRepository
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import tv.twitch.android.shared.stories.storage.AssetCacheHelper
import tv.twitch.android.shared.stories.storage.ImageFileConfig
import tv.twitch.android.shared.stories.storage.getSourceAspectRatio
import tv.twitch.android.shared.stories.storage.toBitmap
import tv.twitch.android.shared.stories.storage.toUri
import tv.twitch.android.shared.stories.video.flattening.data.FlattenedStoryBase
import tv.twitch.android.shared.stories.video.flattening.data.FlattenerInput
import tv.twitch.android.shared.stories.video.flattening.data.LayerPositionInfo
import tv.twitch.android.shared.stories.video.flattening.effect.MaskedFrameVideoEffect
import tv.twitch.android.shared.stories.video.flattening.effect.StaticBitmapBackgroundVideoEffect
import tv.twitch.android.shared.stories.video.flattening.helper.BitmapMaskingHelper
import tv.twitch.android.shared.stories.video.flattening.helper.TextureOverlayHelper

/**
 * The context is used to read source aspect ratios and to decode the blurred background file.
 * baseOverlayParser supplies the overlay layers for photo, camera video and reshare bases.
 */
class StoryBaseParser @Inject constructor(
    private val context: Context,
    private val assetCacheHelper: AssetCacheHelper,
    private val baseOverlayParser: StoryBaseOverlayParser,
) {
    /**
     * Any IllegalStateException from the branches below reaches the caller unchanged: a missing
     * camera result, a missing clip asset or URL, a failed clip download, or a reshare without an
     * asset uri.
     */
    suspend fun parseFlattenedBase(
        briefState: CreatorBriefAggregateStateRepository.AggregateBriefState,
        flatteningEventSharedEventDispatcher: SharedEventDispatcher<StoryFlatteningEvent>
    ): FlattenedStoryBase =
        determineFlattenedBase(briefState, flatteningEventSharedEventDispatcher)

    private suspend fun determineFlattenedBase(
        briefState: CreatorBriefAggregateStateRepository.AggregateBriefState,
        flatteningEventSharedEventDispatcher: SharedEventDispatcher<StoryFlatteningEvent>
    ): FlattenedStoryBase {
        // A camera photo uses the blurred background file when the brief has one and the raw photo
        // otherwise. It keeps the default position and gets the overlays parsed at story size.
        return when (val state = briefState.compositionType) {
            is CreatorBriefCompositionType.Camera ->
                when (val cameraResult = state.cameraResult) {
                    is CameraResult.Image -> FlattenedStoryBase.ImageFile(
                        briefState.blurredBackgroundFile ?: cameraResult.fileUri,
                        LayerPositionInfo.default(),
                        baseOverlayParser.parseStoryBase(
                            briefState,
                            FlattenerInput.STORY_SIZE_F
                        )
                    )
                    is CameraResult.Video -> toFlattenedStoryBase(cameraResult, briefState)
                    else -> throw IllegalStateException("Photo/Video is not populated for story")
                }
            is CreatorBriefCompositionType.Clip ->
                toFlattenedStoryBase(state, briefState, flatteningEventSharedEventDispatcher)
            is CreatorBriefCompositionType.Text -> {
                // Both text backgrounds keep their source (drawable or URL) next to a cached PNG
                // uri. The color drawable is first rendered at 1080x1920. Neither branch passes
                // overlays.
                when (val background = state.background) {
                    is StoriesBackground.StoriesColorBackground ->
                        FlattenedStoryBase.ImageDrawable(
                            background.backgroundDrawable,
                            assetCacheHelper.saveDrawable(
                                background.backgroundDrawable,
                                ImageFileConfig.PNG,
                                1080,
                                1920,
                            ).toUri(),
                            LayerPositionInfo.default()
                        )
                    is StoriesBackground.StoriesServerBackground ->
                        FlattenedStoryBase.ImageUrl(
                            background.url,
                            assetCacheHelper.downloadAndSaveRemoteImage(
                                background.url,
                                ImageFileConfig.PNG
                            ).toUri(),
                            LayerPositionInfo.default()
                        )
                }
            }
            is CreatorBriefCompositionType.Reshare -> toFlattenedStoryBase(state, briefState)
        }
    }

    /**
     * The camera video's aspect ratio is read from its file, and the mute, fill and trimming
     * values are copied from the camera result. No background bitmap is passed, so a background
     * effect appears only when the brief has a blurred background file.
     */
    private fun toFlattenedStoryBase(
        video: CameraResult.Video,
        briefState: CreatorBriefAggregateStateRepository.AggregateBriefState
    ) = FlattenedStoryBase.VideoFile(
        video.fileUri,
        briefState.interactiveBaseLayer?.toLayerPositionInfo() ?: LayerPositionInfo.default(),
        baseOverlayParser.parseStoryBase(
            briefState,
            FlattenerInput.STORY_SIZE_F
        ),
        determineVideoEffects(
            video.getSourceAspectRatio(context),
            briefState
        ),
        video.isMuted,
        video.isFilled,
        video.videoTrimmingInfo
    )

    private suspend fun toFlattenedStoryBase(
        clip: CreatorBriefCompositionType.Clip,
        briefState: CreatorBriefAggregateStateRepository.AggregateBriefState,
        flatteningEventSharedEventDispatcher: SharedEventDispatcher<StoryFlatteningEvent>
    ): FlattenedStoryBase.VideoFile {
        // Both a null asset and a null download URL end in the same exception message.
        val clipAsset = clip.clipAsset ?: throw IllegalStateException("Null clip download URL")
        val clipDownloadUrl =
            clipAsset.downloadUrl ?: throw IllegalStateException("Null clip download URL")
        // A uri downloaded earlier is reused without network access. Otherwise the video is
        // downloaded, and a null result from the download aborts flattening.
        val fileUri = clip.downloadedFileUri ?: assetCacheHelper.downloadAndSaveVideo(
            clipDownloadUrl
        ) ?: throw IllegalStateException("Unable to download clip for flattening")

        // The event is pushed only after a fresh download. It carries a copy of the clip with the
        // new uri, so a later parse of that clip takes the reuse path above.
        if (clip.downloadedFileUri == null) {
            // pushUpdate runs on the Main dispatcher, and this coroutine suspends until it
            // returns.
            withContext(Dispatchers.Main) {
                flatteningEventSharedEventDispatcher.pushUpdate(
                    StoryFlatteningEvent.ClipDownloaded(clip.copy(downloadedFileUri = fileUri))
                )
            }
        }

        // The overlay list is left at its default value for clips
        return FlattenedStoryBase.VideoFile(
            fileUri,
            briefState.interactiveBaseLayer?.toLayerPositionInfo() ?: LayerPositionInfo.default(),
            videoEffects = determineVideoEffects(
                clipAsset.aspectRatio.toFloat(),
                briefState
            ),
            removeAudio = clip.muteClip,
            scaleToFill = clip.fillClip,
            trimmingInfo = null
        )
    }

    /**
     * The reshare's background becomes a bitmap: a server image is downloaded, and a color
     * drawable is rendered at 1080x1920. It is passed to the effects with a corner radius of 48,
     * so the frame also gets a rounded mask. Audio is kept, scaling to fill is off and there is no
     * trimming.
     */
    private fun toFlattenedStoryBase(
        reshare: CreatorBriefCompositionType.Reshare,
        briefState: CreatorBriefAggregateStateRepository.AggregateBriefState
    ): FlattenedStoryBase.VideoFile {
        val reshareAssetUri =
            reshare.assetFileUri ?: throw IllegalStateException("Null story download URL")
        val reshareSourceProviderBitmap = when (val background = reshare.background) {
            is StoriesBackground.StoriesServerBackground -> assetCacheHelper.downloadRemoteimage(
                background.url
            )
            is StoriesBackground.StoriesColorBackground ->
                background.backgroundDrawable.toBitmap(1080, 1920)
        }

        return FlattenedStoryBase.VideoFile(
            reshareAssetUri,
            briefState.interactiveBaseLayer?.toLayerPositionInfo() ?: LayerPositionInfo.default(),
            baseOverlayParser.parseStoryBase(
                briefState,
                FlattenerInput.STORY_SIZE_F
            ),
            determineVideoEffects(
                reshareAssetUri.getSourceAspectRatio(context),
                briefState,
                reshareSourceProviderBitmap,
                48
            ),
            false,
            false,
            null
        )
    }

    /**
     * Returns the default position whatever the item is. The base layer's size, rotation and
     * position reach the output only through determineVideoEffects.
     */
    private fun InteractiveItem.toLayerPositionInfo(): LayerPositionInfo {
        return LayerPositionInfo.default()
    }

    /**
     * Builds zero, one or two effects. With no background bitmap the list is empty. With a bitmap,
     * the optional mask comes first and the background effect second.
     */
    private fun determineVideoEffects(
        aspectRatio: Float,
        briefState: CreatorBriefAggregateStateRepository.AggregateBriefState,
        reshareSourceProviderBitmap: Bitmap? = null,
        cornerRadius: Int? = null
    ): List<Effect> {
        val targetWidth = 1080
        val targetHeight = 1920

        // Compare the source aspect ratio to the 9:16 story ratio and shrink the side that overflows
        val xyScales = if (aspectRatio > 0.5625f) {
            // Too horizontal
            // Height shrink
            1f to (0.5625f / aspectRatio)
        } else if (aspectRatio < 0.5625f) {
            // Too vertical
            // Width shrink
            (aspectRatio / 0.5625f) to 1f
        } else {
            // Just right
            1f to 1f
        }

        // When the brief has an interactive base layer, its relative width and height replace the
        // scales derived from the aspect ratio.
        val baseSize = briefState.interactiveBaseLayer?.run {
            SizeF(this.relativeWidth().toFloat(), this.relativeHeight().toFloat())
        } ?: xyScales.run { SizeF(first, second) }
        // The layer's normalized rotation is inverted by TextureOverlayHelper. It falls back to 0
        // when there is no layer or no rotation.
        val extractedInvertedRotation =
            briefState.interactiveBaseLayer?.normalizedRotation()?.let { rotation ->
                TextureOverlayHelper.invertRotation(rotation.toFloat())
            } ?: 0f
        // The layer's normalized position is adjusted by TextureOverlayHelper. It falls back to
        // FlattenerInput.DEFAULT_POSITION when there is no layer or no position.
        val extractedPosition =
            briefState.interactiveBaseLayer?.normalizedPositionPoint()?.let { point ->
                TextureOverlayHelper.adjustPosition(point)
            } ?: FlattenerInput.DEFAULT_POSITION

        // Without a given bitmap, fall back to the blurred background of the brief
        val backgroundBitmap = reshareSourceProviderBitmap
            ?: briefState.blurredBackgroundFile?.toBitmap(context)?.copy(Bitmap.Config.ARGB_8888, false)

        // Both effects render into this 1080x1920 output size.
        val toSizeF = Size(targetWidth, targetHeight)
        val effectsList = arrayListOf<Effect?>()

        // With neither a passed bitmap nor a decodable blurred background, nothing is added and
        // the video keeps no extra effects.
        backgroundBitmap?.let { reshareBitmap ->
            cornerRadius?.let {
                // The mask is built only when a corner radius was given, which among these callers
                // happens only for reshares.
                val reshareRoundedMask = BitmapMaskingHelper.roundedCornerBitmapMask(
                    toSizeF.width,
                    toSizeF.height,
                    cornerRadius,
                    null
                )
                effectsList.add(
                    MaskedFrameVideoEffect(
                        toSizeF,
                        reshareRoundedMask
                    )
                )
            }
            // The background effect gets the source aspect ratio, the base size, the inverted
            // rotation and the position, so it can place the video frame over the bitmap.
            effectsList.add(
                StaticBitmapBackgroundVideoEffect(
                    reshareBitmap,
                    aspectRatio,
                    baseSize.width,
                    baseSize.height,
                    extractedInvertedRotation,
                    extractedPosition,
                    toSizeF
                )
            )
        }

        // No null is ever added, so this only narrows the list type to List<Effect>.
        return effectsList.filterNotNull()
    }
}
