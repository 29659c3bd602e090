/*
 * Names the screen a Turbo purchase starts from; each parcelable case hands one screen string to
 * the commerce base class.
 */
package tv.twitch.android.models.commerce

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One name fills all three base constructor arguments, so they always match.
 */
sealed class TurboPurchaseScreen(screenName: String) : CommercePurchaseScreen(
    screenName,
    screenName,
    screenName
), Parcelable {

    @Parcelize
    data class HOME_FRAGMENT(private val fragmentScreenName: String) : TurboPurchaseScreen(fragmentScreenName)

    @Parcelize
    object SUBSCRIPTION_MANAGEMENT : TurboPurchaseScreen("your_subscriptions")

    @Parcelize
    object THEATRE_UPSELL : TurboPurchaseScreen("upsell")

    @Parcelize
    object VIEWER_PROFILE : TurboPurchaseScreen("profile_tab")
}
