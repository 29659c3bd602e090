/*
 * Maps a color resource to the string resource that names that color for screen-reader
 * announcements.
 */
package tv.twitch.android.core.ui.kit.util

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import javax.inject.Inject
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.ui.kit.resources.R

class ColorUtil @Inject constructor() {
    @StringRes
    fun getColorAccessibilityLabel(@ColorRes colorRes: Int): Int? {
        // Matching is by resource id, not by color value, so a different resource with the same
        // color gets no label. Only white, black, twitch_purple and the nine brand accents listed
        // have labels. Any other id returns null, and callers must handle the missing label.
        return when (colorRes) {
            R.color.white -> string.white_talkback
            R.color.black -> string.black_talkback
            R.color.twitch_purple -> string.twitch_purple_talkback
            R.color.brand_accent_ruby -> string.ruby_talkback
            R.color.brand_accent_punch -> string.punch_talkback
            R.color.brand_accent_flamingo -> string.flamingo_talkback
            R.color.brand_accent_blueberry -> string.blueberry_talkback
            R.color.brand_accent_arctic -> string.arctic_talkback
            R.color.brand_accent_seaweed -> string.seaweed_talkback
            R.color.brand_accent_fiji -> string.fiji_talkback
            R.color.brand_accent_highlighter -> string.highlighter_talkback
            R.color.brand_accent_creamsicle -> string.creamsicle_talkback
            else -> null
        }
    }
}
