/*
 * Drives a community gift subscription page: it loads gift bundles for a channel, shapes the list
 * shown to the user, renders state and starts purchases. Events from bind, the view, the fetcher
 * and style changes go to a state machine; its updater turns each event into a new State and maybe
 * an Action, and its action handler runs the side effects (fetching, tracking, purchasing).
 * Purchase progress comes back on the purchaser's event stream and becomes page events or error
 * dialogs. Call bind after construction to load; the fetch waits until the presenter is first
 * active and attached.
 */
package tv.twitch.android.shared.subscriptions.gift

import androidx.fragment.app.FragmentActivity

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.firstActiveAndAttached
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.commerce.toCommerceProductTrackingData
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackable
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.analytics.availability.AvailableState
import tv.twitch.android.shared.analytics.availability.UnavailableState
import tv.twitch.android.shared.analytics.availability.registerAvailabilityTracker
import tv.twitch.android.shared.billing.purchase.GooglePurchaseRequirementsChecker
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.dialog.SubscriptionAlertDialogFactory
import tv.twitch.android.shared.subscriptions.experiments.GiftSubModalSkuOptimizationExperiment
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPage
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPageEvent
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter.ViewStyle
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerStyledPagePresenter
import tv.twitch.android.shared.subscriptions.pub.models.CommunityGiftBundleModel
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftType
import tv.twitch.android.shared.subscriptions.purchasers.GiftSubscriptionPurchaseEvent
import tv.twitch.android.shared.subscriptions.purchasers.GiftSubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.purchasers.SubscriptionPurchaseResponse
import tv.twitch.android.shared.subscriptions.models.gifts.CommunityGiftBundleResponse

/**
 * Acts as a subscription pager page: pushes progress to pageEventDispatcher for the pager, and
 * takes view styles from it through setViewStyle.
 */
class CommunityGiftSubscriptionPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val pageEventDispatcher: EventDispatcher<SubscriptionPageEvent>,
    private val fetcher: CommunityGiftSubscriptionFetcher,
    private val giftSubscriptionPurchaser: GiftSubscriptionPurchaser,
    private val dialogFactory: SubscriptionAlertDialogFactory,
    private val purchaseTracker: CommercePurchaseTracker,
    private val crashReporter: CrashReporterUtil,
    availabilityTracker: AvailabilityTracker,
    private val giftSubModalSkuOptimizationExperiment: GiftSubModalSkuOptimizationExperiment,
    private val purchaseRequirementsChecker: GooglePurchaseRequirementsChecker,
) : RxPresenter<CommunityGiftSubscriptionPresenter.State, CommunityGiftSubscriptionViewDelegate>(),
    SubscriptionPage,
    SubscriptionPagerStyledPagePresenter {

    /**
     * The stateUpdater maps (state, event) to a new state and at most one action. The
     * actionHandler runs those actions, and its results come back as new events.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Initialized(ViewStyle.DEFAULT),
        actionHandler = { action: Action ->
            when (action) {
                is Action.FetchGiftSubscriptions -> fetchGiftSubscriptions(
                    action.channelId,
                    action.channelDisplayName
                )
                is Action.StartPurchaseTrackingAndPurchaseCommunityGift -> {
                    // Tracking starts before the requirements check. purchase only runs inside the
                    // checker's callback, so tracking is recorded even if that callback never
                    // calls it.
                    startProductTracking(action.gift, action.buttonStringRes)
                    // Stored in the purchaseCheckerDisposable property declared further down.
                    purchaseCheckerDisposable = purchaseRequirementsChecker.checkRequirements(CommerceProductType.CommunityGift) {
                        purchase(
                            action.gift,
                            action.isAnonymousGiftOptionSelected
                        )
                    }
                }
                is Action.TrackProductLoadedEvents -> {
                    // The gifts here are the full list from the fetch, not the filtered
                    // displayedGifts. trackProductLoaded always reports CommunityGift, whatever
                    // productType the action carries.
                    trackProductLoaded(action.gifts)
                }
                is Action.TrackProductLoadErrorEvent -> {
                    purchaseTracker.trackProductLoadErrorEvent(action.productType, action.failureReason)
                }
            }
        },
        stateUpdater = { state: State, event: Event ->
            when (event) {
                is Event.FetchGiftSubscriptions -> {
                    // Fetching leaves the state as it is, so a Loaded page keeps its current gifts
                    // until the new result event arrives.
                    state + Action.FetchGiftSubscriptions(
                        event.channelId,
                        event.channelDisplayName
                    )
                }
                is Event.GiftSubscriptionsLoaded -> state.enterLoadedState(event)
                    .plus(
                        Action.TrackProductLoadedEvents(
                            CommerceProductType.CommunityGift,
                            event.gifts
                        )
                    )
                is Event.Error -> {
                    // Error replaces any state and keeps only the view style, so loaded gifts and
                    // the anonymous choice are lost.
                    State.Error(state.viewStyle, event.reason)
                        .plus(
                            Action.TrackProductLoadErrorEvent(
                                CommerceProductType.CommunityGift,
                                event.reason
                            )
                        )
                }
                is Event.View.GiftAnonymouslyOptionToggled -> {
                    // The toggle is stored only in Loaded. A toggle in any other state is dropped,
                    // and the next Loaded from Initialized or Error starts with false.
                    when (state) {
                        is State.Initialized -> state.noAction()
                        is State.Loaded -> {
                            state.copy(isAnonymousGiftOptionSelected = event.isSelected)
                                .noAction()
                        }
                        is State.Error -> state.noAction()
                    }
                }
                is Event.ViewStyleChanged -> {
                    // Applies in every state, so a style set before loading or after an error is
                    // kept.
                    state.updateViewStyleAndDisplayGift(event.viewStyle).noAction()
                }
                is Event.View.GiftRowClicked -> {
                    // Clicks count only when Loaded. The anonymous flag comes from the state at
                    // click time, not from the view.
                    when (state) {
                        is State.Error,
                        is State.Initialized -> state.noAction()
                        is State.Loaded -> {
                            state + Action.StartPurchaseTrackingAndPurchaseCommunityGift(
                                event.gift,
                                state.isAnonymousGiftOptionSelected,
                                event.buttonStringRes
                            )
                        }
                    }
                }
            }
        }
    )

    /**
     * Rendering runs for the presenter's lifetime. distinctUntilChanged skips a render when both
     * the view delegate and the state equal the previous pair.
     */
    init {
        registerAvailabilityTracker(availabilityTracker)
        registerStateMachine(stateMachine)
        viewAndStateObserver()
            .distinctUntilChanged()
            .directSubscribe { (viewDelegate, state) -> viewDelegate.render(state) }
        // Subscribed once here and not tied to view attachment, so purchase results are handled
        // even while the view is detached.
        giftSubscriptionPurchaser.purchaseEventObserver
            .directSubscribe { handlePurchaseEvent(it) }
    }

    /**
     * A load from Initialized or Error resets the anonymous choice to false, while a reload from
     * Loaded keeps the user's choice. displayedGifts is recomputed on every load, so the
     * experiment variant is read again each time.
     */
    private fun State.enterLoadedState(event: Event.GiftSubscriptionsLoaded): State =
        when (this) {
            is State.Initialized,
            is State.Error -> {
                State.Loaded(
                    viewStyle = this.viewStyle,
                    channelId = event.channelId,
                    channelDisplayName = event.channelDisplayName,
                    availableGifts = event.gifts,
                    displayedGifts = getDisplayedGifts(event.gifts),
                    emoteCount = event.emoteCount,
                    isAnonymousGiftOptionSelected = false
                )
            }
            is State.Loaded -> {
                State.Loaded(
                    viewStyle = this.viewStyle,
                    channelId = event.channelId,
                    channelDisplayName = event.channelDisplayName,
                    availableGifts = event.gifts,
                    displayedGifts = getDisplayedGifts(event.gifts),
                    emoteCount = event.emoteCount,
                    isAnonymousGiftOptionSelected = this.isAnonymousGiftOptionSelected,
                )
            }
        }

    /**
     * A successful call still splits into two outcomes: a Success response becomes
     * GiftSubscriptionsLoaded and an Error response becomes Event.Error. A thrown error is logged
     * as non-fatal and becomes Event.Error with its localized message, which may be null.
     */
    private fun fetchGiftSubscriptions(channelId: Int, channelDisplayName: String) {
        fetcher.fetch(channelId).asyncSubscribe(
            onSuccess = { result ->
                stateMachine.pushEvent(when (result) {
                    is CommunityGiftBundleResponse.Success -> {
                        Event.GiftSubscriptionsLoaded(
                            channelId,
                            channelDisplayName,
                            result.bundles,
                            result.emoteCount
                        )
                    }
                    is CommunityGiftBundleResponse.Error -> {
                        Event.Error(result.reason)
                    }
                })
            },
            onError = {
                crashReporter.logNonFatalException(it, R.string.failed_to_fetch_community_gifts)
                stateMachine.pushEvent(Event.Error(it.localizedMessage))
            }
        )
    }

    /**
     * Filters match displayOffer.quantity exactly, then the list may be reversed. Example:
     * quantities [1, 2, 5, 10] with shouldDisplay2GiftsSku false, shouldDisplay5GiftsSku true and
     * shouldDisplayInReverseOrder true gives [1, 5, 10] after the first step, the same after the
     * second, and [10, 5, 1] after reversing.
     */
    private fun getDisplayedGifts(gifts: List<CommunityGiftBundleModel>): List<CommunityGiftBundleModel> {
        val experimentVariant = giftSubModalSkuOptimizationExperiment.getEnabledVariant()
        val removed2giftSkuIfExperimentIsOutside =
            if (experimentVariant.shouldDisplay2GiftsSku) gifts
            else gifts.filterNot { it.displayOffer.quantity == 2 }
        val removed5giftSkuIfExperimentIsOutside =
            if (experimentVariant.shouldDisplay5GiftsSku) removed2giftSkuIfExperimentIsOutside
            else removed2giftSkuIfExperimentIsOutside.filterNot { it.displayOffer.quantity == 5 }
        val sortedGiftsIfExperimentIsInside =
            if (experimentVariant.shouldDisplayInReverseOrder)
                removed5giftSkuIfExperimentIsOutside.reversed()
            else
                removed5giftSkuIfExperimentIsOutside
        return sortedGiftsIfExperimentIsInside
    }

    /**
     * Maps purchaser events to page events or dialogs. Events for payment processing are
     * deliberately ignored.
     */
    private fun handlePurchaseEvent(event: GiftSubscriptionPurchaseEvent) {
        when (event) {
            GiftSubscriptionPurchaseEvent.OnProcessAndroidPaymentError,
            is GiftSubscriptionPurchaseEvent.OnProcessAndroidPaymentSuccess -> {
                // Payment processing results need no handling here.
            }
            is GiftSubscriptionPurchaseEvent.OnVerificationStarted -> {
                // Sent when verification starts, before any completion or failure event.
                pageEventDispatcher.pushEvent(
                    SubscriptionPageEvent.PurchaseProcessingInitiated
                )
            }
            is GiftSubscriptionPurchaseEvent.OnVerificationCompleted -> {
                // Only Community and Standard gift types produce a page event; any other type
                // yields null.
                val pageEvent = when (event.giftType) {
                    // A missing quantity is reported as 1.
                    GiftType.Community -> SubscriptionPageEvent.CommunityGiftSubscriptionPurchased(
                        quantity = event.quantity ?: 1
                    )
                    GiftType.Standard -> SubscriptionPageEvent.StandardGiftSubscriptionPurchased(
                        event.recipientDisplayName
                    )
                    else -> null
                }
                // Nothing is pushed for gift types that yielded null.
                pageEvent?.let { pageEventDispatcher.pushEvent(it) }
            }
            is GiftSubscriptionPurchaseEvent.OnVerificationFailed -> {
                // Verification failure shows a dialog only; no page event is sent.
                dialogFactory.createUnexpectedErrorDialog(activity).show()
            }
        }
    }

    /**
     * Called from the requirements checker's callback in the action handler. A bundle that can't
     * be community gifted shows the ineligible dialog and never reaches the purchaser.
     */
    internal fun purchase(
        giftBundle: CommunityGiftBundleModel,
        isAnonymousGiftOptionSelected: Boolean,
    ) {
        if (!giftBundle.canCommunityGift) {
            dialogFactory.createIneligibleGiftDialog(activity).show()
            return
        }

        // A Success here only means the store flow is starting; verification results arrive later
        // through the purchaser's event stream in handlePurchaseEvent.
        giftSubscriptionPurchaser.purchase(
            activity = activity,
            giftProduct = giftBundle.giftProduct,
            giftOffer = giftBundle.displayOffer,
            isAnonymous = isAnonymousGiftOptionSelected
        ).asyncSubscribe(
            onSuccess = { purchaseResponse ->
                when (purchaseResponse) {
                    is SubscriptionPurchaseResponse.Success -> {
                        pageEventDispatcher.pushEvent(
                            SubscriptionPageEvent.EnteringGooglePlayPurchaseFlow
                        )
                    }
                    is SubscriptionPurchaseResponse.Error.Ineligible -> {
                        dialogFactory.createIneligibleGiftDialog(activity).show()
                    }
                    is SubscriptionPurchaseResponse.Error.UnexpectedError -> {
                        dialogFactory.createUnexpectedErrorDialog(activity).show()
                    }
                }
            },
            onError = { dialogFactory.createUnexpectedErrorDialog(activity).show() }
        )
    }

    /**
     * Tracking data combines the bundle's SKU price, its product id and the display offer's
     * quantity, tagged with the clicked button's string resource.
     */
    private fun startProductTracking(
        giftBundle: CommunityGiftBundleModel,
        buttonStringRes: StringResource,
    ) {
        purchaseTracker.startProductTracking(
            productData = giftBundle.price.skuPrice.toCommerceProductTrackingData(
                productId = giftBundle.giftProduct.productId,
                quantity = giftBundle.displayOffer.quantity
            ),
            productType = CommerceProductType.CommunityGift,
            resource = buttonStringRes
        )
    }

    /**
     * Builds one tracking entry per bundle, in list order, from the same fields
     * startProductTracking uses.
     */
    private fun trackProductLoaded(giftBundles: List<CommunityGiftBundleModel>) {
        purchaseTracker.trackProductLoadedEvents(
            productType = CommerceProductType.CommunityGift,
            giftBundles.map {
                it.price.skuPrice.toCommerceProductTrackingData(
                    productId = it.giftProduct.productId,
                    quantity = it.displayOffer.quantity
                )
            }
        )
    }

    /**
     * Each branch calls the copy of its own data class, and the other fields stay unchanged.
     * Loaded recomputes isAnonymousGiftOptionAvailable on copy, so leaving DEFAULT style hides the
     * anonymous option.
     */
    private fun State.updateViewStyleAndDisplayGift(newViewStyle: ViewStyle): State {
        return when (this) {
            is State.Initialized -> {
                copy(viewStyle = newViewStyle)
            }
            is State.Loaded -> {
                copy(viewStyle = newViewStyle)
            }
            is State.Error -> {
                copy(viewStyle = newViewStyle)
            }
        }
    }

    /**
     * Exposes the events this presenter pushes from purchase and handlePurchaseEvent.
     */
    override fun pageEventObserver(): Flowable<SubscriptionPageEvent> {
        return pageEventDispatcher.eventObserver()
    }

    /**
     * Routed through the state machine so the style change goes through the same update path as
     * every other event.
     */
    override fun setViewStyle(viewStyle: ViewStyle) {
        stateMachine.pushEvent(Event.ViewStyleChanged(viewStyle))
    }

    /**
     * Holds the subscription returned by the purchase requirements check.
     */
    private var purchaseCheckerDisposable: Disposable? by AutoDisposeProperty()

    /**
     * View events reach the state machine only while a view is attached. The subscription is
     * disposed on detach and made again on the next attach.
     */
    override fun attach(viewDelegate: CommunityGiftSubscriptionViewDelegate) {
        super.attach(viewDelegate)

        viewEventObserver()
            .directSubscribe(DisposeOn.VIEW_DETACHED) { event: Event.View ->
                stateMachine.pushEvent(event)
            }
    }

    /**
     * The fetch waits for the first moment the presenter is both active and attached and fires
     * once per bind call. The view style is pushed at once, so it is in place before the fetch
     * result arrives.
     */
    fun bind(
        channelId: Int,
        channelDisplayName: String,
        viewStyle: ViewStyle,
    ) {
        onActiveAndAttachedObservable()
            .firstActiveAndAttached()
            .directSubscribe {
                stateMachine.pushEvent(
                    Event.FetchGiftSubscriptions(
                        channelId,
                        channelDisplayName
                    )
                )
            }
        stateMachine.pushEvent(Event.ViewStyleChanged(viewStyle))
    }

    /**
     * View events come from the view delegate; all other events are pushed by the presenter
     * itself.
     */
    sealed class Event : StateUpdateEvent {
        data class FetchGiftSubscriptions(val channelId: Int, val channelDisplayName: String) :
            Event()

        data class ViewStyleChanged(val viewStyle: ViewStyle) :
            Event()

        /**
         * gifts is the unfiltered bundle list from the fetcher; filtering happens when the Loaded
         * state is built.
         */
        data class GiftSubscriptionsLoaded(
            val channelId: Int,
            val channelDisplayName: String,
            val gifts: List<CommunityGiftBundleModel>,
            val emoteCount: Int
        ) :
            Event()

        /**
         * reason comes from the response or from the exception's localized message, and may be
         * null.
         */
        data class Error(val reason: String?) :
            Event()

        sealed class View : Event(), ViewDelegateEvent {
            data class GiftRowClicked(
                val gift: CommunityGiftBundleModel,
                val buttonStringRes: StringResource,
            ) :
                View()

            data class GiftAnonymouslyOptionToggled(val isSelected: Boolean) :
                View()
        }
    }

    /**
     * Every state reports the CommunitySubGifting component for availability tracking. Loaded
     * counts as available and Error as unavailable, while Initialized is neither.
     */
    sealed class State : PresenterState, ViewDelegateState, AvailabilityTrackable {
        abstract val viewStyle: ViewStyle

        override val component = AvailabilityComponent.CommunitySubGifting

        data class Initialized(override val viewStyle: ViewStyle) :
            State()

        /**
         * availableGifts keeps the full fetched list; displayedGifts is the experiment-filtered
         * and possibly reversed list built by getDisplayedGifts.
         */
        data class Loaded(
            override val viewStyle: ViewStyle,
            val channelId: Int,
            val channelDisplayName: String,
            val availableGifts: List<CommunityGiftBundleModel>,
            val displayedGifts: List<CommunityGiftBundleModel>,
            val emoteCount: Int,
            val isAnonymousGiftOptionSelected: Boolean,
        ) :
            State(), AvailableState {
            /**
             * Computed when the object is built, so it is true only in DEFAULT view style and
             * follows every copy.
             */
            val isAnonymousGiftOptionAvailable = viewStyle == ViewStyle.DEFAULT
        }

        /**
         * reason fills the UnavailableState member, so the availability tracker sees the same
         * failure text.
         */
        data class Error(override val viewStyle: ViewStyle, override val reason: String?) :
            State(),
            UnavailableState
    }

    /**
     * Side effects requested by the state updater and run by the state machine's actionHandler.
     */
    sealed class Action : PresenterAction {
        data class FetchGiftSubscriptions(val channelId: Int, val channelDisplayName: String) :
            Action()

        /**
         * Carries the anonymous flag as it stood in Loaded when the row was clicked.
         */
        data class StartPurchaseTrackingAndPurchaseCommunityGift(
            val gift: CommunityGiftBundleModel,
            val isAnonymousGiftOptionSelected: Boolean,
            val buttonStringRes: StringResource,
        ) :
            Action()

        data class TrackProductLoadedEvents(
            val productType: CommerceProductType,
            val gifts: List<CommunityGiftBundleModel>,
        ) : Action()

        data class TrackProductLoadErrorEvent(
            val productType: CommerceProductType,
            val failureReason: String?
        ) : Action()
    }
}
