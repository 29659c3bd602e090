/*
 * Drives the Prime linking subscribe screen. The constructor picks the starting state from whether
 * a linking model was supplied, and attach connects debounced view events to routing, tracking and
 * the Prime subscribe flow. Subscribing redeems a purchase offer when the click carries an offer
 * id, and otherwise spends a Prime credit through the subscription API. On success both paths
 * refresh the channel's subscription status, leave for the primary activity and push an in-app
 * success notice. On failure both log the error, show an error dialog and push State.Error.
 */
package tv.twitch.android.feature.prime.linking.subscribe

import androidx.fragment.app.FragmentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.prime.linking.PrimeLinkingTracker
import tv.twitch.android.feature.prime.linking.routers.InternalPrimeLinkingRouter
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.primelinking.PrimeLinkingModel
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseEventType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.SubscriptionTracker
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.dialog.SubscriptionAlertDialogFactory
import tv.twitch.android.shared.subscriptions.iap.SubscriptionPurchaseChevronProcessor
import tv.twitch.android.shared.subscriptions.pub.SubscriptionApi
import tv.twitch.android.shared.ui.inapp.notification.MainActivityInAppNotification
import tv.twitch.android.shared.ui.inapp.notification.MainActivityInAppNotificationDispatcher

class PrimeLinkingSubscribePresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val router: InternalPrimeLinkingRouter,
    private val twitchAccountManager: TwitchAccountManager,
    private val userSubscriptionsManager: UserSubscriptionsManager,
    private val subscriptionApi: SubscriptionApi,
    private val subscriptionTracker: SubscriptionTracker,
    private val purchaseTracker: CommercePurchaseTracker,
    private val dialogFactory: SubscriptionAlertDialogFactory,
    private val primeLinkingTracker: PrimeLinkingTracker,
    model: PrimeLinkingModel?,
    @Named("isPrimeSubAvailable") isPrimeSubAvailable: Boolean,
    private val mainActivityInAppNotificationDispatcher: MainActivityInAppNotificationDispatcher,
    private val subscriptionPurchaseChevronProcessor: SubscriptionPurchaseChevronProcessor,
    backPressManager: BackPressManager
) : RxPresenter<PrimeLinkingSubscribePresenter.State, PrimeLinkingSubscribeViewDelegate>() {

    init {
        renderViewOnStateChange()
        // Back presses go to the primary activity, the same exit used by the close and
        // find-channel buttons.
        backPressManager.enableBackPressFor(this) { router.routeBackToPrimaryActivity() }
        // A non-null model yields ChannelSpecified carrying its channel and offer fields, and a
        // null model yields NoChannelSpecified. ChannelSpecified is only ever built here, since
        // the only later state pushed is Error.
        pushState(
                if (model != null) {
                    State.ChannelSpecified(
                            isPrimeSubAvailable,
                            model.channelId,
                            model.channelName,
                            model.primeSubscriptionOfferId,
                            model.productId
                    )
                } else {
                    State.NoChannelSpecified(isPrimeSubAvailable)
                }
        )
    }

    companion object {}

    /**
     * Every state carries isPrimeSubAvailable, and both button labels below are computed from it
     * and from the concrete subtype rather than stored.
     */
    sealed class State : PresenterState, ViewDelegateState {
        abstract val isPrimeSubAvailable: Boolean

        data class NoChannelSpecified(override val isPrimeSubAvailable: Boolean) : State()

        /**
         * Defaults to unavailable, so the State.Error() pushed after a failed subscribe shows
         * R.string.done on the close button and the credit-not-yet-available text on the Prime
         * button, whatever availability the screen started with.
         */
        data class Error(override val isPrimeSubAvailable: Boolean = false) : State()

        data class ChannelSpecified(
            override val isPrimeSubAvailable: Boolean,
            val channelId: Int,
            val channelName: String,
            val primeSubscriptionOfferId: String?,
            val productId: String
        ) : State()

        /**
         * Example: available gives the skip string, unavailable gives done.
         */
        val closeButtonStringResource: StringResource
            get() = StringResource.fromStringId(if (isPrimeSubAvailable) R.string.skip else R.string.done)

        /**
         * Unavailability is checked before subtype. For example, ChannelSpecified(false, ...)
         * still shows prime_credit_not_yet_available, while NoChannelSpecified(true) shows the
         * find-a-channel string.
         */
        val primeSubButtonStringResource: StringResource get() {
            val id = if (!isPrimeSubAvailable) {
                R.string.prime_credit_not_yet_available
            } else {
                when (this) {
                    is ChannelSpecified -> R.string.prime_subscribe
                    else -> R.string.prime_linking_find_a_channel_to_support
                }
            }
            return StringResource.fromStringId(id)
        }
    }

    private fun showUnexpectedErrorDialog() = dialogFactory.createUnexpectedErrorDialog(activity).show()

    /**
     * Arguments come from the clicked event, not from the current State. The tap and the purchase
     * start are tracked before either request, so they are recorded even when the request fails.
     */
    private fun subscribeWithPrime(
        channelId: Int,
        channelName: String,
        buttonStringResource: StringResource,
        primeSubscriptionOfferId: String?,
        productId: String
    ) {
        subscriptionTracker.trackTapPrimeSubscribe(SubscriptionScreen.PRIME_LINKING, channelId)
        purchaseTracker.startPrimePurchaseTracking(buttonStringResource)
        // A non-null offer id selects the purchase-offer path. A null one falls back to spending a
        // Prime credit for the signed-in user.
        if (primeSubscriptionOfferId != null) {
            // Only a Fulfilled verification status counts as success.
            asyncSubscribe(subscriptionPurchaseChevronProcessor.processPurchaseOffer(
                    primeSubscriptionOfferId,
                    1,
                    channelId.toString(),
                    productId
            )) { response ->
                if (response is PurchaseVerificationStatus.Fulfilled) {
                    userSubscriptionsManager.refreshSubscriptionStatus(channelId)
                    subscriptionTracker.trackPrimeSubscribeSuccess(SubscriptionScreen.PRIME_LINKING, channelId, null)
                    purchaseTracker.trackPrimePurchaseEvent(CommercePurchaseEventType.Purchase.PrimePurchaseSuccess)

                    // Routing back happens before the success notification is pushed, and both
                    // happen after the status refresh and success tracking.
                    router.routeBackToPrimaryActivity()
                    mainActivityInAppNotificationDispatcher.pushEvent(MainActivityInAppNotification.PrimeSubSuccess(channelName))
                } else {
                    // Any non-Fulfilled status becomes the error code through toString, so the
                    // logged text is whatever that status prints.
                    val errorCode = response.toString()
                    primeLinkingTracker.trackPrimeSubscribeError(errorCode)
                    purchaseTracker.trackPrimePurchaseEvent(CommercePurchaseEventType.Purchase.PrimePurchaseFailure(errorCode))
                    showUnexpectedErrorDialog()
                    pushState(State.Error())
                }
            }
        } else {
            // The user and channel ids are sent as strings. A non-null errorCode on the response
            // means failure, and a null one means success.
            asyncSubscribe(subscriptionApi.spendPrimeSubscriptionCredit(twitchAccountManager.getUserId().toString(), channelId.toString())) { response ->
                response.errorCode?.let { errorCode ->
                    primeLinkingTracker.trackPrimeSubscribeError(errorCode.name.lowercase())
                    // The same error is logged in two forms: the lowercased enum name goes to the
                    // Prime linking tracker and the raw enum name goes to the purchase tracker.
                    purchaseTracker.trackPrimePurchaseEvent(CommercePurchaseEventType.Purchase.PrimePurchaseFailure(errorCode.name))
                    showUnexpectedErrorDialog()
                    pushState(State.Error())
                } ?: run {
                    userSubscriptionsManager.refreshSubscriptionStatus(channelId)
                    subscriptionTracker.trackPrimeSubscribeSuccess(SubscriptionScreen.PRIME_LINKING, channelId, null)
                    purchaseTracker.trackPrimePurchaseEvent(CommercePurchaseEventType.Purchase.PrimePurchaseSuccess)

                    router.routeBackToPrimaryActivity()
                    mainActivityInAppNotificationDispatcher.pushEvent(MainActivityInAppNotification.PrimeSubSuccess(channelName))
                }
            }
        }
    }

    /**
     * Records the linking-success page view every time the presenter becomes active, not just once
     * per screen.
     */
    override fun onActive() {
        super.onActive()
        primeLinkingTracker.trackPageViewLinkingSuccess()
    }

    override fun attach(viewDelegate: PrimeLinkingSubscribeViewDelegate) {
        super.attach(viewDelegate)
        // Debounce passes an event on only after 300 ms with no newer event, timed on the main
        // thread. A quick double tap on subscribe therefore sends one request, but every tap is
        // delayed by 300 ms.
        directSubscribe(
                viewDelegate.eventObserver()
                        .debounce(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()),
                DisposeOn.VIEW_DETACHED
        ) { event ->
            when (event) {
                // Find-channel and close both leave for the primary activity, but only
                // find-channel is tracked.
                PrimeLinkingSubscribeViewDelegate.Event.FindChannelToSupportClicked -> {
                    primeLinkingTracker.trackTapFindChannelToSupport()
                    router.routeBackToPrimaryActivity()
                }
                PrimeLinkingSubscribeViewDelegate.Event.CloseButtonClicked -> {
                    router.routeBackToPrimaryActivity()
                }
                // Terms of sale is tracked by both trackers before routing.
                PrimeLinkingSubscribeViewDelegate.Event.TermsOfSaleClicked -> {
                    primeLinkingTracker.trackTapTermsOfSale()
                    purchaseTracker.trackTermsOfSaleClickedEvent(CommerceProductType.Subscriptions)
                    router.routeToTermsOfSale()
                }
                is PrimeLinkingSubscribeViewDelegate.Event.PrimeSubscribeClicked -> {
                    // A failed subscribe keeps the user on this screen in the Error state, and a
                    // successful one routes away.
                    subscribeWithPrime(event.channelId, event.channelName, event.buttonStringRes, event.primeSubscriptionOfferId, event.productId)
                }
            }
        }
    }
}
