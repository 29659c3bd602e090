package tv.twitch.android.core.ui.kit.primitives

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import tv.twitch.android.core.resources.R

/**
 * What a [ChannelStatusTextIndicator] says, with its colours on a plain background and over video
 * ("overlay"). The declaration order is the order of the XML enum values.
 */
enum class ChannelStatusTextIndicatorType(
    @StringRes val textRes: Int,
    @ColorRes val textColor: Int,
    @ColorRes val backgroundColor: Int,
    @ColorRes val textColorOverlay: Int,
    @ColorRes val backgroundColorOverlay: Int,
) {
    LIVE(R.string.live, R.color.white, R.color.fill_live, R.color.white, R.color.fill_live),
    OFFLINE(R.string.offline, R.color.text_base, R.color.background_alt, R.color.white, R.color.opac_b_10),
    HOSTING(R.string.hosting, R.color.white, R.color.fill_live, R.color.white, R.color.fill_live),
}
