/*
 * Runs the subscribe call-to-action section of a subscription page through a single state machine.
 * Each time the CTA container or the product model changes, the latest pair is turned into a load
 * event, which builds a view model from the user's subscription status and a section config. View
 * events then either edit that view model or produce actions. The action handler passes those
 * actions on to the shared page-action updater or the purchase tracker. View events that arrive
 * before the first load are dropped, and every later load keeps whether prime is selected.
 */
package tv.twitch.android.shared.subscriptions.sections

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.commerce.CommerceProductTrackingData
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.helpers.SubscriptionConfigHelper
import tv.twitch.android.shared.subscriptions.helpers.UserProductSubscriptionStatusHelper
import tv.twitch.android.shared.subscriptions.models.ProductSubscriptionStatus
import tv.twitch.android.shared.subscriptions.models.SubscriptionCtaContainerUpdate
import tv.twitch.android.shared.subscriptions.models.SubscriptionPageAction
import tv.twitch.android.shared.subscriptions.models.SubscriptionPresenterModel
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel
import tv.twitch.android.shared.subscriptions.models.config.SubscriptionSectionConfig
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.pub.models.AmazonConnectionStatus
import tv.twitch.android.shared.subscriptions.pub.models.GoogleOfferModel
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.toCommerceProductTrackingData

/**
 * The two data providers are the only inputs besides view events, while the page-action updater
 * and the purchase tracker only ever receive output from the action handler.
 */
class SubscriptionCtaSectionPresenter @Inject internal constructor(private val subscriptionProductDataProvider: DataProvider<SubscriptionPresenterModel>,
                                                                   private val subscriptionPageActionUpdater: DataUpdater<SubscriptionPageAction>,
                                                                   private val ctaContainerUpdateProvider: DataProvider<SubscriptionCtaContainerUpdate>,
                                                                   private val userProductSubscriptionStatusHelper: UserProductSubscriptionStatusHelper,
                                                                   private val commercePurchaseTracker: CommercePurchaseTracker,
                                                                   private val subscriptionConfigHelper: SubscriptionConfigHelper) :
        RxPresenter<SubscriptionCtaSectionPresenter.State, SubscriptionCtaSectionViewDelegate>() {

    /**
     * Every click handler reads the product, offer and config from the Loaded view model, so
     * nothing but rendering can happen while the state is Init.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        data class Loaded(val viewModel: SubsCtaSectionViewModel) : State()
    }

    /**
     * View events reach the machine through viewEventObserver in init, and
     * ProductAndPositionLoaded is pushed only by observeProductAndPositionUpdates.
     */
    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            /**
             * isPrimePurchase comes from the view and is used as given in the Subscribe page
             * action, separately from the primeSelected held in state.
             */
            data class SubClicked(val isPrimePurchase: Boolean) : View()
            object CancelSubClicked : View()
            object ConnectAmazonClicked : View()
            object TermsOfSaleClicked : View()
            data class OfferClicked(val offerModel: GoogleOfferModel<Offer.Subscription>) : View()
            data class PrimeToggled(val primeSelected: Boolean): View()
        }

        /**
         * ctaContainer is taken from the latest container update, and the other three fields come
         * from the latest presenter model.
         */
        data class ProductAndPositionLoaded(val product: SubscriptionProductViewModel,
                                            val amazonConnectionStatus: AmazonConnectionStatus,
                                            val pagerViewStyle: SubscriptionPagerPresenter.ViewStyle,
                                            val ctaContainer: ViewDelegateContainer) : Event()
    }

    /**
     * Actions are side effects that run after the state update. They never change state
     * themselves.
     */
    sealed class Action : PresenterAction {
        data class UpdateSubscriptionPageAction(val pageAction: SubscriptionPageAction) : Action()
        data class TrackOfferSelect(val productTrackingData: CommerceProductTrackingData) : Action()
        data class TrackPrimeToggle(val primeSelected: Boolean) : Action()
        data class TrackAccordionExpandCollapse(val isExpanded: Boolean) : Action()
        /**
         * The handler reduces the status to two flags, and both are false unless the status is
         * Connected. For example, Connected with hasPrime true and no Prime credit reports the
         * account as linked but not as a subscriber.
         */
        data class UpdateAmazonConnectionStatusForTracking(val amazonConnectionStatus: AmazonConnectionStatus) : Action()
    }

    /**
     * The state updater covers every event in each of the two states, so the when expressions need
     * no else branch.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
            initialState = State.Init,
            actionHandler = {
                when (it) {
                    is Action.UpdateSubscriptionPageAction -> subscriptionPageActionUpdater.pushUpdate(it.pageAction)
                    is Action.TrackOfferSelect -> commercePurchaseTracker.trackMultiMonthOfferSelect(CommerceProductType.Subscriptions, it.productTrackingData)
                    is Action.TrackAccordionExpandCollapse -> commercePurchaseTracker.trackMultiMonthOfferAccordionExpandCollapse(CommerceProductType.Subscriptions, it.isExpanded)
                    is Action.TrackPrimeToggle -> commercePurchaseTracker.trackPrimeToggle(CommerceProductType.Subscriptions, it.primeSelected)
                    is Action.UpdateAmazonConnectionStatusForTracking -> commercePurchaseTracker.updateAmazonConnectionStatus(
                            isAmazonAccountLinked = it.amazonConnectionStatus is AmazonConnectionStatus.Connected && it.amazonConnectionStatus.hasPrime,
                            isAmazonSubscriber = it.amazonConnectionStatus is AmazonConnectionStatus.Connected && it.amazonConnectionStatus.hasPrimeCreditAvailable
                    )
                }
            },
            stateUpdater = { state, event ->
                when (state) {
                    // The first load always starts with prime unselected. A reload in Loaded keeps
                    // primeSelected but resets the selected offer to the initial fallback choice,
                    // so an offer the user picked is replaced. Each load also reports the Amazon
                    // status to the tracker again.
                    State.Init -> when (event) {
                        is Event.ProductAndPositionLoaded -> State.Loaded(
                                event.createViewModel(
                                        isPrimeSelected = false
                                )) + Action.UpdateAmazonConnectionStatusForTracking(event.amazonConnectionStatus)
                        is Event.View -> state.noAction()
                    }
                    is State.Loaded -> when (event) {
                        is Event.ProductAndPositionLoaded -> State.Loaded(
                                event.createViewModel(
                                        isPrimeSelected = state.viewModel.primeSelected
                                )) + Action.UpdateAmazonConnectionStatusForTracking(event.amazonConnectionStatus)
                        // Cancel, connect-Amazon and terms clicks leave the state unchanged and
                        // only forward a page action. The first two attach the product currently
                        // held in state.
                        Event.View.CancelSubClicked -> state +
                                Action.UpdateSubscriptionPageAction(SubscriptionPageAction.CancelSubscription(state.viewModel.product))
                        Event.View.ConnectAmazonClicked -> state +
                                Action.UpdateSubscriptionPageAction(SubscriptionPageAction.ConnectAmazonClicked(state.viewModel.product))
                        // An offer click only rewrites the button text, using the current prime
                        // choice. A prime toggle recomputes the whole subscribe-button config
                        // using the stored subscription status and selected offer. A subscribe
                        // click sends the button text already in the config, so that text must be
                        // brought up to date by the two handlers above beforehand.
                        Event.View.TermsOfSaleClicked -> state +
                                Action.UpdateSubscriptionPageAction(SubscriptionPageAction.TermsOfSaleClicked)
                        is Event.View.OfferClicked -> state.copy(
                                viewModel = state.viewModel.copy(
                                        selectedOffer = event.offerModel,
                                        sectionConfig = subscriptionConfigHelper.updateTextInSubscribeButtonConfig(
                                                currentConfig = state.viewModel.sectionConfig,
                                                isPrime = state.viewModel.primeSelected,
                                                selectedOffer = event.offerModel
                                        )
                                )
                        ) + Action.TrackOfferSelect(event.offerModel.toCommerceProductTrackingData())
                        is Event.View.PrimeToggled -> state.copy(
                                viewModel = state.viewModel.copy(
                                        primeSelected = event.primeSelected,
                                        sectionConfig = subscriptionConfigHelper.updateSubscribeButtonConfig(
                                                currentConfig = state.viewModel.sectionConfig,
                                                isPrime = event.primeSelected,
                                                selectedOffer = state.viewModel.selectedOffer,
                                                productSubscriptionStatus = state.viewModel.productSubscriptionStatus
                                        )
                                )
                        ) + Action.TrackPrimeToggle(event.primeSelected)
                        is Event.View.SubClicked -> state +
                                Action.UpdateSubscriptionPageAction(
                                        SubscriptionPageAction.Subscribe(
                                                isPrime = event.isPrimePurchase,
                                                product = state.viewModel.product,
                                                selectedOffer = state.viewModel.selectedOffer,
                                                buttonStringRes = state.viewModel.sectionConfig.subscribeButtonConfig.subscribeButtonText
                                        )
                                )
                    }
                }
            }
    )

    /**
     * The machine is registered before anything subscribes, so that loads pushed from the
     * providers during init reach a registered machine.
     */
    init {
        registerStateMachine(stateMachine)
        // State is a sealed class with data-class cases, so distinctUntilChanged skips a render
        // when a load produces a view model equal to the current one.
        viewAndStateObserver().distinctUntilChanged().directSubscribe { (view, state) ->
            view.render(state)
        }
        viewEventObserver().directSubscribe {
            // Every view event is forwarded as is, and the state updater decides what each one
            // does in the current state.
            stateMachine.pushEvent(it)
        }

        // Subscribing to the providers is done last in init, after the view subscriptions are set
        // up.
        observeProductAndPositionUpdates()
    }

    /**
     * The subscription status is computed first because the section config depends on it, and the
     * config also depends on the prime choice and the initial offer.
     */
    private fun Event.ProductAndPositionLoaded.createViewModel(isPrimeSelected: Boolean): SubsCtaSectionViewModel {
        // With a map that holds only "three_months_offer", that offer is chosen. If none of the
        // three keys has a non-null value, the selected offer is null.
        val initialSelectedOffer = getInitialSelectedOffer(product.offerModels)
        // The status depends on both the product model and the Amazon connection, so a change in
        // either one through a new load can change the config.
        val productSubscriptionStatus: ProductSubscriptionStatus =
                userProductSubscriptionStatusHelper.getProductSubscriptionStatus(product.model, amazonConnectionStatus)
        val sectionConfig: SubscriptionSectionConfig = subscriptionConfigHelper.getSectionConfig(
                productSubscriptionStatus = productSubscriptionStatus,
                product = product,
                isPrime = isPrimeSelected,
                selectedOffer = getInitialSelectedOffer(product.offerModels),
                pagerViewStyle = pagerViewStyle
        )
        // The view model keeps the status and the selected offer so that later prime toggles can
        // rebuild the config without another load.
        return SubsCtaSectionViewModel(
                product = product,
                amazonConnectionStatus = amazonConnectionStatus,
                ctaContainer = ctaContainer,
                pagerViewStyle = pagerViewStyle,
                selectedOffer = initialSelectedOffer,
                productSubscriptionStatus = productSubscriptionStatus,
                primeSelected = isPrimeSelected,
                sectionConfig = sectionConfig
        )
    }

    // Falls back from the one-month offer to the three- and six-month ones.
    private fun getInitialSelectedOffer(offersMap: Map<String, GoogleOfferModel<Offer.Subscription>?>): GoogleOfferModel<Offer.Subscription>? =
            offersMap["one_month_offer"] ?: offersMap["three_months_offer"] ?: offersMap["six_months_offer"]

    /**
     * combineLatest emits nothing until both providers have emitted once. After that, each
     * emission from either one pairs with the other's latest value and triggers a full reload.
     */
    private fun observeProductAndPositionUpdates() {
        // distinctUntilChanged on the pair drops an emission equal to the previous pair, so a
        // repeated value causes neither a reload nor a reset of the selected offer.
        Flowable.combineLatest(
                ctaContainerUpdateProvider.dataObserver(),
                subscriptionProductDataProvider.dataObserver()
        ) { ctaContainerUpdate, model ->
            ctaContainerUpdate to model
        }
                .distinctUntilChanged()
                .directSubscribe { (ctaContainerUpdate, model) ->
                    stateMachine.pushEvent(
                            Event.ProductAndPositionLoaded(
                                    product = model.product,
                                    amazonConnectionStatus = model.amazonConnectionStatus,
                                    pagerViewStyle = model.pagerViewStyle,
                                    ctaContainer = ctaContainerUpdate.container
                            )
                    )
                }
    }
}
