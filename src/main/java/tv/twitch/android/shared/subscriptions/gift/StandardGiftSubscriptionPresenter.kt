/*
 * Drives a screen for buying a standard gift subscription for one recipient on one channel, using
 * a state machine that moves from Loading to Loaded. When the presenter becomes active it pushes a
 * fetch event, and the reducer turns that event into a fetch action. The action handler asks the
 * gift API for offers, resolves store prices for them and pushes the chosen offer back in as
 * loaded data. Click and anonymous-toggle events from the attached view go through the same
 * reducer. A click first runs the purchase requirements check and then the purchase; failures show
 * dialogs and may call dismissListener.
 */
package tv.twitch.android.shared.subscriptions.gift

import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.commerce.Price
import tv.twitch.android.models.commerce.toCommerceProductTrackingData
import tv.twitch.android.shared.billing.purchase.GooglePurchaseRequirementsChecker
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.OfferNotFoundException
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.dialog.SubscriptionAlertDialogFactory
import tv.twitch.android.shared.subscriptions.pub.SubscriptionGiftApi
import tv.twitch.android.shared.subscriptions.pub.models.GoogleOfferModel
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.OfferWithPriceComparator
import tv.twitch.android.shared.subscriptions.pub.models.gifts.StandardGiftSubscriptionResponse
import tv.twitch.android.shared.subscriptions.purchasers.GiftSubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.purchasers.SubscriptionPurchaseResponse
import tv.twitch.android.util.async

class StandardGiftSubscriptionPresenter @Inject constructor(
    private val activity: FragmentActivity,
    @Named("channelId") private val channelId: Int,
    @Named("recipientUsername") private val recipientUsername: String,
    @Named("recipientDisplayName") private val recipientDisplayName: String,
    private val giftSubscriptionPurchaser: GiftSubscriptionPurchaser,
    private val giftApi: SubscriptionGiftApi,
    private val dialogFactory: SubscriptionAlertDialogFactory,
    private val purchaseTracker: CommercePurchaseTracker,
    private val crashReporter: CrashReporterUtil,
    private val buildConfig: BuildConfigUtil,
    private val purchaseRequirementsChecker: GooglePurchaseRequirementsChecker
) :
    RxPresenter<StandardGiftSubscriptionPresenter.State, StandardGiftSubscriptionViewDelegate>() {

    /**
     * Called after a failed offer load and after any purchase response is emitted, whatever its
     * type. It is not called when the purchase Single itself errors, so the screen stays open in
     * that case.
     */
    var dismissListener: (() -> Unit)? = null

    /**
     * reduce decides the next state and an optional Action; actionFactory then carries out that
     * Action's side effects. Side effects therefore never run inside the reducer.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Loading(recipientUsername, recipientDisplayName),
        actionHandler = ::actionFactory,
        stateUpdater = ::reduce
    )

    /**
     * Holds the subscription to the requirements check and is replaced on each purchase click.
     */
    private var purchaseCheckerDisposable: Disposable? by AutoDisposeProperty()

    init {
        registerStateMachine(stateMachine)
        // Because states are data classes, an equal state such as toggling anonymity to its
        // current value does not re-render the view.
        viewAndStateObserver().distinctUntilChanged().directSubscribe { (view, state) -> view.render(state) }
    }

    private fun actionFactory(action: Action) {
        when (action) {
            is Action.FetchStandardGiftOffers -> fetchStandardGiftOffers()
            is Action.StartSubscriptionPurchaseProcess -> {
                // Tracking starts before the requirements check, so it is recorded even if the
                // check never runs the purchase callback.
                startProductTracking(action.viewModel, action.buttonStringRes)
                purchaseCheckerDisposable = purchaseRequirementsChecker.checkRequirements(
                    productType = CommerceProductType.StandardGift
                ) {
                    // The anonymity flag was captured in the Action at click time, so later
                    // toggles do not affect this purchase.
                    purchaseGiftSubscription(action.viewModel, action.isAnonymousGiftOptionSelected)
                }
            }
            is Action.TrackProductLoadedEvents -> trackProductLoaded(action.viewModel)
        }
    }

    /**
     * Loading ignores view events through else, so clicks before the data arrives do nothing.
     * Loaded handles every Event, so it needs no else branch.
     */
    private fun reduce(state: State, event: Event): StateAndAction<State, Action> = when (state) {
        is State.Loading -> {
            when (event) {
                // The state stays Loading while the fetch runs; only SubscriptionDataLoaded moves
                // it to Loaded.
                Event.FetchStandardGiftOffersRequested -> state + Action.FetchStandardGiftOffers
                is Event.SubscriptionDataLoaded -> State.Loaded(
                    viewModel = event.viewModel,
                    isAnonymousGiftOptionSelected = false
                ) + Action.TrackProductLoadedEvents(event.viewModel)
                else -> state.noAction()
            }
        }
        is State.Loaded -> {
            when (event) {
                // A refetch while Loaded keeps the current offer on screen until new data arrives.
                // The copy below replaces only viewModel and keeps the user's anonymity choice.
                Event.FetchStandardGiftOffersRequested -> state + Action.FetchStandardGiftOffers
                is Event.SubscriptionDataLoaded -> state.copy(
                    viewModel = event.viewModel
                ) + Action.TrackProductLoadedEvents(event.viewModel)
                is Event.View.GiftSubscriptionClicked ->
                    state + Action.StartSubscriptionPurchaseProcess(
                        viewModel = event.viewModel,
                        buttonStringRes = event.buttonStringRes,
                        isAnonymousGiftOptionSelected = state.isAnonymousGiftOptionSelected
                    )
                is Event.View.GiftAnonymouslyToggled -> state.copy(
                    isAnonymousGiftOptionSelected = event.isSelected
                ).noAction()
            }
        }
    }

    /**
     * Builds a Single that resolves the API response into a view model, then runs it
     * asynchronously and feeds the result or the failure back into the state machine.
     */
    private fun fetchStandardGiftOffers() {
        val standardGiftSubscriptionModelSingle = giftApi.getStandardGiftOffers(
            channelId = channelId.toString(),
            recipientLogin = recipientUsername
        ).flatMap { response ->
            when (response) {
                is StandardGiftSubscriptionResponse.Error -> {
                    // An error response becomes a failed Single carrying errorReason, which the
                    // error handler below receives.
                    Single.error<StandardGiftSubscriptionViewModel>(IllegalStateException(response.errorReason))
                }
                is StandardGiftSubscriptionResponse.Success -> {
                    val giftProducts = listOf(response.giftProductModel)
                    // SKU data is requested for the single gift product and is passed as `it` to
                    // the offer mapping.
                    giftSubscriptionPurchaser.getSkuData(giftProducts).map {
                        // Offers for which getOfferWithPrice returns null are dropped. For
                        // example, three offers with one unpriced leave two candidates.
                        val allOffers: List<GoogleOfferModel<Offer.Gift>> = response.giftProductModel.giftOffers.mapNotNull { offer ->
                            getOfferWithPrice(offer, response.giftProductModel, it)
                        }
                        // The remaining offers are sorted with OfferWithPriceComparator and the
                        // first is displayed. If the list is empty, the exception thrown inside
                        // map turns this Single into an error.
                        val displayOffer = allOffers.sortedWith(OfferWithPriceComparator).firstOrNull()
                            ?: throw OfferNotFoundException()
                        StandardGiftSubscriptionViewModel(
                            response = response,
                            displayOffer = displayOffer.offer as Offer.Gift,
                            price = displayOffer.price
                        )
                    }
                }
            }
        }

        standardGiftSubscriptionModelSingle
            .async()
            .directSubscribe({
                stateMachine.pushEvent(Event.SubscriptionDataLoaded(it))
            }, {
                // Non-fatal crash logging is skipped in debug builds. The message resource tells a
                // missing offer apart from any other load failure.
                if (!buildConfig.isDebugConfigEnabled()) {
                    if (it is OfferNotFoundException) {
                        crashReporter.logNonFatalException(it, R.string.failed_to_find_standard_gift_offer)
                    } else {
                        crashReporter.logNonFatalException(it, R.string.failed_to_fetch_standard_gifts)
                    }
                }
                // The load error event is tracked in every build, with the throwable's localized
                // message as the reason.
                purchaseTracker.trackProductLoadErrorEvent(
                    productType = CommerceProductType.StandardGift,
                    failureReason = it.localizedMessage
                )
                // The state can never become Loaded after this failure, so the error dialog is
                // followed by dismissing the screen.
                dialogFactory.createUnexpectedErrorDialog(activity).show()
                dismissListener?.invoke()
            })
    }

    /**
     * Public so callers can start a purchase directly. It uses the product and chosen offer from
     * viewModel.
     */
    fun purchaseGiftSubscription(viewModel: StandardGiftSubscriptionViewModel, isAnonymousGiftOptionSelected: Boolean) {
        giftSubscriptionPurchaser.purchase(
            activity = activity,
            giftProduct = viewModel.response.giftProductModel,
            giftOffer = viewModel.displayOffer,
            isAnonymous = isAnonymousGiftOptionSelected
        ).asyncSubscribe({ response ->
            if (response !is SubscriptionPurchaseResponse.Success) {
                // A Success response shows no dialog. Ineligible and UnexpectedError each get
                // their own dialog, and any other error type shows none.
                if (response is SubscriptionPurchaseResponse.Error.Ineligible) {
                    dialogFactory.createIneligibleGiftDialog(activity).show()
                } else if (response is SubscriptionPurchaseResponse.Error.UnexpectedError) {
                    dialogFactory.createUnexpectedErrorDialog(activity).show()
                }
            }
            dismissListener?.invoke()
        }, {
            // A failed purchase Single only shows the dialog, without dismissing.
            dialogFactory.createUnexpectedErrorDialog(activity).show()
        })
    }

    /**
     * Builds tracking data from the SKU price, product id and offer quantity. The tapped button's
     * string resource is passed along, and it may be null.
     */
    private fun startProductTracking(viewModel: StandardGiftSubscriptionViewModel, stringResource: StringResource?) {
        purchaseTracker.startProductTracking(
            productData = viewModel.price.skuPrice.toCommerceProductTrackingData(
                productId = viewModel.response.giftProductModel.productId,
                quantity = viewModel.displayOffer.quantity
            ),
            productType = CommerceProductType.StandardGift,
            resource = stringResource
        )
    }

    /**
     * Reports the same product data as a one-element list each time offers load, including
     * reloads.
     */
    private fun trackProductLoaded(viewModel: StandardGiftSubscriptionViewModel) {
        purchaseTracker.trackProductLoadedEvents(
            productType = CommerceProductType.StandardGift,
            productDataList = listOf(
                viewModel.price.skuPrice.toCommerceProductTrackingData(
                    productId = viewModel.response.giftProductModel.productId,
                    quantity = viewModel.displayOffer.quantity
                )
            )
        )
    }

    /**
     * Each activation triggers a fetch, so returning to the screen refreshes the offers.
     */
    override fun onActive() {
        super.onActive()
        stateMachine.pushEvent(Event.FetchStandardGiftOffersRequested)
    }

    /**
     * Ends tracking for the StandardGift product group; callers decide when the session is over.
     */
    fun stopSessionTracking() {
        purchaseTracker.stopSessionTracking(CommercePurchaseTracker.ProductGroup.StandardGift)
    }

    override fun attach(viewDelegate: StandardGiftSubscriptionViewDelegate) {
        super.attach(viewDelegate)
        // View events are Event subtypes, so they go straight into the reducer until the view
        // detaches.
        viewDelegate.eventObserver().directSubscribe(DisposeOn.VIEW_DETACHED) { stateMachine.pushEvent(it) }
    }

    /**
     * Loading carries the recipient names so the view can render them before offers arrive.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Loading(val recipientUsername: String, val recipientDisplayName: String) : State()
        data class Loaded(
            val viewModel: StandardGiftSubscriptionViewModel,
            val isAnonymousGiftOptionSelected: Boolean
        ) : State()
    }

    /**
     * Side-effect requests returned by reduce and executed by actionFactory.
     */
    sealed class Action : PresenterAction {
        object FetchStandardGiftOffers : Action()
        data class TrackProductLoadedEvents(val viewModel: StandardGiftSubscriptionViewModel) : Action()
        /**
         * Carries everything the purchase needs, so the purchase does not depend on state at the
         * time it runs.
         */
        data class StartSubscriptionPurchaseProcess(
            val viewModel: StandardGiftSubscriptionViewModel,
            val buttonStringRes: StringResource?,
            val isAnonymousGiftOptionSelected: Boolean
        ) : Action()
    }

    sealed class Event : StateUpdateEvent {
        object FetchStandardGiftOffersRequested : Event()
        data class SubscriptionDataLoaded(val viewModel: StandardGiftSubscriptionViewModel) : Event()

        /**
         * Marks the events that the view delegate may emit.
         */
        sealed class View : Event(), ViewDelegateEvent {
            data class GiftSubscriptionClicked(
                val viewModel: StandardGiftSubscriptionViewModel,
                val buttonStringRes: StringResource?
            ) : View()

            data class GiftAnonymouslyToggled(val isSelected: Boolean) : View()
        }
    }

    /**
     * Combines the successful API response with the offer chosen by the comparator and its
     * resolved store price.
     */
    data class StandardGiftSubscriptionViewModel(
        val response: StandardGiftSubscriptionResponse.Success,
        val displayOffer: Offer.Gift,
        val price: Price
    )
}
