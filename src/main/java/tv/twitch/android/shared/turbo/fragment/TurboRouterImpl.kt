/*
 * Opens the Turbo purchase flow either as a full-screen fragment or as a bottom-sheet dialog. Both
 * entry points first decide on commerce session tracking and then check the build type. On a Meta
 * VR build they open the browser at the purchase URL string resource instead of showing any
 * fragment. Otherwise the purchase screen is passed to the fragment under the
 * "turboPurchaseScreen" argument key, which the fragment module reads back.
 */
package tv.twitch.android.shared.turbo.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.commerce.TurboPurchaseScreen
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.TurboRouter
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.CommerceSessionTrackingData

class TurboRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val purchaseTracker: CommercePurchaseTracker,
    private val browserRouter: BrowserRouter,
) : TurboRouter {
    override fun showTurboSubscription(
        fragmentActivity: FragmentActivity, screen: TurboPurchaseScreen, chatModeMetadata: ChatModeMetadata,
        isFromPersonalizationMode: Boolean,
    ) {
        // Session tracking starts here only for personalization mode, while the dialog path below
        // always starts it; in both paths tracking begins before any navigation or browser launch.
        if (isFromPersonalizationMode) {
            purchaseTracker.startSessionTracking(CommerceSessionTrackingData(
                source = screen,
                productType = CommerceProductType.Turbo,
                channelId = null,
                chatModeMetadata = chatModeMetadata,
            ), null)
        }

        // VR builds skip the in-app fragment entirely, so the purchase screen argument is not used
        // on this branch.
        if (BuildConfigUtil.isMetaVrBuild()) {
            browserRouter.launchBrowserWithUrl(
                fragmentActivity, R.string.turbo_purchase_url
            )
        } else {
            // The tag "TurboSubscriptionFragment" is the key the router uses to find an existing
            // instance to return to.
            fragmentRouter.addOrReturnToFragment(
                fragmentActivity,
                TurboSubscriptionFragment(),
                "TurboSubscriptionFragment",
                Bundle().apply { putParcelable("turboPurchaseScreen", screen) }
            )
        }
    }

    override fun showTurboSubscriptionDialog(
        activity: FragmentActivity,
        turboPurchaseScreen: TurboPurchaseScreen,
        chatModeMetadata: ChatModeMetadata,
        source: String?,
    ) {
        // Tracking starts unconditionally, even on VR builds where only the browser opens and no
        // dialog exists to stop it later.
        purchaseTracker.startSessionTracking(
            CommerceSessionTrackingData(
                source = turboPurchaseScreen,
                productType = CommerceProductType.Turbo,
                channelId = null,
                chatModeMetadata = chatModeMetadata,
            ),
            null
        )
        if (BuildConfigUtil.isMetaVrBuild()) {
            browserRouter.launchBrowserWithUrl(
                activity, R.string.turbo_purchase_url
            )
        } else {
                fragmentRouter.showDialogFragmentIfEmpty(
                    activity,
                    TurboSubscriptionDialogFragment.create(turboPurchaseScreen),
                    "TurboSubscriptionDialogFragment"
                )
        }
    }
}
