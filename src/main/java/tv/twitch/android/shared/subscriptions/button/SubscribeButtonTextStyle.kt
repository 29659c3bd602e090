/*
 * Wraps the dimension resource id that sets the subscribe button's text size.
 */
package tv.twitch.android.shared.subscriptions.button

import androidx.annotation.DimenRes

data class SubscribeButtonTextStyle(@DimenRes val textFontSizeId: Int)
