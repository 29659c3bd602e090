/*
 * Builds the background overlays for a story being flattened from its aggregate composer state.
 * Only two cases yield an overlay. A captured camera image that has a blurred background file is
 * decoded and placed by the base layer's geometry. A reshare whose base layer is a video item is
 * delegated to ReshareOverlayParser. Every other composition returns an empty list, and image
 * decoding blocks the calling thread.
 */
package tv.twitch.android.shared.stories.video.flattening.parser

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.SizeF
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.StaticOverlaySettings
import androidx.media3.effect.TextureOverlay
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefAggregateStateRepository
import tv.twitch.android.shared.stories.composer.background.interactivevideo.StoriesComposerInteractiveBaseVideoItem
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer
import tv.twitch.android.shared.stories.video.flattening.helper.TextureOverlayHelper

class StoryBaseOverlayParser @Inject constructor(
    private val context: Context,
    private val reshareOverlayParser: ReshareOverlayParser
) {

    /**
     * Skipping both Glide caches forces a fresh decode from the uri, so a file rewritten at the
     * same location is not served from a stale cached bitmap; get() blocks and throws on failure.
     */
    private fun toBitmap(uri: Uri): Bitmap {
        return Glide.with(context)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .load(uri)
            .submit().get()
    }

    private fun toOverlaySettings(interactiveBaseLayer: InteractiveBaseLayer, bitmapSize: SizeF, videoSize: SizeF): StaticOverlaySettings {
        val position = TextureOverlayHelper.adjustPosition(interactiveBaseLayer.normalizedPositionPoint())
        // Scale is computed from the decoded bitmap's pixel size, the layer's relative width and
        // height, and videoSize.
        val scale = TextureOverlayHelper.adjustScale(bitmapSize, SizeF(interactiveBaseLayer.relativeWidth().toFloat(), interactiveBaseLayer.relativeHeight().toFloat()), videoSize)
        val rotation = TextureOverlayHelper.invertRotation(interactiveBaseLayer.normalizedRotation().toFloat())

        return StaticOverlaySettings.Builder()
            .setBackgroundFrameAnchor(position.x, position.y)
            .setScale(scale, scale)
            .setRotationDegrees(rotation)
            .build()
    }

    private fun toOverlays(cameraResultImage: CameraResult.Image, interactiveBaseLayer: InteractiveBaseLayer?, videoSize: SizeF): List<TextureOverlay> {
        val bitmap = toBitmap(cameraResultImage.fileUri)
        // Without a base layer the overlay uses default settings, so the image is not moved,
        // scaled or rotated.
        val settings = interactiveBaseLayer?.let {
            toOverlaySettings(
                interactiveBaseLayer = it,
                bitmapSize = SizeF(bitmap.width.toFloat(), bitmap.height.toFloat()),
                videoSize
            )
        } ?: StaticOverlaySettings.Builder().build()

        return listOf(BitmapOverlay.createStaticBitmapOverlay(bitmap, settings))
    }

    /**
     * Returns at most one overlay; when nothing applies, callers get an empty list rather than
     * null.
     */
    fun parseStoryBase(storyState: CreatorBriefAggregateStateRepository.AggregateBriefState, videoSize: SizeF): List<TextureOverlay> {
        return when (val compositionType = storyState.compositionType) {
            is CreatorBriefCompositionType.Camera -> {
                when (val capturedResult = compositionType.cameraResult) {
                    is CameraResult.Image -> {
                        // The blurred background file only gates this branch; the bitmap itself is
                        // decoded from the captured image's fileUri.
                        if (storyState.blurredBackgroundFile == null) {
                            emptyList()
                        } else {
                            return toOverlays(capturedResult, storyState.interactiveBaseLayer, videoSize)
                        }
                    }
                    is CameraResult.Video -> emptyList()
                    null -> emptyList()
                }
            }
            is CreatorBriefCompositionType.Clip -> emptyList()
            is CreatorBriefCompositionType.Reshare -> {
                // A reshare whose base layer is null or any non-video layer yields no overlay.
                when (val baseLayer = storyState.interactiveBaseLayer) {
                    is StoriesComposerInteractiveBaseVideoItem -> {
                        listOf(reshareOverlayParser.parseReshareOverlay(baseLayer))
                    }
                    else -> emptyList()
                }
            }
            is CreatorBriefCompositionType.Text -> emptyList()
        }
    }
}
