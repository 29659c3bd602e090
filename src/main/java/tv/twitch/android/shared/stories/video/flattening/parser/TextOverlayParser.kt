/*
 * Renders an interactive text item's view into a bitmap and wraps it as a static Media3 bitmap
 * overlay with default overlay settings.
 */
package tv.twitch.android.shared.stories.video.flattening.parser

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.StaticOverlaySettings
import androidx.media3.effect.TextureOverlay
import javax.inject.Inject
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextItem

class TextOverlayParser @Inject constructor() {

    private fun toImageOverlay(item: InteractiveTextItem): BitmapOverlay {
        // drawToBitmap needs the view to be laid out already, so this must run after the text view
        // has been measured and placed.
        val drawnView: Bitmap = item.addableView.drawToBitmap()
        // The snapshot is stretched with filtering to exactly 1080 by 1920, whatever the view's
        // own size or aspect ratio.
        return BitmapOverlay.createStaticBitmapOverlay(
            Bitmap.createScaledBitmap(
                drawnView,
                1080,
                1920,
                true
            ),
            StaticOverlaySettings.Builder().build()
        )
    }

    fun parseTextItem(textItem: InteractiveTextItem): TextureOverlay = this.toImageOverlay(textItem)
}
