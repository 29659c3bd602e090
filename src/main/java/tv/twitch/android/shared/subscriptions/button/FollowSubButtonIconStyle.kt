/*
 * Holds dimension resource ids for the icon's size and horizontal margin; DEFAULT uses the small
 * square icon side and half the default margin.
 */
package tv.twitch.android.shared.subscriptions.button

import tv.twitch.android.core.resources.R

data class FollowSubButtonIconStyle(val iconSize: Int, val iconHorizontalMargin: Int) {
    companion object {
        val DEFAULT = FollowSubButtonIconStyle(
            R.dimen.icon_square_side_small,
            R.dimen.default_margin_half
        )
    }
}
