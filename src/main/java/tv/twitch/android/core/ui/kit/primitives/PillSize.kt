/*
 * Each size pairs a text size with vertical and horizontal padding for Pill's pillSize setter;
 * every size uses margin_8 horizontally, SMALL a quarter margin vertically and the others half.
 */
package tv.twitch.android.core.ui.kit.primitives

import androidx.annotation.DimenRes
import tv.twitch.android.core.ui.kit.R

enum class PillSize(@DimenRes val textSizeRes: Int, @DimenRes val paddingVerticalRes: Int, @DimenRes val paddingHorizontalRes: Int) {
    SMALL(R.dimen.caption_text_size, tv.twitch.android.core.resources.R.dimen.default_margin_quarter, R.dimen.margin_8),
    MEDIUM(R.dimen.body_small_text_size, tv.twitch.android.core.resources.R.dimen.default_margin_half, R.dimen.margin_8),
    LARGE(R.dimen.body_text_size, tv.twitch.android.core.resources.R.dimen.default_margin_half, R.dimen.margin_8)
}
