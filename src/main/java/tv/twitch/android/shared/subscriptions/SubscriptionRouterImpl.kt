/*
 * Sends subscription and gift-subscription requests to the right screen: a dialog fragment, a
 * full-screen fragment, an info dialog or a web page in the browser. showSubscriptionDialog picks
 * the screen from the flow that subscriptionFlowProvider reports on each call, and for the Google
 * flow also from the meow experiment flag. The product dialog, browser and gift methods first open
 * a commerce session on purchaseTracker and only then show their screen. The pager,
 * product-fragment and Amazon paths open no session. Fragments go through fragmentRouter under
 * fixed tags. The class keeps no state of its own besides its injected collaborators.
 */
package tv.twitch.android.shared.subscriptions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.SubscriptionRouter
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.gift.StandardGiftSubscriptionDialogFragment
import tv.twitch.android.shared.subscriptions.gift.meow.single_gifting.MeowStandardGiftSubscriptionDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionPagerDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductDialogConfig
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductFragment
import tv.twitch.android.shared.subscriptions.web.SubscriptionInfoDialog

/**
 * Every dependency is injected, and no method changes a field, so the methods can be called in any
 * order and more than once.
 */
class SubscriptionRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val browserRouter: BrowserRouter,
    private val subscriptionFlowProvider: SubscriptionFlowProvider,
    private val purchaseTracker: CommercePurchaseTracker,
    private val meowSubsExperiment: MeowSubsExperiment
) : SubscriptionRouter {

    /**
     * Main entry point for a subscribe action. The caller passes the screen, the eligibility and
     * the tracking data, and this method only chooses which of the show methods below gets them.
     */
    @Suppress("LongParameterList")
    override fun showSubscriptionDialog(
        activity: FragmentActivity,
        subscriptionChannelModel: SubscriptionChannelModel,
        subscriptionScreen: SubscriptionScreen,
        isEligible: Boolean,
        subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
        chatModeMetadata: ChatModeMetadata
    ) {
        // The flow is read fresh on each call and not cached, so a change in the provider's answer
        // takes effect on the next tap.
        when (subscriptionFlowProvider.getSubscriptionFlow()) {
            SubscriptionFlow.Google -> {
                // Within the Google flow, the experiment flag chooses the pager dialog, which
                // opens on SubscribePageType. Otherwise the single product dialog is shown.
                if (meowSubsExperiment.meowSubsEnabled()) {
                    showSubscriptionPagerDialogFragment(
                        activity,
                        subscriptionChannelModel,
                        SubscriptionPageType.SubscribePageType,
                        subscriptionScreen,
                        isEligible,
                        subscribeButtonTrackingMetadata,
                        chatModeMetadata
                    )
                } else {
                    showSubscriptionProductDialogFragment(
                        activity,
                        subscriptionChannelModel,
                        subscriptionScreen,
                        isEligible,
                        subscribeButtonTrackingMetadata,
                        chatModeMetadata
                    )
                }
            }
            // The browser path takes no eligibility flag. showSubscriptionsInBrowser always
            // records wasEligibleForFreeTrial as false.
            SubscriptionFlow.Browser -> {
                showSubscriptionsInBrowser(
                    activity,
                    subscriptionChannelModel,
                    subscriptionScreen,
                    subscribeButtonTrackingMetadata,
                    chatModeMetadata
                )
            }
            // The Amazon flow shows SubscriptionInfoDialog straight on the activity's
            // supportFragmentManager. It does not go through fragmentRouter and opens no tracking
            // session.
            SubscriptionFlow.Amazon -> {
                SubscriptionInfoDialog.show(
                    subscriptionChannelModel,
                    isEligible,
                    SubscriptionInfoDialog.Referrer.Default,
                    activity.supportFragmentManager
                )
            }
            // Callers must make sure a flow exists before calling; with Unavailable this throws
            // IllegalStateException instead of silently doing nothing.
            SubscriptionFlow.Unavailable -> {
                throw IllegalStateException("Attempting to start a subscription dialog when no available flow.")
            }
            else -> { /* no op */
            }
        }
    }

    /**
     * Builds the pager dialog from the channel, page type, tracking metadata, screen and chat
     * mode, and opens no purchase session here.
     */
    @Suppress("LongParameterList")
    override fun showSubscriptionPagerDialogFragment(
        activity: FragmentActivity,
        subscriptionChannelModel: SubscriptionChannelModel,
        pageType: SubscriptionPageType,
        screen: SubscriptionScreen,
        isEligible: Boolean,
        subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
        chatModeMetadata: ChatModeMetadata
    ) {
        // The tag string is the name the dialog is registered under in the fragment manager.
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            SubscriptionPagerDialogFragment.create(
                subscriptionChannelModel,
                pageType,
                subscribeButtonTrackingMetadata,
                screen,
                chatModeMetadata
            ),
            "SubscriptionPagerDialogFragment"
        )
    }

    /**
     * Not part of SubscriptionRouter (no override), so only code holding this concrete class can
     * call it directly.
     */
    @Suppress("LongParameterList")
    fun showSubscriptionProductDialogFragment(
        activity: FragmentActivity,
        subscriptionChannelModel: SubscriptionChannelModel,
        screen: SubscriptionScreen,
        isEligible: Boolean,
        subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
        chatModeMetadata: ChatModeMetadata
    ) {
        // Tracking starts before the dialog is shown, so the session exists by the time the dialog
        // appears. It records the source screen, the channel id, the free-trial eligibility and
        // the string resource of the button that was tapped.
        purchaseTracker.startSessionTracking(
            CommerceSessionTrackingData(
                source = screen,
                productType = CommerceProductType.Subscriptions,
                channelId = subscriptionChannelModel.id,
                wasEligibleForFreeTrial = isEligible,
                chatModeMetadata = chatModeMetadata
            ),
            subscribeButtonTrackingMetadata.buttonStringRes
        )

        // Only the channel id, display name and screen reach the dialog, with the WithinSettings
        // config; the tracking metadata stays in the session opened above.
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            SubscriptionProductDialogFragment.create(
                subscriptionChannelModel.id,
                subscriptionChannelModel.displayName,
                screen,
                SubscriptionProductDialogConfig.WithinSettings
            ),
            "SubscriptionProductDialogFragment"
        )
    }

    /**
     * Shows a full fragment instead of a dialog and opens no tracking session; the caller passes
     * the channel id and display name directly instead of a channel model.
     */
    override fun showSubscriptionProductFragment(
        activity: FragmentActivity,
        channelId: Int,
        channelDisplayName: String,
        screen: SubscriptionScreen,
    ) {
        // The fragment is created empty, and its arguments are built by createArgs and handed to
        // addOrRecreateFragment separately.
        fragmentRouter.addOrRecreateFragment(
            activity,
            SubscriptionProductFragment(),
            "SubscriptionProductFragment",
            SubscriptionProductFragment.createArgs(
                channelId,
                channelDisplayName,
                screen,
            )
        )
    }

    /**
     * Opens the subscription landing page in the browser after opening a tracking session.
     */
    override fun showSubscriptionsInBrowser(
        activity: FragmentActivity,
        subscriptionChannelModel: SubscriptionChannelModel,
        subscriptionScreen: SubscriptionScreen,
        subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
        chatModeMetadata: ChatModeMetadata
    ) {
        // Free-trial eligibility is always recorded as false on this path, whatever the channel
        // model holds.
        purchaseTracker.startSessionTracking(
            CommerceSessionTrackingData(
                source = subscriptionScreen,
                productType = CommerceProductType.Subscriptions,
                channelId = subscriptionChannelModel.id,
                wasEligibleForFreeTrial = false,
                chatModeMetadata = chatModeMetadata
            ),
            subscribeButtonTrackingMetadata.buttonStringRes
        )

        // The URL is the string resource formatted with the channel's name (not its id). For a
        // channel whose name is "abc", "abc" fills the resource's placeholder.
        browserRouter.launchBrowserWithUrl(
            activity = activity,
            urlString = activity.getString(R.string.subs_landing_page_url, subscriptionChannelModel.name)
        )
    }

    /**
     * Gift flow for one recipient. Tracking always uses CHAT_USER_DIALOG as source and
     * StandardGift as product type, and records free-trial eligibility as null instead of true or
     * false.
     */
    override fun showMeowStandardGiftingSubscriptionDialogFragment(
        activity: FragmentActivity,
        channelId: Int,
        recipientUsername: String,
        recipientDisplayName: String,
        subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
        chatModeMetadata: ChatModeMetadata
    ) {
        purchaseTracker.startSessionTracking(
            CommerceSessionTrackingData(
                source = SubscriptionScreen.CHAT_USER_DIALOG,
                productType = CommerceProductType.StandardGift,
                channelId = channelId,
                wasEligibleForFreeTrial = null,
                chatModeMetadata = chatModeMetadata
            ),
            subscribeButtonTrackingMetadata.buttonStringRes
        )

        // The dialog is built directly and given its arguments through a Bundle: the channel id
        // under "channelId" and the recipient's names under "loginUsername" and "displayName".
        val dialog = MeowStandardGiftSubscriptionDialogFragment()
        val bundle = Bundle()
        bundle.putInt("channelId", channelId)
        bundle.putString("loginUsername", recipientUsername)
        bundle.putString("displayName", recipientDisplayName)
        dialog.arguments = bundle

        // The dialog is shown only after the session above has started, under a tag of its own
        // separate from the non-meow gift dialog.
        fragmentRouter.showDialogFragmentIfEmpty(activity, dialog, "MeowStandardGiftSubscriptionDialogFragment")
    }

    /**
     * Same as the meow gift method, with the same tracking data and bundle keys. Only the dialog
     * class and the tag differ, and the caller decides which one to use.
     */
    override fun showStandardGiftSubscriptionDialogFragment(
        activity: FragmentActivity,
        channelId: Int,
        recipientUsername: String,
        recipientDisplayName: String,
        subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
        chatModeMetadata: ChatModeMetadata
    ) {
        purchaseTracker.startSessionTracking(
            CommerceSessionTrackingData(
                source = SubscriptionScreen.CHAT_USER_DIALOG,
                productType = CommerceProductType.StandardGift,
                channelId = channelId,
                wasEligibleForFreeTrial = null,
                chatModeMetadata = chatModeMetadata
            ),
            subscribeButtonTrackingMetadata.buttonStringRes
        )

        // Same three argument keys as the meow gift dialog, filled from the same parameters.
        val dialog = StandardGiftSubscriptionDialogFragment()
        val bundle = Bundle()
        bundle.putInt("channelId", channelId)
        bundle.putString("loginUsername", recipientUsername)
        bundle.putString("displayName", recipientDisplayName)
        dialog.arguments = bundle

        // Uses its own tag, so it is registered apart from the meow gift dialog.
        fragmentRouter.showDialogFragmentIfEmpty(activity, dialog, "StandardGiftSubscriptionDialogFragment")
    }
}
