/*
 * Renders a mention sticker's view into a static full-frame bitmap overlay.
 */
package tv.twitch.android.shared.stories.video.flattening.parser

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.StaticOverlaySettings
import androidx.media3.effect.TextureOverlay
import javax.inject.Inject
import tv.twitch.android.shared.stories.interactive.mention.InteractiveMentionStickerItem

class MentionStickerOverlayParser @Inject constructor() {

    private fun toImageOverlay(mentionStickerItem: InteractiveMentionStickerItem): BitmapOverlay {
        // drawToBitmap throws IllegalStateException if the view has not been laid out yet.
        val bitmap = mentionStickerItem.addableView.drawToBitmap()
        // The capture is stretched to 1080x1920 whatever the view's aspect ratio, and the overlay
        // keeps default settings with no position, scale or rotation.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 1080, 1920, true)

        return BitmapOverlay.createStaticBitmapOverlay(
            scaledBitmap,
            StaticOverlaySettings.Builder()
                .build()
        )
    }

    fun parseMentionItem(mentionItem: InteractiveMentionStickerItem): TextureOverlay {
        return toImageOverlay(mentionItem)
    }
}
