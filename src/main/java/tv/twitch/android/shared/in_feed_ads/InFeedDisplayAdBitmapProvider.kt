package tv.twitch.android.shared.in_feed_ads

import android.graphics.Bitmap

/**
 * Holds the bitmap an in-feed display ad draws its web view into for its blurred background. The
 * bitmap is reused while the ad keeps its size and replaced when the size changes;
 * recycleFeedBitmap frees it once the feed no longer needs it.
 */
class InFeedDisplayAdBitmapProvider {
    private var bitmap: Bitmap? = null

    /**
     * Returns null for an empty size, since no bitmap can be made for it.
     */
    fun getBitmap(width: Int, height: Int): Bitmap? {
        if (width <= 0 || height <= 0) return null
        val current = bitmap
        if (current != null && !current.isRecycled && current.width == width && current.height == height) {
            return current
        }
        recycleFeedBitmap()
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap = it }
    }

    fun recycleFeedBitmap() {
        bitmap?.recycle()
        bitmap = null
    }
}
