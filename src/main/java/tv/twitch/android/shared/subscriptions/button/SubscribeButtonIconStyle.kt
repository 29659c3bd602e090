/*
 * Holds dimension ids for the icon's size and horizontal margins plus a forceGiftSubIcon flag;
 * DEFAULT uses the small icon, half the default margin, and leaves the flag off.
 */
package tv.twitch.android.shared.subscriptions.button

import tv.twitch.android.core.resources.R

data class SubscribeButtonIconStyle(val iconSize: Int, val iconHorizontalMargins: Int, val forceGiftSubIcon: Boolean) {
    companion object {
        val DEFAULT = SubscribeButtonIconStyle(
            R.dimen.icon_square_side_small,
            R.dimen.default_margin_half,
            false
        )
    }
}
