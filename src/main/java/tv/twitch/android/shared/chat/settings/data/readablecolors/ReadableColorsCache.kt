/*
 * Keeps up to 1000 adjusted text colors in an LruCache keyed by the original color int, evicting
 * the least recently used entries.
 */
package tv.twitch.android.shared.chat.settings.data.readablecolors

import android.util.LruCache
import androidx.annotation.ColorInt
import javax.inject.Inject

class ReadableColorsCache @Inject constructor() {
    private var cache: LruCache<Int, UIAdjustedColors> = LruCache(1000)

    fun cache(colorInt: Int, uiAdjustedColors: UIAdjustedColors) {
        cache.put(colorInt, uiAdjustedColors)
    }

    fun get(colorInt: Int): UIAdjustedColors? {
        return cache.get(colorInt)
    }

    /**
     * The stored background is private and plays no part in lookup, so callers must check
     * adjustedColor against their own background.
     */
    data class UIAdjustedColors(@ColorInt val adjustedColor: Int, @ColorInt private val backgroundColor: Int)

    companion object
}
