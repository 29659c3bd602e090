/*
 * Turns a reshared video item's overlay view into a static, round-cornered bitmap overlay placed
 * where the item sits in the composer. The view is captured, stretched to 1080x1920 and masked,
 * then given settings built from the item's normalized position, relative size and rotation.
 */
package tv.twitch.android.shared.stories.video.flattening.parser

import android.graphics.Bitmap
import android.util.SizeF
import androidx.core.view.drawToBitmap
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.StaticOverlaySettings
import androidx.media3.effect.TextureOverlay
import javax.inject.Inject
import tv.twitch.android.shared.stories.composer.background.interactivevideo.StoriesComposerInteractiveBaseVideoItem
import tv.twitch.android.shared.stories.video.flattening.data.FlattenerInput
import tv.twitch.android.shared.stories.video.flattening.helper.BitmapMaskingHelper
import tv.twitch.android.shared.stories.video.flattening.helper.TextureOverlayHelper

class ReshareOverlayParser @Inject constructor() {

    private fun toImageOverlay(interactiveVideoItem: StoriesComposerInteractiveBaseVideoItem): BitmapOverlay {
        val bitmap = interactiveVideoItem.getVideoOverlayView().drawToBitmap()
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 1080, 1920, true)
        // Corners are rounded after scaling, so the radius of 48 is in the 1080x1920 pixel space
        // rather than the view's.
        val roundedBitmap = with(BitmapMaskingHelper) { scaledBitmap.roundCorners(48) }

        return BitmapOverlay.createStaticBitmapOverlay(
            roundedBitmap,
            toOverlaySettings(
                interactiveVideoItem,
                FlattenerInput.STORY_SIZE_F,
                FlattenerInput.STORY_SIZE_F
            )
        )
    }

    private fun toOverlaySettings(interactiveVideoItem: StoriesComposerInteractiveBaseVideoItem, bitmapSize: SizeF, videoSize: SizeF): StaticOverlaySettings {
        val position = TextureOverlayHelper.adjustPosition(interactiveVideoItem.normalizedPositionPoint())
        val scale = TextureOverlayHelper.adjustScale(bitmapSize, SizeF(interactiveVideoItem.relativeWidth().toFloat(), interactiveVideoItem.relativeHeight().toFloat()), videoSize)
        val rotation = TextureOverlayHelper.invertRotation(interactiveVideoItem.normalizedRotation().toFloat())

        // One scale value is applied to both axes; placement follows the same TextureOverlayHelper
        // mapping as the emote and story base parsers.
        return StaticOverlaySettings.Builder()
            .setBackgroundFrameAnchor(position.x, position.y)
            .setScale(scale, scale)
            .setRotationDegrees(rotation)
            .build()
    }

    fun parseReshareOverlay(baseVideoItem: StoriesComposerInteractiveBaseVideoItem): TextureOverlay {
        return toImageOverlay(baseVideoItem)
    }
}
