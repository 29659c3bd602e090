/*
 * Drives the community gift subscription page: it loads gift bundles for a channel, shows them,
 * and runs the purchase flow for a chosen bundle. Every input is pushed as an Event into one
 * StateMachine: view clicks, pager lifecycle, fetch results, and purchase and billing callbacks.
 * The machine's stateUpdater returns the next State plus an optional Action, and its actionHandler
 * then carries out that Action. State moves from Initialized to Loaded or Error, and Loaded
 * records the SKU of any purchase in flight. Nothing loads until bind is called, and view events
 * only arrive after attach.
 */
package tv.twitch.android.shared.subscriptions.gift.meow

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.text.ParseException
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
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
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.commerce.toCommerceProductTrackingData
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackable
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.analytics.availability.AvailableState
import tv.twitch.android.shared.analytics.availability.UnavailableState
import tv.twitch.android.shared.analytics.availability.registerAvailabilityTracker
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.billing.purchase.GooglePurchaseRequirementsChecker
import tv.twitch.android.shared.meow.model.MeowInPagePurchaseErrorType
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.dialog.SubscriptionAlertDialogFactory
import tv.twitch.android.shared.subscriptions.experiments.GiftSubModalSkuOptimizationExperiment
import tv.twitch.android.shared.subscriptions.gift.CommunityGiftSubscriptionFetcher
import tv.twitch.android.shared.subscriptions.models.gifts.CommunityGiftBundleResponse
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPage
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPageEvent
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter.ViewStyle
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerStyledPagePresenter
import tv.twitch.android.shared.subscriptions.pub.models.CommunityGiftBundleModel
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftType
import tv.twitch.android.shared.subscriptions.purchasers.GiftSubscriptionPurchaseEvent
import tv.twitch.android.shared.subscriptions.purchasers.GiftSubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.purchasers.SubscriptionPurchaseResponse
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.Logger

/**
 * Besides its own state machine, it implements SubscriptionPage so a pager can read its page
 * events, and SubscriptionPagerStyledPagePresenter so the pager can push a view style into it.
 */
class MeowCommunityGiftSubscriptionPresenter @Inject constructor(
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
    private val theatrePrefs: TheatreLayoutPreferences,
    private val meowSubsExperiment: MeowSubsExperiment,
    private val experience: Experience,
    private val webViewRouter: WebViewRouter,
    private val savantValueProvider: SavantValueProvider
) : RxPresenter<MeowCommunityGiftSubscriptionPresenter.State, MeowCommunityGiftSubscriptionViewDelegate>(),
    SubscriptionPage, SubscriptionPagerStyledPagePresenter {

    /**
     * Every subtype carries viewStyle and isCurrentPageInPager, so both survive moves between
     * Initialized, Loaded and Error. All states report to availability tracking as
     * CommunitySubGifting, with Loaded counted as available and Error as unavailable.
     */
    sealed class State : PresenterState, ViewDelegateState, AvailabilityTrackable {
        abstract val viewStyle: SubscriptionPagerPresenter.ViewStyle
        abstract val isCurrentPageInPager: Boolean

        /**
         * Changes only the pager flag and keeps the concrete subtype and all other fields. The
         * when is exhaustive, so a new State subtype needs a branch here.
         */
        fun copyState(isCurrentPageInPager: Boolean) = when (this) {
            is Initialized -> copy(isCurrentPageInPager = isCurrentPageInPager)
            is Loaded -> copy(isCurrentPageInPager = isCurrentPageInPager)
            is Error -> copy(isCurrentPageInPager = isCurrentPageInPager)
        }

        /**
         * The state machine starts here with the DEFAULT style and the page marked as current,
         * before any fetch result exists.
         */
        data class Initialized(
            override val viewStyle: ViewStyle,
            override val isCurrentPageInPager: Boolean
        ) : State()

        /**
         * availableGifts holds every fetched bundle, while displayedGifts is the
         * experiment-filtered and possibly reversed list that is shown. The strings are resolved
         * once, when this state is built.
         */
        data class Loaded(
            override val viewStyle: ViewStyle,
            override val isCurrentPageInPager: Boolean,
            val channelId: Int,
            val channelDisplayName: String,
            val availableGifts: List<CommunityGiftBundleModel>,
            val displayedGifts: List<CommunityGiftBundleModel>,
            val emoteCount: Int,
            val allowAnimations: Boolean,
            val isAnonymousGiftOptionSelected: Boolean,
            val giftDescriptionString: String,
            val anonymousGiftingString: String,
            val showSubtemberBanner: Boolean,
            val giftSkuBeingPurchased: String? // If not null, we've triggered the purchase flow and are waiting for callbacks.
        ) : State(), AvailableState {
            /**
             * The anonymous toggle is offered only in the DEFAULT style. As a body property it is
             * left out of equals and copy, and each copy recomputes it from viewStyle.
             */
            val isAnonymousGiftOptionAvailable = viewStyle == ViewStyle.DEFAULT
        }

        /**
         * reason is null when the error response or exception carried no message.
         */
        data class Error(
            override val viewStyle: ViewStyle,
            override val isCurrentPageInPager: Boolean,
            override val reason: String?
        ) : State(), UnavailableState

        override val component: AvailabilityComponent
            get() = AvailabilityComponent.CommunitySubGifting
    }

    /**
     * Inputs to the state machine. Those under View come from the view delegate through attach;
     * the rest come from this presenter's own callbacks.
     */
    sealed class Event : StateUpdateEvent {
        /**
         * Carries the channel from bind so the later loaded event can store it alongside the
         * bundles.
         */
        data class FetchGiftSubscriptionsRequested(val channelId: Int, val channelDisplayName: String) : Event()
        data class GiftSubscriptionsLoaded(val channelId: Int, val channelDisplayName: String, val gifts: List<CommunityGiftBundleModel>, val emoteCount: Int) : Event()
        data class Error(val reason: String?) : Event()
        data class ViewStyleChanged(val viewStyle: ViewStyle) : Event()
        data class IsCurrentPageInPagerUpdated(val isCurrentPageInPager: Boolean) : Event()
        data class StartedPurchase(val giftSku: String) : Event()
        data class PurchaseFailedFromInPageError(val errorType: MeowInPagePurchaseErrorType) : Event()
        object UserCancelledPurchase : Event()
        object CompletedPurchase : Event()
        sealed class View : Event(), ViewDelegateEvent {
            data class GiftAnonymouslyOptionToggled(val isSelected: Boolean) : Event.View()
            data class GiftRowClicked(val gift: CommunityGiftBundleModel, val buttonStringRes: StringResource) : Event.View()
            object SubtemberLearnMoreClicked : Event.View()
            object TermsOfSaleClicked : Event.View()
        }
    }

    /**
     * Side effects chosen by stateUpdater and run by actionHandler. None of them returns a state;
     * their results come back as new Events.
     */
    sealed class Action : PresenterAction {
        data class FetchGiftSubscriptions(val channelId: Int, val channelDisplayName: String) : Action()
        data class TrackProductLoadedEvents(val productType: CommerceProductType, val gifts: List<CommunityGiftBundleModel>) : Action()
        data class StartPurchaseTrackingAndPurchaseCommunityGift(val gift: CommunityGiftBundleModel, val isAnonymousGiftOptionSelected: Boolean, val buttonStringRes: StringResource) : Action()
        data class TrackProductLoadErrorEvent(val productType: CommerceProductType, val failureReason: String?) : Action()
        object MaybeSkipCommerceTooltip: Action()
        object SubtemberLearnMoreClicked : Action()
        object TermsOfSaleClicked : Action()
    }

    /**
     * Holds the purchase requirements check started by the latest gift row click.
     */
    private var purchaseCheckerDisposable: Disposable? by AutoDisposeProperty()

    /**
     * The only place where state changes. stateUpdater only builds the next state and any Action,
     * and every side effect happens in actionHandler.
     */
    private val stateMachine =
        StateMachine<State, Event, Action>(

            initialState = State.Initialized(ViewStyle.DEFAULT, true),
            actionHandler = {
                when (it) {
                    is Action.FetchGiftSubscriptions -> fetchGiftSubscriptions(it.channelId, it.channelDisplayName)
                    is Action.StartPurchaseTrackingAndPurchaseCommunityGift -> {
                        // Tracking starts before the requirements check, so the product is
                        // recorded as started before it is known whether the check goes on to
                        // purchase.
                        startProductTracking(it.gift, it.buttonStringRes)
                        // The purchase runs from the checker's callback for CommunityGift, so the
                        // store flow is attempted only when that callback fires.
                        purchaseCheckerDisposable = purchaseRequirementsChecker.checkRequirements(
                            CommerceProductType.CommunityGift
                        ) {
                            purchase(it.gift, it.isAnonymousGiftOptionSelected)
                        }
                    }
                    is Action.TrackProductLoadedEvents -> trackProductLoaded(it.gifts)
                    is Action.TrackProductLoadErrorEvent -> purchaseTracker.trackProductLoadErrorEvent(
                        it.productType,
                        it.failureReason
                    )
                    // The tooltip preference is set the first time gifts load; later loads find it
                    // already true and leave it alone.
                    Action.MaybeSkipCommerceTooltip -> if (!theatrePrefs.giftSubsTooltipShown) {
                        theatrePrefs.giftSubsTooltipShown = true
                    }
                    Action.TermsOfSaleClicked -> directToWebViewForTos()
                    Action.SubtemberLearnMoreClicked -> directToSubtemberTos()
                }
            },
            stateUpdater = { state, event ->
                when (event) {
                    is Event.FetchGiftSubscriptionsRequested -> state + Action.FetchGiftSubscriptions(event.channelId, event.channelDisplayName)
                    is Event.GiftSubscriptionsLoaded -> enterLoadedState(state, event) + Action.TrackProductLoadedEvents(CommerceProductType.CommunityGift, event.gifts) + Action.MaybeSkipCommerceTooltip
                    is Event.Error -> State.Error(state.viewStyle, state.isCurrentPageInPager, event.reason) + Action.TrackProductLoadErrorEvent(CommerceProductType.CommunityGift, event.reason)
                    is Event.View.GiftAnonymouslyOptionToggled -> noAction(
                        when (state) {
                            is State.Initialized -> state
                            is State.Loaded -> state.copy(isAnonymousGiftOptionSelected = event.isSelected)
                            is State.Error -> state
                        }
                    )
                    is Event.ViewStyleChanged -> noAction(updateViewStyleAndDisplayGift(state, event.viewStyle))
                    is Event.IsCurrentPageInPagerUpdated -> noAction(state.copyState(event.isCurrentPageInPager))
                    is Event.View.GiftRowClicked -> {
                        // A click only counts in Loaded, because the anonymous choice it passes on
                        // lives there. In Initialized or Error the click is dropped with no
                        // action.
                        when (state) {
                            is State.Error -> noAction(state)
                            is State.Initialized -> noAction(state)
                            is State.Loaded ->
                                state + Action.StartPurchaseTrackingAndPurchaseCommunityGift(
                                    event.gift,
                                    state.isAnonymousGiftOptionSelected,
                                    event.buttonStringRes
                                )
                        }
                    }
                    is Event.StartedPurchase -> {
                        // Records the SKU whose Google Play flow opened. Outside Loaded the event
                        // is ignored.
                        when (state) {
                            is State.Error -> noAction(state)
                            is State.Initialized -> noAction(state)
                            is State.Loaded -> noAction(state.copy(giftSkuBeingPurchased = event.giftSku))
                        }
                    }
                    // Cancel, in-page failure and completion all end the pending purchase by
                    // clearing giftSkuBeingPurchased. That is the only state change these events
                    // make.
                    Event.UserCancelledPurchase,
                    is Event.PurchaseFailedFromInPageError,
                    Event.CompletedPurchase -> {
                        when (state) {
                            is State.Error -> noAction(state)
                            is State.Initialized -> noAction(state)
                            is State.Loaded -> noAction(state.copy(giftSkuBeingPurchased = null))
                        }
                    }
                    // Each button becomes an Action, so the web view opens from actionHandler
                    // rather than inside the state updater.
                    Event.View.TermsOfSaleClicked -> state + Action.TermsOfSaleClicked
                    Event.View.SubtemberLearnMoreClicked -> state + Action.SubtemberLearnMoreClicked
                }
            }
        )

    init {
        registerAvailabilityTracker(availabilityTracker)
        // The state machine is registered before the subscriptions below, which push events into
        // it.
        registerStateMachine(stateMachine)
        // distinctUntilChanged skips rendering when an event leaves the state equal. For example,
        // toggling the anonymous option in Error returns the same state and causes no render.
        directSubscribe(viewAndStateObserver().distinctUntilChanged()) { (view, state) ->
            view.render(state)
        }
        // Purchase outcomes reach this page only through this observer and the billing updates
        // below.
        directSubscribe(giftSubscriptionPurchaser.purchaseEventObserver) { handlePurchaseEvent(it) }
        observeGooglePlayPurchaseUpdates()
    }

    /**
     * Animations need both the experiment and the device setting. The value is read each time a
     * Loaded state is built, so a reload picks up a changed setting.
     */
    private fun allowAnimations() =
        meowSubsExperiment.allowAnimations() &&
                experience.areDeviceAnimationsEnabled(activity)

    /**
     * Opens the terms of sale web page with its title. Unlike directToWebViewForTos, it records no
     * tracking event.
     */
    private fun directToSubtemberTos() {
        webViewRouter.showWebViewActivity(
            activity,
            R.string.subscription_terms_of_sale_url,
            StringsR.string.subscription_terms_of_sale
        )
    }

    private fun directToWebViewForTos() {
        webViewRouter.showWebViewActivity(
            activity,
            R.string.subscription_terms_of_sale_url,
            StringsR.string.subscription_terms_of_sale
        )
        // Tracking follows the navigation call and uses the CommunityGift product type, as the
        // other tracking calls here do.
        purchaseTracker.trackTermsOfSaleClickedEvent(CommerceProductType.CommunityGift)
    }

    /**
     * Builds Loaded from a fetch result. Coming from Initialized or Error, the anonymous choice
     * starts false; a reload from Loaded keeps the user's choice. Both paths keep viewStyle and
     * the pager flag and reset giftSkuBeingPurchased to null.
     */
    private fun enterLoadedState(
        currentState: State,
        event: Event.GiftSubscriptionsLoaded
    ): State.Loaded {
        // Filtering comes first, so the description's quantity is taken from what is shown rather
        // than from every bundle.
        val displayedGifts = getDisplayedGifts(event.gifts)

        // Only ParseException is caught. A malformed date is logged and treated as no end date,
        // which hides the banner instead of failing the load.
        val subtemberEndDate = try {
            CoreDateUtil().parseRFC3339FormatDateString(savantValueProvider.getSubtemberGiftMatchingEndDate())
        } catch (e: ParseException) {
            Logger.e("failed to parse subtember gift matching end date from savant")
            null
        }
        // The banner needs matching enabled, a parsed end date, and that date still in the future.
        // For example, an end date in the past hides it even when matching is on.
        val shouldShowSubtemberBanner = savantValueProvider.isSubtemberGiftMatchingEnabled() && subtemberEndDate != null && DateUtil.isDateInFuture(subtemberEndDate)

        return when (currentState) {
            is State.Initialized, is State.Error ->
                State.Loaded(
                    viewStyle = currentState.viewStyle,
                    isCurrentPageInPager = currentState.isCurrentPageInPager,
                    channelId = event.channelId,
                    channelDisplayName = event.channelDisplayName,
                    availableGifts = event.gifts,
                    displayedGifts = displayedGifts,
                    emoteCount = event.emoteCount,
                    allowAnimations = allowAnimations(),
                    isAnonymousGiftOptionSelected = false,
                    giftDescriptionString = getGiftDescriptionString(
                        displayedGifts,
                        event.channelDisplayName
                    ),
                    anonymousGiftingString = getAnonymousGiftingString(),
                    showSubtemberBanner = shouldShowSubtemberBanner,
                    giftSkuBeingPurchased = null
                )
            is State.Loaded -> {
                State.Loaded(
                    viewStyle = currentState.viewStyle,
                    isCurrentPageInPager = currentState.isCurrentPageInPager,
                    channelId = event.channelId,
                    channelDisplayName = event.channelDisplayName,
                    availableGifts = event.gifts,
                    displayedGifts = displayedGifts,
                    emoteCount = event.emoteCount,
                    allowAnimations = allowAnimations(),
                    isAnonymousGiftOptionSelected = currentState.isAnonymousGiftOptionSelected,
                    giftDescriptionString = getGiftDescriptionString(
                        displayedGifts,
                        event.channelDisplayName
                    ),
                    anonymousGiftingString = getAnonymousGiftingString(),
                    showSubtemberBanner = shouldShowSubtemberBanner,
                    giftSkuBeingPurchased = null
                )
            }
        }
    }

    /**
     * Reports back only through events. A Success response becomes GiftSubscriptionsLoaded with
     * the channel data passed in. An Error response becomes Event.Error with its reason. A thrown
     * error is logged as non-fatal and then becomes Event.Error with its localized message.
     */
    private fun fetchGiftSubscriptions(channelId: Int, channelDisplayName: String) {
        asyncSubscribe(
            maybe = fetcher.fetch(channelId),
            onSuccess = { response ->
                stateMachine.pushEvent(
                    when (response) {
                        is CommunityGiftBundleResponse.Success -> Event.GiftSubscriptionsLoaded(
                            channelId,
                            channelDisplayName,
                            response.bundles,
                            response.emoteCount
                        )
                        is CommunityGiftBundleResponse.Error -> Event.Error(response.reason)
                    }
                )
            },
            onError = {
                crashReporter.logNonFatalException(it, R.string.failed_to_fetch_community_gifts)
                stateMachine.pushEvent(Event.Error(it.localizedMessage))
            }
        )
    }

    /**
     * Resolved from resources each time a Loaded state is built.
     */
    private fun getAnonymousGiftingString(): String {
        return activity.resources.getString(
            StringsR.string.sub_gift_anonymous
        )
    }

    /**
     * Applies the SKU experiment variant: bundles of quantity 2 or 5 are removed unless the
     * variant allows them, and the list may then be reversed. For example, quantities 1, 2, 5, 10
     * with neither SKU allowed and reverse on become 10, 1.
     */
    private fun getDisplayedGifts(gifts: List<CommunityGiftBundleModel>): List<CommunityGiftBundleModel> {
        val variant = giftSubModalSkuOptimizationExperiment.getEnabledVariant()

        var result = gifts
        if (!variant.shouldDisplay2GiftsSku) {
            result = result.filter { it.displayOffer.quantity != 2 }
        }
        if (!variant.shouldDisplay5GiftsSku) {
            result = result.filter { it.displayOffer.quantity != 5 }
        }
        if (variant.shouldDisplayInReverseOrder) {
            result = result.reversed()
        }

        return result
    }

    private fun getGiftDescriptionString(
        displayedGifts: List<CommunityGiftBundleModel>,
        channelDisplayName: String
    ): String {
        // Pick the max number of gift subs shown in the carousel as the quantity used for pluralization
        val maxQuantity = displayedGifts.mapNotNull { it.displayOffer.quantity }.maxOrNull() ?: 0

        // The largest displayed quantity picks the plural form and also fills the numeric
        // argument; for example, bundles of 1, 5 and 10 give 10. An empty list gives 0.
        return activity.resources.getQuantityString(
            StringsR.plurals.meow_community_gift_description,
            maxQuantity,
            maxQuantity,
            channelDisplayName
        )
    }

    /**
     * Maps purchaser callbacks to state events and pager page events. Payment success ends the
     * pending purchase and tells the pager. Verification completion only notifies the pager.
     * Verification failure and payment errors show the generic error dialog.
     */
    private fun handlePurchaseEvent(event: GiftSubscriptionPurchaseEvent) {
        when (event) {
            is GiftSubscriptionPurchaseEvent.OnProcessAndroidPaymentSuccess -> {
                stateMachine.pushEvent(Event.CompletedPurchase)
                pageEventDispatcher.pushEvent(SubscriptionPageEvent.ProcessAndroidPaymentSucceeded(event.channelDisplayName, event.productType, event.quantity))
            }
            is GiftSubscriptionPurchaseEvent.OnVerificationCompleted -> {
                val pageEvent = when (event.giftType) {
                    // A missing quantity is reported as one gift. Gift types other than Community
                    // and Standard produce no page event.
                    GiftType.Community -> SubscriptionPageEvent.CommunityGiftSubscriptionPurchased(event.quantity ?: 1)
                    GiftType.Standard -> SubscriptionPageEvent.StandardGiftSubscriptionPurchased(event.recipientDisplayName)
                    else -> null
                }
                pageEvent?.let(pageEventDispatcher::pushEvent)
            }
            is GiftSubscriptionPurchaseEvent.OnVerificationFailed -> dialogFactory.createUnexpectedErrorDialog(activity).show()
            is GiftSubscriptionPurchaseEvent.OnVerificationStarted -> { }
            // Payment processing errors both clear the pending SKU and show the generic error
            // dialog.
            GiftSubscriptionPurchaseEvent.OnProcessAndroidPaymentError -> {
                stateMachine.pushEvent(Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_IN_PROCESS_ANDROID_PAYMENT))
                dialogFactory.createUnexpectedErrorDialog(activity).show()
            }
        }
    }

    /**
     * Only Canceled and Error change anything: both end the pending purchase, and Error also shows
     * a dialog. Pending and Updated leave state alone, and the stream's own error handler does
     * nothing.
     */
    private fun observeGooglePlayPurchaseUpdates() {
        directSubscribe(
            giftSubscriptionPurchaser.observeGooglePlayPurchaseUpdates(),
            { purchasesUpdate ->
                when (purchasesUpdate) {
                    RxBillingClient.PurchasesUpdate.Canceled -> {
                        stateMachine.pushEvent(Event.UserCancelledPurchase)
                    }
                    is RxBillingClient.PurchasesUpdate.Error -> {
                        dialogFactory.createUnexpectedErrorDialog(activity).show()
                        stateMachine.pushEvent(Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_IN_GOOGLE_PLAY))
                    }
                    RxBillingClient.PurchasesUpdate.Pending -> { /* no-op */ }
                    is RxBillingClient.PurchasesUpdate.Updated -> { /* no-op */ }
                }
            },
            { }
        )
    }

    /**
     * Checks eligibility locally, then asks the purchaser to open the store flow. On Success it
     * records the SKU in flight and tells the pager the Google Play flow is starting. An
     * ineligible or unexpected response, or a stream error, is reported as
     * ERROR_OPENING_GOOGLE_PLAY and shows the matching dialog.
     */
    internal fun purchase(gift: CommunityGiftBundleModel, isAnonymouslyGifting: Boolean) {
        // An ungiftable bundle shows the ineligible dialog without pushing any state event, so
        // giftSkuBeingPurchased stays as it was.
        if (!gift.canCommunityGift) {
            dialogFactory.createIneligibleGiftDialog(activity).show()
            return
        }

        asyncSubscribe(
            giftSubscriptionPurchaser.purchase(
                activity,
                gift.giftProduct,
                gift.displayOffer,
                isAnonymouslyGifting
            ),
            onSuccess = {
                when (it) {
                    SubscriptionPurchaseResponse.Success -> {
                        stateMachine.pushEvent(Event.StartedPurchase(gift.displayOffer.sku))
                        pageEventDispatcher.pushEvent(SubscriptionPageEvent.EnteringGooglePlayPurchaseFlow)
                    }
                    is SubscriptionPurchaseResponse.Error.Ineligible -> {
                        stateMachine.pushEvent(Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_OPENING_GOOGLE_PLAY))
                        dialogFactory.createIneligibleGiftDialog(activity).show()
                    }
                    is SubscriptionPurchaseResponse.Error.UnexpectedError -> {
                        stateMachine.pushEvent(Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_OPENING_GOOGLE_PLAY))
                        dialogFactory.createUnexpectedErrorDialog(activity).show()
                    }
                }
            },
            onError = {
                stateMachine.pushEvent(Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_OPENING_GOOGLE_PLAY))
                dialogFactory.createUnexpectedErrorDialog(activity).show()
            }
        )
    }

    /**
     * Tracks the bundle's price, product id and shown quantity, together with the label resource
     * of the button that was clicked.
     */
    private fun startProductTracking(
        item: CommunityGiftBundleModel,
        buttonStringRes: StringResource
    ) {
        purchaseTracker.startProductTracking(
            productData = item.price.skuPrice.toCommerceProductTrackingData(
                productId = item.giftProduct.productId,
                quantity = item.displayOffer.quantity
            ),
            productType = CommerceProductType.CommunityGift,
            resource = buttonStringRes
        )
    }

    /**
     * Receives event.gifts from the state updater, so it reports every fetched bundle, not only
     * the displayed ones.
     */
    private fun trackProductLoaded(loadedProducts: List<CommunityGiftBundleModel>) {
        purchaseTracker.trackProductLoadedEvents(
            productType = CommerceProductType.CommunityGift,
            productDataList = loadedProducts.map {
                it.price.skuPrice.toCommerceProductTrackingData(
                    productId = it.giftProduct.productId,
                    quantity = it.displayOffer.quantity
                )
            }
        )
    }

    /**
     * Only viewStyle changes. For Loaded, copy recomputes isAnonymousGiftOptionAvailable, so
     * leaving DEFAULT hides the toggle while isAnonymousGiftOptionSelected keeps its value.
     */
    private fun updateViewStyleAndDisplayGift(currentState: State, viewStyle: ViewStyle) =
        when (currentState) {
            is State.Initialized -> currentState.copy(
                viewStyle = viewStyle
            )
            is State.Loaded -> currentState.copy(
                viewStyle = viewStyle
            )
            is State.Error -> currentState.copy(
                viewStyle = viewStyle
            )
        }

    /**
     * The fetch waits for the first time the presenter is both active and attached, so binding
     * before a view exists does not load early. The view style is pushed at once and applies to
     * whatever state is current.
     */
    fun bind(channelId: Int, channelDisplayName: String, viewStyle: ViewStyle) {
        directSubscribe(
            onActiveAndAttachedObservable().firstActiveAndAttached()) {
            stateMachine.pushEvent(Event.FetchGiftSubscriptionsRequested(channelId, channelDisplayName))
        }
        stateMachine.pushEvent(Event.ViewStyleChanged(viewStyle))
    }

    /**
     * The pager flag follows the lifecycle: true while active, false while inactive.
     */
    override fun onActive() {
        super.onActive()
        stateMachine.pushEvent(Event.IsCurrentPageInPagerUpdated(true))
    }

    override fun onInactive() {
        super.onInactive()
        stateMachine.pushEvent(Event.IsCurrentPageInPagerUpdated(false))
    }

    /**
     * Gives the pager the page events this presenter pushes, such as payment success or entering
     * the Google Play flow.
     */
    override fun pageEventObserver(): Flowable<SubscriptionPageEvent> {
        return pageEventDispatcher.eventObserver()
    }

    /**
     * A style pushed by the pager goes through the same event that bind uses.
     */
    override fun setViewStyle(viewStyle: ViewStyle) {
        stateMachine.pushEvent(Event.ViewStyleChanged(viewStyle))
    }

    override fun attach(viewDelegate: MeowCommunityGiftSubscriptionViewDelegate) {
        super.attach(viewDelegate)
        // View events are forwarded into the state machine until the view detaches, so a view that
        // attaches again gets a fresh subscription.
        directSubscribe(viewEventObserver(), DisposeOn.VIEW_DETACHED) {
            stateMachine.pushEvent(it)
        }
    }
}
