/*
 * Turns an interactive emote into a media3 texture overlay, choosing an animated frame-cycling
 * overlay or a single static bitmap by the emote's asset type. Both paths load the image
 * synchronously through Glide and share one settings builder that maps the emote's normalized
 * position, relative size and rotation into an overlay anchor, a uniform scale and a rotation.
 * Loading blocks the calling thread until Glide finishes.
 */
package tv.twitch.android.shared.stories.video.flattening.parser

import android.content.Context
import android.util.SizeF
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.StaticOverlaySettings
import androidx.media3.effect.TextureOverlay
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.resource.gif.GifDrawable
import javax.inject.Inject
import tv.twitch.android.models.emotes.EmoteModelAssetType
import tv.twitch.android.shared.stories.interactive.emote.InteractiveEmoteItem
import tv.twitch.android.shared.stories.video.flattening.data.GifFrame
import tv.twitch.android.shared.stories.video.flattening.helper.TextureOverlayHelper
import tv.twitch.android.shared.stories.video.flattening.overlay.GifOverlay

class EmoteOverlayParser @Inject constructor(
    private val context: Context
) {

    /**
     * Decodes every GIF frame with its delay by reading the private decoder behind Glide's
     * drawable. A frame the decoder returns as null is dropped, so the list may be shorter than
     * frameCount or empty.
     */
    private fun getGifFrames(emoteUrl: String): List<GifFrame> {
        val frames = mutableListOf<GifFrame>()
        val gifDrawable: GifDrawable = Glide.with(context)
            .asGif()
            .load(emoteUrl)
            .submit().get()

        val gifState = gifDrawable.constantState

        // The GifDrawable from Glide does not provide the ability to access the individual frames of the GIF,
        // so we need to use reflection to access the gifDecoder from the constant state.
        val gifFrameLoader = gifState!!.javaClass.getDeclaredField("frameLoader")
            .let {
                it.isAccessible = true
                it.get(gifState)!!
            }

        val gifDecoder: StandardGifDecoder = gifFrameLoader.javaClass.getDeclaredField("gifDecoder")
            .let {
                it.isAccessible = true
                it.get(gifFrameLoader) as StandardGifDecoder
            }

        // nextDelay is read before advance() so each bitmap is paired with its own delay; the loop
        // walks frameCount steps of the decoder's cursor.
        for (i in 0 until gifDecoder.frameCount) {
            val frame = gifDecoder.nextFrame

            if (frame != null) {
                frames.add(GifFrame(gifDecoder.nextDelay, frame))
            }

            gifDecoder.advance()
        }

        return frames
    }

    private fun toGifOverlay(emoteItem: InteractiveEmoteItem, videoSize: SizeF): BitmapOverlay {
        val gifFrames = getGifFrames(emoteItem.emoteUrl)

        // The first frame's dimensions set the scaling for every frame, and first() throws when no
        // frame decoded.
        val firstFrame = gifFrames.first().bitmap

        return GifOverlay(gifFrames, toOverlaySettings(
            emoteItem,
            SizeF(firstFrame.width.toFloat(), firstFrame.height.toFloat()),
            videoSize
        ))
    }

    private fun toImageOverlay(emoteItem: InteractiveEmoteItem, videoSize: SizeF): BitmapOverlay {
        val bitmap = Glide.with(context)
            .asBitmap()
            .load(emoteItem.emoteUrl)
            .submit().get()

        return BitmapOverlay.createStaticBitmapOverlay(
            bitmap,
            toOverlaySettings(emoteItem, SizeF(bitmap.width.toFloat(), bitmap.height.toFloat()), videoSize)
        )
    }

    private fun toOverlaySettings(emoteItem: InteractiveEmoteItem, bitmapSize: SizeF, videoSize: SizeF): StaticOverlaySettings {
        val position = TextureOverlayHelper.adjustPosition(emoteItem.normalizedPositionPoint())
        val scale = TextureOverlayHelper.adjustScale(bitmapSize, SizeF(emoteItem.relativeWidth().toFloat(), emoteItem.relativeHeight().toFloat()), videoSize)
        val rotation = TextureOverlayHelper.invertRotation(emoteItem.normalizedRotation().toFloat())

        // The same factor goes to both axes, so the emote keeps the bitmap's aspect ratio.
        return StaticOverlaySettings.Builder()
            .setBackgroundFrameAnchor(position.x, position.y)
            .setScale(scale, scale)
            .setRotationDegrees(rotation)
            .build()
    }

    private fun toTextureOverlay(emoteItem: InteractiveEmoteItem, videoSize: SizeF): TextureOverlay {
        // UNKNOWN falls back to a static image like STATIC; the when is exhaustive, so a new asset
        // type fails to compile until it is handled here.
        return when (emoteItem.emoteModel.assetType) {
            EmoteModelAssetType.ANIMATED -> toGifOverlay(emoteItem, videoSize)
            EmoteModelAssetType.STATIC,
            EmoteModelAssetType.UNKNOWN -> toImageOverlay(emoteItem, videoSize)
        }
    }

    fun parseEmoteItem(emoteItem: InteractiveEmoteItem, videoSize: SizeF): TextureOverlay {
        return toTextureOverlay(emoteItem, videoSize)
    }
}
