/*
 * Runs the Turbo subscription screen. It loads the product, shows a subscribed, unsubscribed,
 * ineligible or error state, starts Google Play checkout, cancels subscriptions and records
 * analytics. View clicks, fetch results, cancel responses and purchaser payment events all become
 * Events pushed into one StateMachine. Its stateUpdater maps the current State and each Event to a
 * new State plus Actions. Its actionHandler performs those Actions, and the async work they start
 * pushes further Events back in. The machine must be registered in init before any event is
 * pushed, and the first fetch waits until the presenter is active and attached.
 */
package tv.twitch.android.shared.turbo

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.Date
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.firstActiveAndAttached
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.commerce.TurboPurchaseScreen
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackable
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.analytics.availability.AvailableState
import tv.twitch.android.shared.analytics.availability.UnavailableState
import tv.twitch.android.shared.analytics.availability.registerAvailabilityTracker
import tv.twitch.android.shared.billing.models.BillingException
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.billing.purchase.GooglePurchaseRequirementsChecker
import tv.twitch.android.shared.purchaser.billing.OfferPurchaser
import tv.twitch.android.shared.purchaser.db.OfferPurchaseEntity
import tv.twitch.android.shared.purchaser.model.TwitchGoogleOffer
import tv.twitch.android.shared.purchaser.model.toCommerceProductTrackingData
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.pub.SubscriptionApi
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionCancelResponse
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionPlatform
import tv.twitch.android.shared.subscriptions.pub.turbo.TurboSubscriptionProduct
import tv.twitch.android.shared.turbo.benefit.TurboBenefitsAdapterBinder
import tv.twitch.android.shared.turbo.data.TurboSubscriptionProductFetcher
import tv.twitch.android.shared.turbo.menu.TurboTracker
import tv.twitch.android.shared.turbo.model.TurboSubscriptionProductResponse
import tv.twitch.android.shared.ui.inapp.notification.SnackbarPresenter
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.mainThread

/**
 * Fields marked internal are read by OpenHelpPageAction(this) and other same-module code.
 * availabilityTracker is only used during init, so it is a plain constructor parameter.
 */
class TurboSubscriptionPresenter @Inject constructor(
    internal val activity: FragmentActivity,
    private val benefitsAdapter: TurboBenefitsAdapterBinder,
    internal val browserRouter: BrowserRouter,
    private val subscriptionApi: SubscriptionApi,
    private val accountManager: TwitchAccountManager,
    private val alertDialogFactory: TurboAlertDialogFactory,
    private val fetcher: TurboSubscriptionProductFetcher,
    private val webViewRouter: WebViewRouter,
    private val purchaser: OfferPurchaser,
    private val googlePurchaseRequirementsChecker: GooglePurchaseRequirementsChecker,
    private val snackbarPresenter: SnackbarPresenter,
    internal val purchaseTracker: CommercePurchaseTracker,
    internal val turboPurchaseScreen: TurboPurchaseScreen,
    internal val turboTracker: TurboTracker,
    availabilityTracker: AvailabilityTracker,
    private val externalEventDispatcher: EventDispatcher<TurboEvent>,
    private val experience: Experience
) : RxPresenter<TurboSubscriptionPresenter.State, TurboSubscriptionViewDelegate>() {
    /**
     * Holds the disposable from the Google purchase requirements check; each call to
     * initiateCheckout reassigns it.
     */
    private var purchasePreconditionDisposable: Disposable? by AutoDisposeProperty()

    /**
     * The actionHandler is the only place side effects run. The stateUpdater only builds the next
     * State and lists the Actions to perform, so each transition can be read from the when below.
     */
    internal val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State.Init(experience.isPortraitMode(activity)),
        actionHandler = { action ->
            when (action) {
                is Action.FetchTurboProduct -> {
                    // The reason travels with the fetch so the tracking helpers can decide what to
                    // record once the response arrives.
                    fetchTurboProduct(action.reason)
                }
                is Action.InitiateCheckout -> {
                    // The button's string resource is passed on so purchase tracking can record
                    // which button started checkout.
                    initiateCheckout(action.offer, action.buttonStringResource)
                }
                // Uses the shared success string from the core strings module, not a
                // Turbo-specific one.
                Action.ShowPurchaseSuccessSnackbar -> {
                    snackbarPresenter.showSnackbar(
                        activity,
                        StringResource.fromStringId(tv.twitch.android.core.strings.R.string.successful_subscription_purchase)
                    )
                }
                is Action.CancelSubscription -> {
                    // Only reached when both the benefit originId and endsAt were present, as
                    // checked in the CancelSubscriptionClicked branch.
                    cancelSubscription(action.originId, action.benefitEndDate)
                }
                is Action.ShowCancelSuccessDialog -> {
                    // The end date is shown in the success dialog so the user knows how long Turbo
                    // stays active.
                    showCancelSuccessDialog(action.benefitEndDate)
                }
                is Action.ShowUnexpectedErrorDialog -> {
                    // OpenHelpPageAction gets this presenter so it can use its internal activity
                    // and browserRouter.
                    val errorDialog = alertDialogFactory.createUnexpectedErrorDialog(activity, OpenHelpPageAction(this))
                    errorDialog.show()
                }
                // Used when the user taps the terms-of-sale link.
                Action.ShowTermsOfSaleWebView -> showTermsOfSaleWebView()
                is Action.EmitTurboEvent -> externalEventDispatcher.pushEvent(action.event)
                // Rebinds every benefit row after a rotation so layouts that depend on orientation
                // are redrawn.
                Action.ConfigurationUpdated -> benefitsAdapter.adapter.notifyDataSetChanged()
            }
        },
        stateUpdater = { state, event ->
            val isDialogView = turboPurchaseScreen == TurboPurchaseScreen.THEATRE_UPSELL
            val isPortraitMode = experience.isPortraitMode(activity)
            return@StateMachine when (event) {
                is Event.FetchRequested -> {
                    // A FetchRequested event always counts as the initial fetch; retries and
                    // refreshes after purchase or cancel push FetchTurboProduct with their own
                    // reasons instead.
                    val fetchReason = FetchReason.InitialFetch
                    state.plus(Action.FetchTurboProduct(fetchReason))
                }
                is Event.OnFetchSuccess -> {
                    // Every fetch result replaces the whole State, so whatever was shown before is
                    // discarded.
                    val newState = when (event.response) {
                        is TurboSubscriptionProductResponse.Subscribed -> {
                            State.Subscribed(
                                event.response.twitchProduct,
                                getSubscribedViewState(event.response.twitchProduct.benefit),
                                isDialogView,
                                isPortraitMode
                            )
                        }
                        is TurboSubscriptionProductResponse.Unsubscribed -> {
                            // isPurchaseProcessing is kept only when the previous state was
                            // already Unsubscribed, so a refetch during checkout keeps the
                            // processing UI. isBenefitViewExpanded always resets to false (the
                            // literal below).
                            State.Unsubscribed(
                                event.response.twitchProduct,
                                event.response.twitchGoogleOffer,
                                (state as? State.Unsubscribed)?.isPurchaseProcessing == true,
                                isDialogView,
                                false,
                                isPortraitMode
                            )
                        }
                        is TurboSubscriptionProductResponse.Error -> {
                            // The response's own error message becomes the State's availability
                            // reason.
                            State.Error(event.response.errorMessage, isDialogView, isPortraitMode)
                        }
                        is TurboSubscriptionProductResponse.UnsubscribedAndIneligible -> {
                            // The product is kept here, unlike the billing-unavailable case below,
                            // which has none.
                            State.Ineligible(
                                IneligibleReason.USER_INELIGIBLE,
                                event.response.twitchProduct,
                                isDialogView,
                                isPortraitMode
                            )
                        }
                    }
                    newState.noAction()
                }
                is Event.OnFetchError -> {
                    // A billing-unavailable failure is shown as ineligible, with no product,
                    // rather than as an error screen with retry.
                    val newState = if (event.error is BillingException.UnavailableBillingException) {
                        State.Ineligible(IneligibleReason.BILLING_UNAVAILABLE, null, isDialogView, isPortraitMode)
                    } else {
                        // For example, an IOException with message "timeout" gives the reason
                        // "IOException: timeout".
                        State.Error(
                            "${event.error::class.java.simpleName}: ${event.error.message}",
                            isDialogView,
                            isPortraitMode
                        )
                    }
                    newState.noAction()
                }
                is Event.View.PurchaseButtonClicked -> {
                    // Clicks outside the Unsubscribed state are ignored, because only that state
                    // holds an offer to buy.
                    if (state is State.Unsubscribed) {
                        state.plus(Action.InitiateCheckout(state.offer, event.buttonStringResource))
                    } else {
                        state.noAction()
                    }
                }
                is Event.ProcessPaymentEventReceived -> {
                    // Payment events are applied only while Unsubscribed. The observer already
                    // filtered them down to Turbo purchases.
                    if (state is State.Unsubscribed) {
                        when (event.processPaymentEvent) {
                            is OfferPurchaser.ProcessPaymentEvent.Initiated -> {
                                // Marks checkout as running. Completed below does not clear this
                                // flag. A later refetch replaces the state, and still carries the
                                // flag over if the result is Unsubscribed.
                                state.copy(isPurchaseProcessing = true).noAction()
                            }
                            is OfferPurchaser.ProcessPaymentEvent.Completed -> {
                                // A fulfilled purchase in the theatre upsell dialog shows the
                                // snackbar and asks the host to close, with no refetch. On a full
                                // screen it refetches first with AfterPurchase and then shows the
                                // snackbar.
                                if (event.processPaymentEvent.purchaseVerificationStatus is PurchaseVerificationStatus.Fulfilled) {
                                    if (isDialogView) {
                                        state.plus(Action.ShowPurchaseSuccessSnackbar)
                                            .plus(Action.EmitTurboEvent(TurboEvent.CloseRequested))
                                    } else {
                                        state.plus(Action.FetchTurboProduct(FetchReason.AfterPurchase))
                                            .plus(Action.ShowPurchaseSuccessSnackbar)
                                    }
                                } else {
                                    // An unfulfilled result only refetches, so the screen shows
                                    // whatever state the backend now reports, with no success
                                    // message.
                                    state.plus(Action.FetchTurboProduct(FetchReason.AfterPurchase))
                                }
                            }
                        }
                    } else {
                        state.noAction()
                    }
                }
                is Event.View.CancelSubscriptionClicked -> {
                    if (state is State.Subscribed) {
                        // The lambda runs with both originId and endsAt as non-null values. A null
                        // result falls through to the error dialog on the next line.
                        val action: StateAndAction<State, Action>? = NullableUtils.ifNotNull(
                            state.product.benefit?.originId,
                            state.product.benefit?.endsAt
                        ) { originId, benefitEndDate ->
                            state.plus(Action.CancelSubscription(originId, benefitEndDate))
                        }
                        action ?: state.plus(Action.ShowUnexpectedErrorDialog)
                    } else {
                        // A cancel tap while not Subscribed is treated as unexpected and shows the
                        // error dialog.
                        state.plus(Action.ShowUnexpectedErrorDialog)
                    }
                }
                is Event.CancelSubscriptionInitiated -> {
                    if (state is State.Subscribed) {
                        // Pushed from the confirmation dialog before the API call, so the
                        // in-progress view shows while the request runs.
                        state.copy(viewState = SubscribedViewState.CancellationInProgress).noAction()
                    } else {
                        state.noAction()
                    }
                }
                is Event.CancelSubscriptionResponseReceived -> {
                    // This is handled in any current State. Both outcomes refetch with
                    // AfterCancel, which tracks neither product load nor page view, so the screen
                    // shows the real post-cancel state.
                    when (event.response) {
                        is SubscriptionCancelResponse.Success -> {
                            state.plus(Action.ShowCancelSuccessDialog(event.benefitEndDate))
                                .plus(Action.FetchTurboProduct(FetchReason.AfterCancel))
                        }
                        is SubscriptionCancelResponse.Failure -> {
                            // Network errors also arrive here, converted to Failure in
                            // cancelSubscription.
                            state.plus(Action.ShowUnexpectedErrorDialog)
                                .plus(Action.FetchTurboProduct(FetchReason.AfterCancel))
                        }
                    }
                }
                is Event.View.ErrorRetryButtonClicked -> {
                    // Resets to Init so the error screen is replaced while loading. RetryOnError
                    // tracks like an initial fetch.
                    State.Init(isPortraitMode)
                        .plus(Action.FetchTurboProduct(FetchReason.RetryOnError))
                }
                is Event.View.CloseButtonClicked -> {
                    // Closing is left to the host, which listens on eventObserver.
                    state.plus(Action.EmitTurboEvent(TurboEvent.CloseRequested))
                }
                is Event.View.TermsOfSaleClicked -> { state.plus(Action.ShowTermsOfSaleWebView) }
                is Event.ConfigurationUpdated -> {
                    // Every State variant is a data class with its own isPortraitMode, so each
                    // needs its own copy call. The when must stay exhaustive when a State is
                    // added.
                    val newState = when (state) {
                        is State.Unsubscribed -> {
                            state.copy(isPortraitMode = isPortraitMode)
                        }
                        is State.Subscribed -> {
                            state.copy(isPortraitMode = isPortraitMode)
                        }
                        is State.Error -> {
                            state.copy(isPortraitMode = isPortraitMode)
                        }
                        is State.Ineligible -> {
                            state.copy(isPortraitMode = isPortraitMode)
                        }
                        is State.Init -> {
                            state.copy(isPortraitMode = isPortraitMode)
                        }
                    }

                    // The action triggers the adapter refresh even when the orientation value did
                    // not change.
                    newState.plus(Action.ConfigurationUpdated)
                }
                is Event.View.BenefitViewCollapsed -> {
                    // Expansion is tracked only in Unsubscribed; other states ignore these view
                    // events.
                    if (state is State.Unsubscribed) {
                        state.copy(isBenefitViewExpanded = false).noAction()
                    } else {
                        state.noAction()
                    }
                }
                is Event.View.BenefitViewExpanded -> {
                    if (state is State.Unsubscribed) {
                        state.copy(isBenefitViewExpanded = true).noAction()
                    } else {
                        state.noAction()
                    }
                }
            }
        },
    )

    /**
     * Lets the owner of this presenter react to TurboEvent values such as CloseRequested, which
     * are pushed by the EmitTurboEvent action.
     */
    val eventObserver: Flowable<TurboEvent> = externalEventDispatcher.eventObserver()

    /**
     * The order matters. The state machine is registered and rendering hooked up before any source
     * can push events into it.
     */
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        directSubscribe(viewEventObserver()) { event -> stateMachine.pushEvent(event) }
        registerAvailabilityTracker(availabilityTracker)
        // The first fetch waits for the presenter to be active with a view attached, so its
        // results have a view to render into.
        directSubscribe(onActiveAndAttachedObservable().firstActiveAndAttached()) {
            stateMachine.pushEvent(Event.FetchRequested)
        }

        // Subscribed from construction, so payment results that arrive while the view is detached
        // still update the State.
        observePaymentProcessingEvents()
    }

    /**
     * Records ManageSubscription when the confirmation dialog opens and CancelInitiation only when
     * the user confirms.
     */
    private fun cancelSubscription(originId: String, benefitEndDate: Date) {
        turboTracker.trackCancelEvent(TurboTracker.TurboCancelEvent.ManageSubscription, turboPurchaseScreen.screenName)
        val cancelConfirmationDialog = alertDialogFactory.createCancelConfirmationDialog(activity, benefitEndDate) {
            turboTracker.trackCancelEvent(TurboTracker.TurboCancelEvent.CancelInitiation, turboPurchaseScreen.screenName)
            // Pushed before the request so the in-progress view appears at once.
            stateMachine.pushEvent(Event.CancelSubscriptionInitiated)
            // userId is converted with toString for the API call.
            val single = subscriptionApi.cancelSubscription(accountManager.userId.toString(), originId)
            // Success and error both end as CancelSubscriptionResponseReceived, so the state
            // machine handles one event type. The end date is carried along for the success
            // dialog.
            asyncSubscribe(
                single,
                onSuccess = { response ->
                    stateMachine.pushEvent(Event.CancelSubscriptionResponseReceived(response, benefitEndDate))
                },
                onError = { error ->
                    stateMachine.pushEvent(
                        Event.CancelSubscriptionResponseReceived(
                            SubscriptionCancelResponse.Failure(error.message ?: error.javaClass.name),
                            benefitEndDate
                        )
                    )
                }
            )
            // The dialog closes as soon as the request starts; it does not wait for the response.
            it.dismiss()
        }

        cancelConfirmationDialog.show()
    }

    /**
     * The fetcher result is turned into a Flowable for asyncSubscribe. Tracking runs before the
     * event is pushed, in both the success and error paths.
     */
    private fun fetchTurboProduct(reason: FetchReason) {
        asyncSubscribe(
            fetcher.fetchTurboProductViewModel().toFlowable(),
            onNext = { response ->
                maybeTrackProductLoadedEvent(reason, response)
                maybeTrackSubscribedPageView(reason, response)
                stateMachine.pushEvent(Event.OnFetchSuccess(response))
            },
            onError = { error ->
                maybeTrackProductLoadedEvent(reason, null, error)
                stateMachine.pushEvent(Event.OnFetchError(reason, error))
            },
        )
    }

    /**
     * Chooses the subscribed sub-view from the benefit. For example, renewsAt set gives Renewing
     * with the platform. renewsAt null with endsAt set gives Canceled on that date. Both null
     * gives Lifetime, and a null benefit gives Unknown.
     */
    private fun getSubscribedViewState(model: SubscriptionBenefitModel?): SubscribedViewState {
        if (model == null) return SubscribedViewState.Unknown
        val renewsAt = model.renewsAt
        return if (renewsAt != null) {
            SubscribedViewState.Renewing(renewsAt, model.platform)
        } else {
            model.endsAt?.let { SubscribedViewState.Canceled(it) } ?: SubscribedViewState.Lifetime
        }
    }

    /**
     * Nothing happens unless the requirements checker calls onRequirementsSatisfied. Purchase
     * results do not come back through this method; they arrive through
     * observePaymentProcessingEvents.
     */
    private fun initiateCheckout(offer: TwitchGoogleOffer, resource: StringResource) {
        purchasePreconditionDisposable = googlePurchaseRequirementsChecker.checkRequirements(
            productType = CommerceProductType.Turbo,
            onRequirementsSatisfied = {
                with (purchaseTracker) {
                    // Product tracking starts before checkout, so later purchase events belong to
                    // this Turbo session.
                    startProductTracking(
                        productData = offer.toCommerceProductTrackingData(),
                        productType = CommerceProductType.Turbo,
                        resource = resource
                    )
                }

                val preCachedOfferEntity = OfferPurchaseEntity(
                    sku = offer.googleOffer.googleProductDetails.productId,
                    googleProductType = offer.googleOffer.googleProductDetails.productType,
                    twitchProductType = CommerceProductType.Turbo,
                    twitchOfferId = offer.twitchOffer.offerId,
                    priceCurrencyCode = offer.googleOffer.priceCurrencyCode
                )
                asyncSubscribe(
                    purchaser.initiateCheckout(
                        activity = activity,
                        offer = offer,
                        purchaseEntity = preCachedOfferEntity
                    ),
                    onSuccess = { },
                    onError = {
                        alertDialogFactory.createUnexpectedErrorDialog(activity, OpenHelpPageAction(this)).show()
                    }
                )
            }
        )
    }

    /**
     * Runs only for InitialFetch and RetryOnError. A null response means the fetch failed, and e
     * then supplies the error text.
     */
    private fun maybeTrackProductLoadedEvent(
        reason: FetchReason,
        response: TurboSubscriptionProductResponse?,
        e: Throwable? = null
    ) {
        if (!reason.shouldTrackProductLoad) return
        purchaseTracker.run {
            // Marks the session as subscribed only for a Subscribed response. Errors and
            // ineligible results count as not subscribed.
            updateSessionIsSubscribed(
                productType = CommerceProductType.Turbo,
                isSubscribed = response is TurboSubscriptionProductResponse.Subscribed
            )

            when (response) {
                is TurboSubscriptionProductResponse.Subscribed -> {
                    // A subscriber is shown no purchasable offers, so an empty list is tracked.
                    trackProductLoadedEvents(CommerceProductType.Turbo, emptyList())
                }
                is TurboSubscriptionProductResponse.Unsubscribed -> {
                    trackProductLoadedEvents(
                        CommerceProductType.Turbo,
                        listOf(response.twitchGoogleOffer.toCommerceProductTrackingData())
                    )
                }
                is TurboSubscriptionProductResponse.UnsubscribedAndIneligible -> {
                    trackProductLoadErrorEvent(CommerceProductType.Turbo, response.ineligibleReason)
                }
                is TurboSubscriptionProductResponse.Error -> {
                    trackProductLoadErrorEvent(CommerceProductType.Turbo, response.errorMessage)
                }
                null -> {
                    // When e is also null, the template produces "null: null".
                    trackProductLoadErrorEvent(CommerceProductType.Turbo, "${e?.javaClass?.simpleName}: ${e?.message}")
                }
            }
        }
    }

    /**
     * Runs for every FetchReason except AfterCancel, and only records something for a Subscribed
     * response.
     */
    private fun maybeTrackSubscribedPageView(
        reason: FetchReason,
        response: TurboSubscriptionProductResponse
    ) {
        if (!reason.shouldTrackPageView) return
        when (response) {
            is TurboSubscriptionProductResponse.Subscribed -> {
                // AfterPurchase always reports the post-purchase location. Other reasons map the
                // screen the presenter was opened from.
                val pageLocation = when (reason) {
                    FetchReason.AfterPurchase -> TurboTracker.TurboPageViewLocation.AfterSuccessfulPurchase
                    else -> when (turboPurchaseScreen) {
                        is TurboPurchaseScreen.HOME_FRAGMENT -> TurboTracker.TurboPageViewLocation.Homepage(turboPurchaseScreen.screenName)
                        TurboPurchaseScreen.SUBSCRIPTION_MANAGEMENT -> TurboTracker.TurboPageViewLocation.AccountSettings
                        TurboPurchaseScreen.THEATRE_UPSELL -> TurboTracker.TurboPageViewLocation.Theatre
                        TurboPurchaseScreen.VIEWER_PROFILE -> TurboTracker.TurboPageViewLocation.ViewerProfile
                    }
                }
                // False when there is no benefit, or when it is not both an Android subscription
                // and renewing.
                val isRenewingAndroidSub = response.twitchProduct.benefit?.let {
                    it.isAndroidSubscription && it.isRenewing
                } ?: false
                turboTracker.trackSubscribedPageViewEvent(pageLocation, isRenewingAndroidSub)
            }
            else -> { /* No-op */ }
        }
    }

    /**
     * Events are moved to the main thread before touching the state machine. Purchases of other
     * product types are dropped.
     */
    private fun observePaymentProcessingEvents() {
        directSubscribe(
            purchaser
                .processPaymentEventObserver
                .mainThread()
                .filter { processPaymentEvent -> processPaymentEvent.purchaseEntity.twitchProductType == CommerceProductType.Turbo }
        ) { processPaymentEvent -> stateMachine.pushEvent(Event.ProcessPaymentEventReceived(processPaymentEvent)) }
    }

    /**
     * The confirm button only dismisses the dialog. The trailing lambda records the
     * CancelSuccessDetails event.
     */
    private fun showCancelSuccessDialog(benefitEndDate: Date) {
        val cancelSuccessfulDialog = alertDialogFactory.createCanceledSuccessDialog(
            activity,
            benefitEndDate,
            confirmClickListener = { it.dismiss() }
        ) {
            turboTracker.trackCancelEvent(TurboTracker.TurboCancelEvent.CancelSuccessDetails, turboPurchaseScreen.screenName)
        }

        cancelSuccessfulDialog.show()
    }

    /**
     * Tracking is recorded after the web view is requested.
     */
    private fun showTermsOfSaleWebView() {
        webViewRouter.showWebViewActivity(
            activity,
            R.string.terms_of_sale_url,
            tv.twitch.android.core.strings.R.string.subscription_terms_of_sale
        )
        purchaseTracker.trackTermsOfSaleClickedEvent(CommerceProductType.Turbo)
    }

    /**
     * Public so the owner can end the Turbo purchase-tracking session, which startProductTracking
     * in initiateCheckout began.
     */
    fun stopSessionTracking() {
        purchaseTracker.stopSessionTracking(CommercePurchaseTracker.ProductGroup.Turbo)
    }

    /**
     * The adapter is set before super.attach, so the first render has it. The configuration
     * listener is disposed on view detach and set up again on each attach.
     */
    override fun attach(viewDelegate: TurboSubscriptionViewDelegate) {
        viewDelegate.run {
            setAdapter(benefitsAdapter)
        }

        directSubscribe(configurationChangedObserver, DisposeOn.VIEW_DETACHED) {
            stateMachine.pushEvent(Event.ConfigurationUpdated)
        }

        super.attach(viewDelegate)
    }

    /**
     * Every State reports the Turbo availability component. Error is the unavailable case.
     * Ineligible, Unsubscribed and Subscribed count as available, and Init is neither.
     */
    sealed class State : PresenterState, ViewDelegateState, AvailabilityTrackable {
        abstract val isPortraitMode: Boolean

        data class Init(override val isPortraitMode: Boolean) : State()

        /**
         * reason overrides the UnavailableState property and holds the fetch error text.
         */
        data class Error(
            override val reason: String?,
            val isDialogView: Boolean,
            override val isPortraitMode: Boolean
        ) : State(), UnavailableState

        /**
         * product is null when billing is unavailable and set when the user is ineligible.
         */
        data class Ineligible(
            val reason: TurboSubscriptionPresenter.IneligibleReason,
            val product: TurboSubscriptionProduct?,
            val isDialogView: Boolean,
            override val isPortraitMode: Boolean
        ) : State(), AvailableState

        /**
         * offer is the Google Play offer passed to checkout when the purchase button is tapped.
         */
        data class Unsubscribed(
            val product: TurboSubscriptionProduct,
            val offer: TwitchGoogleOffer,
            val isPurchaseProcessing: Boolean,
            val isDialogView: Boolean,
            val isBenefitViewExpanded: Boolean,
            override val isPortraitMode: Boolean
        ) : State(), AvailableState

        /**
         * viewState comes from getSubscribedViewState, or is CancellationInProgress while a cancel
         * request is running.
         */
        data class Subscribed(
            val product: TurboSubscriptionProduct,
            val viewState: SubscribedViewState,
            val isDialogView: Boolean,
            override val isPortraitMode: Boolean
        ) : State(), AvailableState

        override val component: AvailabilityComponent
            get() = AvailabilityComponent.Turbo
    }

    /**
     * Controls what a fetch records. InitialFetch and RetryOnError track both the product load and
     * the page view. AfterPurchase tracks only the page view, and AfterCancel tracks neither.
     */
    enum class FetchReason(
        val shouldTrackProductLoad: Boolean,
        val shouldTrackPageView: Boolean
    ) {
        InitialFetch(
            shouldTrackProductLoad = true,
            shouldTrackPageView = true
        ),
        RetryOnError(
            shouldTrackProductLoad = true,
            shouldTrackPageView = true
        ),
        AfterPurchase(
            shouldTrackProductLoad = false,
            shouldTrackPageView = true
        ),
        AfterCancel(
            shouldTrackProductLoad = false,
            shouldTrackPageView = false
        )
    }

    /**
     * Supplies the ineligible screen's text. USER_INELIGIBLE has a title only, so its description
     * resource is null.
     */
    enum class IneligibleReason(
        @StringRes val errorTitleStringRes: Int,
        @StringRes val errorDescriptionStringRes: Int?
    ) {
        USER_INELIGIBLE(
            errorTitleStringRes = tv.twitch.android.core.strings.R.string.turbo_ineligible_title,
            errorDescriptionStringRes = null
        ),
        BILLING_UNAVAILABLE(
            errorTitleStringRes = tv.twitch.android.core.strings.R.string.turbo_ineligible_billing_unavailable_title,
            errorDescriptionStringRes = tv.twitch.android.core.strings.R.string.turbo_ineligible_billing_unavailable_description
        )
    }

    /**
     * Picks which subscribed view to show; see getSubscribedViewState for how the first four are
     * chosen.
     */
    sealed class SubscribedViewState {
        object Unknown : SubscribedViewState()
        object Lifetime : SubscribedViewState()
        data class Renewing(val renewDate: Date, val subscriptionPlatform: SubscriptionPlatform) : SubscribedViewState()
        data class Canceled(val endDate: Date) : SubscribedViewState()
        /**
         * Set only by CancelSubscriptionInitiated and replaced when the AfterCancel refetch
         * produces a new State.
         */
        object CancellationInProgress : SubscribedViewState()
    }

    /**
     * Inputs to stateUpdater. View events come from the view delegate, and the rest come from
     * async results and lifecycle hooks inside this presenter.
     */
    sealed class Event : StateUpdateEvent {
        object FetchRequested : Event()

        data class OnFetchSuccess(val response: TurboSubscriptionProductResponse) : Event()
        data class OnFetchError(val fetchReason: FetchReason, val error: Throwable) : Event()

        data class ProcessPaymentEventReceived(
            val processPaymentEvent: OfferPurchaser.ProcessPaymentEvent
        ) : Event()

        data object CancelSubscriptionInitiated : Event()
        /**
         * Carries the end date from the cancel request so the success dialog can show it.
         */
        data class CancelSubscriptionResponseReceived(
            val response: SubscriptionCancelResponse,
            val benefitEndDate: Date
        ) : Event()

        data object ConfigurationUpdated : Event()

        /**
         * These reach the state machine through viewEventObserver in init.
         */
        sealed class View : Event(), ViewDelegateEvent {
            object ErrorRetryButtonClicked : View()
            data class PurchaseButtonClicked(val buttonStringResource: StringResource) : View()
            object CancelSubscriptionClicked : View()
            object CloseButtonClicked : View()
            object TermsOfSaleClicked : View()
            object BenefitViewExpanded : View()
            object BenefitViewCollapsed : View()
        }
    }

    /**
     * Side effects the stateUpdater requests; each is carried out in the actionHandler.
     */
    sealed class Action : PresenterAction {
        data class FetchTurboProduct(val reason: FetchReason) : Action()

        data class InitiateCheckout(
            val offer: TwitchGoogleOffer,
            val buttonStringResource: StringResource
        ) : Action()

        data object ShowPurchaseSuccessSnackbar : Action()

        data class CancelSubscription(val originId: String, val benefitEndDate: Date) : Action()
        data class ShowCancelSuccessDialog(val benefitEndDate: Date) : Action()
        data object ShowUnexpectedErrorDialog : Action()

        object ShowTermsOfSaleWebView : Action()

        data class EmitTurboEvent(val event: TurboEvent) : Action()
        data object ConfigurationUpdated : Action()
    }

    /**
     * Events for the host rather than the view, delivered through eventObserver.
     */
    sealed class TurboEvent {
        object CloseRequested : TurboEvent()
    }

    companion object
}
