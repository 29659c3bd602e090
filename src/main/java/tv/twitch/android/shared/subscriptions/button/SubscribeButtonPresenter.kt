/*
 * Drives a subscribe button for one channel by fetching the channel's subscription products and
 * turning the response, plus a tier state from the caller, into a button state. The button is
 * rendered only once a view, a state and a style are all present. bind stores the channel, and a
 * fetch then runs each time the presenter becomes active. While active, status-change events for
 * that channel trigger a refetch. Clicks are paired with the latest state, republished to outside
 * observers and tracked, and Error states are reported to an availability tracker.
 */
package tv.twitch.android.shared.subscriptions.button

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.analytics.availability.CommonUnavailabilityReason
import tv.twitch.android.shared.billing.ui.BillingUnavailableDialog
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.SubscriptionEligibilityUtil
import tv.twitch.android.shared.subscriptions.SubscriptionProductFetcher
import tv.twitch.android.shared.subscriptions.SubscriptionTracker
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.pub.SubscriptionErrorType
import tv.twitch.android.shared.subscriptions.pub.button.ISubscribeButtonPresenter
import tv.twitch.android.shared.subscriptions.pub.button.SubscribeButtonTierState
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionButtonClickEvent
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.android.util.safeSubscribe

/**
 * availabilityTracker is not kept as a property because it is used only once, in init, to start
 * availability reporting.
 */
class SubscribeButtonPresenter @Inject constructor(
    private val subscriptionProductFetcher: SubscriptionProductFetcher,
    private val subscriptionsManager: UserSubscriptionsManager,
    private val subscriptionTracker: SubscriptionTracker,
    private val eligibilityUtil: SubscriptionEligibilityUtil,
    availabilityTracker: AvailabilityTracker,
    private val crashReporter: CrashReporterUtil,
    private val billingUnavailableDialog: BillingUnavailableDialog,
    private val subscribeButtonViewDelegateFactories: SubscribeButtonViewDelegateFactories,
    private val experimentHelper: ExperimentHelper
) : RxPresenter<ISubscribeButtonPresenter.ButtonState, SubscribeButtonViewDelegate>(),
    ISubscribeButtonPresenter {
    /**
     * Stays null until bind runs. While it is null, clicks are not tracked and no status-change
     * event matches the check in onActive.
     */
    private var channelId: Int? = null
    private var multiStreamId: String? = null
    /**
     * Set in attach and read only to find the screen reported with click tracking.
     */
    private var viewDelegate: SubscribeButtonViewDelegate? = null
    /**
     * Holds the activation subscription made by bind, so each bind reassigns it through
     * AutoDisposeProperty.
     */
    private var fetchDisposable: Disposable? by AutoDisposeProperty()
    private val clickEventDispatcher = EventDispatcher<SubscriptionButtonClickEvent>()
    /**
     * A BehaviorSubject replays the last style to combineLatest. Until the first style is emitted,
     * combineLatest produces nothing and the button is never rendered.
     */
    private val buttonStyleSubject: BehaviorSubject<SubscribeButtonStyle> = BehaviorSubject.create()

    init {

        registerAvailabilityTracker(availabilityTracker)

        // Any change in view, state or style re-renders with the latest of all three.
        directSubscribe(
            Flowable.combineLatest(
                viewAndStateObserver(),
                buttonStyleSubject.toFlowable(BackpressureStrategy.LATEST)
            ) { (viewDelegate, buttonState), buttonStyle ->
                Triple(viewDelegate, buttonState, buttonStyle)
            }
        ) { (viewDelegate, buttonState, buttonStyle) ->
            val isSubPurchasingAvailable =
                subscriptionsManager.isSubscriptionPurchasingAvailable()
            viewDelegate.render(
                when (buttonState) {
                    // Ineligible, Error and a missing tier-2+ subscription all collapse to the
                    // same Hidden view.
                    ISubscribeButtonPresenter.ButtonState.Ineligible,
                    ISubscribeButtonPresenter.ButtonState.NotSubscribedToTier2PlusSubOnlyStream,
                    ISubscribeButtonPresenter.ButtonState.Error -> SubscribeButtonViewDelegate.ViewState.Hidden
                    ISubscribeButtonPresenter.ButtonState.NotSubscribed ->
                        SubscribeButtonViewDelegate.ViewState.Subscribe(buttonStyle)
                    ISubscribeButtonPresenter.ButtonState.SubscribedToTier2PlusSubOnlyStream ->
                        SubscribeButtonViewDelegate.ViewState.SubscribedToTier2PlusSubOnlyStream(
                            buttonStyle
                        )
                    ISubscribeButtonPresenter.ButtonState.Subscribed -> SubscribeButtonViewDelegate.ViewState.Subscribed(
                        isSubPurchasingAvailable,
                        buttonStyle
                    )
                    ISubscribeButtonPresenter.ButtonState.GiftASub -> SubscribeButtonViewDelegate.ViewState.GiftASub(
                        isSubPurchasingAvailable,
                        buttonStyle
                    )
                }
            )
        }
    }

    /**
     * The tier state captured here is used for every fetch triggered by activation. Inactive
     * emissions are filtered out, so fetching waits until the presenter is active.
     */
    override fun bind(channelId: Int, subscribeButtonTierState: SubscribeButtonTierState) {
        this.channelId = channelId
        fetchDisposable =
            onActiveObserver()
                .filter { isActive -> isActive }
                .safeSubscribe {
                    fetchSubscriptionStatus(channelId, subscribeButtonTierState)
                }
    }

    /**
     * A new style re-renders with the current state and view without fetching again.
     */
    fun updateButtonStyle(buttonStyle: SubscribeButtonStyle) {
        buttonStyleSubject.onNext(buttonStyle)
    }

    /**
     * The style is chosen after inflating: the same-color variant is used when the user is in the
     * experiment's on group, otherwise the default style.
     */
    override fun inflateForDefault() {
        registerAndInflateViewDelegate(subscribeButtonViewDelegateFactories.defaultViewDelegateFactory)
        buttonStyleSubject.onNext(
            if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GIFT_A_SUB_CTA_COLOR_EXPERIMENT)) {
                SubscribeButtonStyle.DefaultSameColor
            } else {
                SubscribeButtonStyle.Default
            }
        )
    }

    /**
     * The subscription is disposed on inactive and created again on each activation, so status
     * events are handled only while active.
     */
    override fun onActive() {
        super.onActive()
        asyncSubscribe(
            subscriptionsManager.observeSubscriptionStatusChanges(),
            DisposeOn.INACTIVE
        ) { event ->
            if (event.channelId == channelId) {
                fetchSubscriptionStatus(event.channelId)
            }
        }
    }

    private fun fetchSubscriptionStatus(
        channelId: Int,
        tierState: SubscribeButtonTierState = SubscribeButtonTierState.NOT_TIER_2_PLUS
    ) {
        asyncSubscribe(
            subscriptionProductFetcher.fetchSubscriptionProducts(channelId),
            onSuccess = { response ->
                if (response is SubscriptionProductsResponse.Error) {
                    // Error types other than the two listed push no state, so the previous button
                    // state stays.
                    when (response.type) {
                        SubscriptionErrorType.GENERIC -> pushState(ISubscribeButtonPresenter.ButtonState.Error)
                        SubscriptionErrorType.SUBSCRIPTION_NOT_AVAILABLE -> pushState(ISubscribeButtonPresenter.ButtonState.Ineligible)
                        else -> {}
                    }
                } else if (response is SubscriptionProductsResponse.Success) {
                    val isChannelEligibleForSubscription =
                        eligibilityUtil.isChannelEligibleForSubscription(response)
                    val isChannelEligibleForCommunityGiftPurchase =
                        eligibilityUtil.isChannelEligibleForCommunityGiftPurchase(response)

                    // Branch order matters: a tier state other than NOT_TIER_2_PLUS wins over the
                    // response. For example, TIER_2_PLUS_SUBSCRIBED gives
                    // SubscribedToTier2PlusSubOnlyStream even when response.isSubscribed is false.
                    // A subscribed user on a gift-eligible channel gets GiftASub before Subscribed
                    // is checked. A user who is not subscribed, on a channel that is not eligible,
                    // ends as Ineligible.
                    val newState = when {
                        tierState == SubscribeButtonTierState.TIER_2_PLUS_SUBSCRIBED ->
                            ISubscribeButtonPresenter.ButtonState.SubscribedToTier2PlusSubOnlyStream
                        tierState == SubscribeButtonTierState.TIER_2_PLUS_NOT_SUBSCRIBED ->
                            ISubscribeButtonPresenter.ButtonState.NotSubscribedToTier2PlusSubOnlyStream
                        response.isSubscribed && isChannelEligibleForCommunityGiftPurchase -> ISubscribeButtonPresenter.ButtonState.GiftASub
                        response.isSubscribed -> ISubscribeButtonPresenter.ButtonState.Subscribed
                        isChannelEligibleForSubscription -> ISubscribeButtonPresenter.ButtonState.NotSubscribed
                        else -> ISubscribeButtonPresenter.ButtonState.Ineligible
                    }
                    pushState(newState)
                }
            },
            onError = { throwable ->
                crashReporter.logNonFatalException(
                    throwable,
                    R.string.error_fetching_subscription_products_for_sub_button
                )
                pushState(ISubscribeButtonPresenter.ButtonState.Error)
            }
        )
    }

    private fun registerAndInflateViewDelegate(factory: ViewDelegateFactory<SubscribeButtonViewDelegate>) {
        registerWithContainer(factory)
        factory.inflate()
    }

    private fun registerAvailabilityTracker(availabilityTracker: AvailabilityTracker) {
        // Only Error maps to Unavailable, and distinctUntilChanged reports just the transitions.
        // For example, Subscribed then GiftASub sends a single Available, while GiftASub then
        // Error sends one Unavailable.
        directSubscribe(
            stateObserver().map { state ->
                when (state) {
                    ISubscribeButtonPresenter.ButtonState.Error -> Availability.Unavailable(CommonUnavailabilityReason.ApiError.reason)
                    else -> Availability.Available
                }
            }.distinctUntilChanged()
        ) { availability ->
            availabilityTracker.trackAvailability(AvailabilityComponent.SubButton, availability)
        }
    }

    override fun subscriptionButtonClickEventObserver(): Flowable<SubscriptionButtonClickEvent> =
        clickEventDispatcher.eventObserver()

    override fun attach(viewDelegate: SubscribeButtonViewDelegate) {
        super.attach(viewDelegate)

        // Because withLatestFrom is used, clicks that arrive before any state has been pushed are
        // dropped. Each kept click is first republished to outside observers and then tracked.
        asyncSubscribe(
            viewDelegate.eventObserver().ofType(SubscribeButtonViewDelegate.ViewEvent.Clicked::class.java)
                .withLatestFrom(stateObserver()) { event, state -> event to state }
        ) { (event, state) ->
            clickEventDispatcher.pushEvent(
                SubscriptionButtonClickEvent(
                    event.pageType,
                    event.subscribeButtonTrackingMetadata
                )
            )
            trackSubscribeButtonClick(isSubscribed = state.isSubscribed)
        }
        // Assigned after the click subscription is set up. The field is read only when a click
        // arrives, so the order does not affect tracking.
        this.viewDelegate = viewDelegate
        // Subscribed again on every attach and disposed when the view detaches; the success value
        // is ignored.
        directSubscribe(
            billingUnavailableDialog.maybeShowBillingUnavailableDialog(),
            onSuccess = {},
            disposeOn = DisposeOn.VIEW_DETACHED
        )
    }

    private fun trackSubscribeButtonClick(isSubscribed: Boolean) {
        // THEATRE_MODE is reported when no view has been attached.
        val screen = (viewDelegate)?.screen ?: SubscriptionScreen.THEATRE_MODE
        // Nothing is tracked until bind has set a channel.
        channelId?.let {
            subscriptionTracker.trackTapSubscribe(
                screen,
                targetUserId = it,
                isSubscribed = isSubscribed,
                multiStreamId = multiStreamId
            )
        }
    }
}
