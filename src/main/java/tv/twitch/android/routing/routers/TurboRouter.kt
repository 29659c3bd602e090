/*
 * Declares two entry points into the Turbo purchase flow, both taking the host activity, the
 * purchase screen and chat mode metadata: a subscription view with a trackPurchase flag, and a
 * dialog.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.commerce.TurboPurchaseScreen
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

interface TurboRouter {
    fun showTurboSubscription( fragmentActivity: FragmentActivity, screen: TurboPurchaseScreen, chatModeMetadata: ChatModeMetadata, trackPurchase: Boolean )
    /**
     * productId is nullable, so the dialog can be requested without naming a product.
     */
    fun showTurboSubscriptionDialog(activity: FragmentActivity, turboPurchaseScreen: TurboPurchaseScreen, chatModeMetadata: ChatModeMetadata, productId: String?)
}
