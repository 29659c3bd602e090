/*
 * Opens the Turbo purchase flow, either as a full navigation destination or as a dialog. Both
 * entry points may first start a Turbo commerce tracking session with no channel, then choose a
 * route. On Meta VR builds the route is always a browser opened at the Turbo purchase URL
 * resource. Otherwise the in-app screen or dialog is shown.
 */
package tv.twitch.android.shared.turbo.fragment

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.commerce.TurboPurchaseScreen
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.TurboRouter
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.CommerceSessionTrackingData

class ViewerLandingTurboRouter @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val navigator: Navigator,
    private val purchaseTracker: CommercePurchaseTracker,
    private val browserRouter: BrowserRouter
) : TurboRouter {
    override fun showTurboSubscription(
        fragmentActivity: FragmentActivity,
        screen: TurboPurchaseScreen,
        chatModeMetadata: ChatModeMetadata,
        trackPurchase: Boolean
    ) {
        // A Turbo commerce session starts only when trackPurchase is true. It is begun before
        // either route is taken, so the browser and in-app paths are tracked alike.
        if (trackPurchase) {
            purchaseTracker.startSessionTracking(
                CommerceSessionTrackingData(
                    source = screen,
                    productType = CommerceProductType.Turbo,
                    channelId = null,
                    chatModeMetadata = chatModeMetadata
                ),
                resource = null
            )
        }
        // Meta VR builds never reach the navigator; the purchase URL comes from a string resource
        // rather than a literal.
        if (BuildConfigUtil.isMetaVrBuild()) {
            browserRouter.launchBrowserWithUrl(fragmentActivity, R.string.turbo_purchase_url)
        } else {
            navigator.navigateTo(
                fragmentActivity,
                NavigationDestination.TurboSubscription(screen)
            )
        }
    }

    override fun showTurboSubscriptionDialog(activity: FragmentActivity, turboPurchaseScreen: TurboPurchaseScreen, chatModeMetadata: ChatModeMetadata, productId: String?) {
        // Unlike showTurboSubscription, this entry point always starts session tracking, with the
        // same Turbo product type and null channel.
        purchaseTracker.startSessionTracking(
            CommerceSessionTrackingData(
                source = turboPurchaseScreen,
                productType = CommerceProductType.Turbo,
                channelId = null,
                chatModeMetadata = chatModeMetadata
            ),
            resource = null
        )
        if (BuildConfigUtil.isMetaVrBuild()) {
            browserRouter.launchBrowserWithUrl(activity, R.string.turbo_purchase_url)
        } else {
            // The fixed tag string names the dialog fragment for the fragment router. The fragment
            // is built from the same purchase screen that was passed to tracking.
            fragmentRouter.showDialogFragmentIfEmpty(
                activity,
                TurboSubscriptionDialogFragment.create(turboPurchaseScreen),
                "TurboSubscriptionDialogFragment"
            )
        }
    }
}
