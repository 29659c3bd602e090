/*
 * Shows the subscription product screen as a dialog anchored to the bottom of the window, with its
 * dependencies and channel values injected. The config parcel in the arguments sets two things:
 * whether the dialog fills the screen or takes 80% of the screen height, and whether onStop may
 * end commerce session tracking. onCreate restores that config, binds the presenter and reacts to
 * its page events. onCreateView then builds the view delegate and attaches it to the presenter.
 * The stopSessionTracking flag links the event handler to onStop, so events that hand off to
 * purchase or Prime linking keep the tracking session alive after dismissal.
 */
package tv.twitch.android.shared.subscriptions.iap

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.Utility
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.primelinking.PrimeLinkingModel
import tv.twitch.android.routing.routers.PrimeLinkingRouter
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPageEvent
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class SubscriptionProductDialogFragment : TwitchDaggerDialogFragment() {

    @Inject
    lateinit var experience: Experience

    @Inject
    lateinit var presenter: SubscriptionProductPresenter

    @field:[Inject Named("channelId")]
    @JvmField
    var channelId = 0

    @field:[Inject Named("displayName")]
    lateinit var channelDisplayName: String

    @Inject
    lateinit var urlSpanHelper: ISpanHelper

    @Inject
    lateinit var transitionHelper: TransitionHelper

    @Inject
    lateinit var viewDelegateConfig: SubscriptionProductViewDelegate.Config

    @Inject
    lateinit var primeLinkingRouter: PrimeLinkingRouter

    @Inject
    lateinit var purchaseTracker: CommercePurchaseTracker

    /**
     * Cleared by the Google Play and Amazon events so onStop leaves tracking running; nothing here
     * sets it back to true.
     */
    private var stopSessionTracking = true

    /**
     * Default for when the arguments carry no config; onCreate replaces it before onCreateDialog
     * and onCreateView read it.
     */
    private var subscriptionProductDialogConfig: SubscriptionProductDialogConfig = SubscriptionProductDialogConfig.WithinSettings

    /**
     * Applies the height again once the dialog is visible; the activity check skips this when the
     * fragment has been detached.
     */
    private val onShowListener = DialogInterface.OnShowListener {
        if (activity != null) {
            resizeDialog()
        }
    }

    /**
     * Recomputed on every read; for example, if the screen height converts to 2000 pixels, the
     * result is 1600, with any fraction dropped by toInt.
     */
    private val dialogHeightPx: Int
        get() = if (subscriptionProductDialogConfig.isFullScreenOnly) {
            MATCH_PARENT
        } else {
            val screenHeightInDP = Utility.getScreenHeightInDP(context)
            (Utility.dpToPixels(screenHeightInDP) * 0.8).toInt()
        }

    /**
     * Sets the first window size, the slide-up animation and bottom gravity; later size changes go
     * through onShowListener and onConfigurationChanged.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(onShowListener)
        dialog.window?.let {
            it.setLayout(MATCH_PARENT, dialogHeightPx)
            it.attributes?.windowAnimations = R.style.SlideUpDialog
            it.setGravity(Gravity.BOTTOM)
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    /**
     * Dismisses first, then opens Prime linking only while an activity is still attached; the
     * offer id is null when the product has no Prime offer model.
     */
    private fun navigateToPrimeLinking(model: SubscriptionProductViewModel) {
        dismiss()
        activity?.let {
            primeLinkingRouter.showPrimeLinkingActivity(
                it,
                PrimeLinkingModel(
                    channelId,
                    channelDisplayName,
                    model.primeSubscriptionOfferModel?.offerId,
                    model.model.id
                )
            )
        }
    }

    private fun resizeDialog() {
        activity?.let {
            resizeDialog(MATCH_PARENT, dialogHeightPx, 0)
        }
    }

    /**
     * Rotation changes the screen height, so the 80% height is recalculated here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resizeDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the full-screen check below and before onCreateView, both of which
        // depend on this config.
        requireArguments().getParcelable<SubscriptionProductDialogConfig>("subscriptionProductDialogConfig")?.let {
            subscriptionProductDialogConfig = it
        }

        if (subscriptionProductDialogConfig.isFullScreenOnly) {
            // Overrides the injected view config so the delegate built in onCreateView uses
            // full-screen mode.
            viewDelegateConfig = SubscriptionProductViewDelegate.Config.Fullscreen(true)
        }

        presenter.bind(channelId, channelDisplayName)

        presenter.pageEventObserver()
            .subscribe {
                when (it) {
                    SubscriptionPageEvent.DismissClicked -> {
                        dismiss()
                    }
                    // The purchase continues outside this dialog, so the flag is cleared before
                    // dismiss triggers onStop.
                    SubscriptionPageEvent.EnteringGooglePlayPurchaseFlow -> {
                        stopSessionTracking = false
                        dismiss()
                    }
                    is SubscriptionPageEvent.ConnectAmazonClicked -> {
                        stopSessionTracking = false
                        navigateToPrimeLinking(it.product)
                    }
                    is SubscriptionPageEvent.ProcessAndroidPaymentSucceeded,
                    is SubscriptionPageEvent.CommunityGiftSubscriptionPurchased,
                    SubscriptionPageEvent.PurchaseProcessingInitiated,
                    is SubscriptionPageEvent.StandardGiftSubscriptionPurchased,
                    is SubscriptionPageEvent.SubscriptionPurchased -> {
                    }
                }
        }

        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when there is no activity, and then the presenter is never attached.
        return activity?.let {
            val viewDelegate = SubscriptionProductViewDelegate.createSubscriptionProductViewDelegate(
                it,
                container,
                viewDelegateConfig,
                urlSpanHelper,
                transitionHelper
            )
            presenter.attach(viewDelegate)
            viewDelegate.contentView
        }
    }

    override fun onStop() {
        super.onStop()

        // Tracking stops only if the config allows it and no hand-off event cleared the flag.
        if (subscriptionProductDialogConfig.canStopCommerceSessionTracking && stopSessionTracking) {
            purchaseTracker.stopSessionTracking(CommercePurchaseTracker.ProductGroup.SubscriptionAndCommunityGift)
        }
    }

    companion object {
        /**
         * Packs the fragment arguments; of these keys, this class reads back only the dialog
         * config in onCreate.
         */
        fun create(
            channelId: Int,
            channelDisplayName: String,
            screen: SubscriptionScreen,
            subscriptionProductDialogConfig: SubscriptionProductDialogConfig
        ) = SubscriptionProductDialogFragment().also {
            val args = Bundle()
            args.putInt("channelId", channelId)
            args.putString("channelName", channelDisplayName)
            args.putParcelable("subscriptionScreen", screen)
            args.putParcelable("subscriptionProductDialogConfig", subscriptionProductDialogConfig)
            it.arguments = args
        }
    }
}
