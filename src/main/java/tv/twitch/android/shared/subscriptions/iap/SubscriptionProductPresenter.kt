/*
 * Drives one channel's subscription product page. It fetches the channel's products together with
 * the Amazon connection status, picks one product to show, and feeds the result through a state
 * machine whose Initialized, Loaded and Error states are rendered into the view. Every fetch goes
 * through a private request dispatcher, so view retries, successful cancellations and status
 * updates for the same channel all re-run the one fetch chain that bind sets up; nothing loads
 * until bind is called. State transitions emit actions that push the presenter model and section
 * containers to shared updaters, dismiss the page or record analytics. User actions from the page
 * action provider start Google Play or Prime purchases, confirmed cancellations, Amazon linking or
 * the terms-of-sale web view, and their outcomes reach the pager as page events.
 */
package tv.twitch.android.shared.subscriptions.iap

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as CoreStrings
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.core.user.LoggedInUserInfoProvider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.commerce.toCommerceProductTrackingData
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackable
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.analytics.availability.AvailableState
import tv.twitch.android.shared.analytics.availability.UnavailableState
import tv.twitch.android.shared.analytics.availability.registerAvailabilityTracker
import tv.twitch.android.shared.billing.pub.models.InternalServerErrorException
import tv.twitch.android.shared.billing.purchase.GooglePurchaseRequirementsChecker
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesPresenterUtils
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.legal.kftc.KftcPresenter
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseEventType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.SubscriptionProductFetcher
import tv.twitch.android.shared.subscriptions.SubscriptionProductFetcher.SubscriptionProductViewModelResponse
import tv.twitch.android.shared.subscriptions.SubscriptionTracker
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.amazon.AmazonAccountConnectionFetcher
import tv.twitch.android.shared.subscriptions.dialog.SubscriptionAlertDialogFactory
import tv.twitch.android.shared.subscriptions.iap.meow.component.util.SubBenefitsMarqueeUtil
import tv.twitch.android.shared.subscriptions.models.SubscriberBadgeContainerUpdate
import tv.twitch.android.shared.subscriptions.models.SubscriptionCtaContainerUpdate
import tv.twitch.android.shared.subscriptions.models.SubscriptionPageAction
import tv.twitch.android.shared.subscriptions.models.SubscriptionPresenterModel
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPage
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPageEvent
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter.ViewStyle
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerStyledPagePresenter
import tv.twitch.android.shared.subscriptions.pub.SubscriptionErrorType
import tv.twitch.android.shared.subscriptions.pub.models.AmazonConnectionStatus
import tv.twitch.android.shared.subscriptions.pub.models.GoogleOfferModel
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionCancelResponse
import tv.twitch.android.shared.subscriptions.purchasers.GooglePlaySubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.purchasers.PrimeSubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.purchasers.SubscriptionPurchaseResponse
import tv.twitch.android.shared.subscriptions.purchasers.SubscriptionUpdateListener
import tv.twitch.android.shared.subscriptions.sections.SubscriberBadgeSectionPresenter
import tv.twitch.android.shared.subscriptions.sections.SubscriptionCtaSectionPresenter
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.async
import tv.twitch.android.util.zipPair

/**
 * Serves both as the view's presenter and as a pager page, exposing page events and view-style
 * changes. The mutable screen property and multiStreamId are read at the moment each tracking call
 * runs, so values assigned after construction apply to every later event.
 */
class SubscriptionProductPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val subscriptionFetcher: SubscriptionProductFetcher,
    private val mainPurchaser: GooglePlaySubscriptionPurchaser,
    private val primePurchaser: PrimeSubscriptionPurchaser,
    private val dialogFactory: SubscriptionAlertDialogFactory,
    private val subscriptionTracker: SubscriptionTracker,
    private val localeUtil: LocaleUtil,
    private val pageEventDispatcher: EventDispatcher<SubscriptionPageEvent>,
    private val twitchAccountManager: TwitchAccountManager,
    private val loginRouter: LoginRouter,
    var screen: SubscriptionScreen,
    private val purchaseTracker: CommercePurchaseTracker,
    private val webViewRouter: WebViewRouter,
    private val userSubscriptionsManager: UserSubscriptionsManager,
    private val amazonAccountConnectionFetcher: AmazonAccountConnectionFetcher,
    private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil,
    private val animatedEmotesPresenterUtils: AnimatedEmotesPresenterUtils,
    availabilityTracker: AvailabilityTracker,
    private val loggedInUserInfoProvider: LoggedInUserInfoProvider,
    private val ctaSectionPresenter: SubscriptionCtaSectionPresenter,
    private val subscriptionModelUpdater: DataUpdater<SubscriptionPresenterModel>,
    private val subscriptionPageActionProvider: DataProvider<SubscriptionPageAction>,
    private val ctaContainerUpdater: DataUpdater<SubscriptionCtaContainerUpdate>,
    private val subBadgeSectionPresenter: SubscriberBadgeSectionPresenter,
    private val subBadgeContainerUpdater: DataUpdater<SubscriberBadgeContainerUpdate>,
    private val googlePurchaseRequirementsChecker: GooglePurchaseRequirementsChecker,
    private val subBenefitsMarqueeUtil: SubBenefitsMarqueeUtil,
) : RxPresenter<SubscriptionProductPresenter.State, SubscriptionProductViewDelegate>(),
    SubscriptionPage, SubscriptionPagerStyledPagePresenter {

    // Sent with product-view, tap-purchase and Prime-success tracking; it stays null unless a
    // caller assigns it.
    var multiStreamId: String? = null

    // stateUpdater maps the current state and an incoming event to a new state plus zero or more
    // actions, and actionHandler then carries out each action. The machine starts as Initialized
    // with the DEFAULT style until bind or setViewStyle pushes a style.
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Initialized(viewStyle = ViewStyle.DEFAULT),
        actionHandler = { action ->
            when (action) {
                is Action.UpdateSubscriptionPresenterModel -> subscriptionModelUpdater.pushUpdate(action.subscriptionPresenterModel)
                is Action.UpdateSectionContainers -> updateSectionContainers(action.ctaContainer, action.subBadgeContainer)
                // Pushes the same DismissClicked page event that the cancel and Prime flows push
                // directly.
                Action.DismissPage -> pageEventDispatcher.pushEvent(SubscriptionPageEvent.DismissClicked)
                // ForceNetwork reaches the switchMap in bind, which drops any fetch still in
                // flight and starts a new one that skips the cache.
                Action.Refetch -> fetchRequestDispatcher.pushEvent(FetchRequest.ForceNetwork)
                is Action.TrackProductLoad -> trackProductLoaded(action.product)
                is Action.TrackProductLoadError -> trackSubscriptionLoadError(action.error)
                is Action.TrackSubscriptionProductView -> subscriptionTracker.trackSubscriptionProductView(
                    screen = screen,
                    targetUserId = action.product.model.channelId,
                    multiStreamId = multiStreamId,
                    subscriptionBenefit = action.product.model.benefit
                )
            }
        },
        stateUpdater = { oldState: State, event: Event ->
            when (event) {
                is Event.ProductLoaded -> {
                    // Loaded replaces whatever state came before. The actions depend on the old
                    // state: Initialized or Error followed by ProductLoaded yields three actions
                    // (model update, load tracking, view tracking), while Loaded followed by
                    // ProductLoaded yields only the model update. This keeps refetches from being
                    // tracked again as new product views.
                    enterLoadedState(oldState, event) +
                            updateModelAndMaybeTrackProductLoad(oldState, event)
                }
                is Event.Error -> {
                    // Any error, even one arriving while Loaded, replaces the state with Error and
                    // records a load error, so a failed refetch hides a product that was already
                    // shown.
                    enterErrorState(oldState, event) +
                            Action.TrackProductLoadError(event)
                }
                is Event.ViewStyleChanged -> copyViewStyleAndUpdatePresenterModel(oldState, event)
                // Only Loaded holds emotes, so a settings change rewrites their URLs there;
                // Initialized and Error keep their state unchanged.
                Event.AnimatedEmotesSettingsChanged -> when (oldState) {
                    is State.Error -> oldState.noAction()
                    is State.Initialized -> oldState.noAction()
                    is State.Loaded -> oldState.copy(
                        emotes = animatedEmotesUrlUtil.updateEmoteUrlsWithAnimationSettings(oldState.emotes)
                    ).noAction()
                }
                // View events leave the state as it is and only map to an action.
                Event.View.DismissClicked -> oldState + Action.DismissPage
                // Retry leaves the Error state on screen until the new fetch result arrives as
                // either ProductLoaded or Error.
                Event.View.RetryClicked -> oldState + Action.Refetch
                is Event.View.ContentAttached -> when (oldState) {
                    is State.Initialized -> oldState.noAction()
                    is State.Loaded -> oldState +
                            Action.UpdateSectionContainers(event.ctaContainer, event.subBadgeContainer)
                    is State.Error -> oldState.noAction()
                }
            }
        }
    )

    // Holds the fetch subscription built in bind, through AutoDisposeProperty with
    // DisposeOn.DESTROY; a second bind assigns a new chain through the same delegate.
    private var fetchDisposable: Disposable? by AutoDisposeProperty(DisposeOn.DESTROY)
    // Holds the status-change subscription from observeSubscriptionStatusUpdates, through the same
    // DESTROY-scoped delegate.
    private var pubsubDisposable: Disposable? by AutoDisposeProperty(DisposeOn.DESTROY)
    // Holds only the most recent requirements check started by subscribe; it uses the delegate's
    // default dispose setting.
    private var purchaseCheckerDisposable: Disposable? by AutoDisposeProperty()

    // Internal stream of fetch requests. bind seeds CacheFirst, Refetch and a successful regular
    // cancel push ForceNetwork, and status changes for the bound channel push CacheFirst.
    private val fetchRequestDispatcher: EventDispatcher<FetchRequest> = EventDispatcher()

    // Receives Google Play purchase verification callbacks. The channelId parameters are never
    // compared with the bound channel, so every verification the purchaser reports to this
    // listener reaches this page.
    private val mainPurchaserUpdateListener = object : SubscriptionUpdateListener {
        override fun onPurchaseVerificationStarted(channelId: Int, channelDisplayName: String) {
            // Tells the pager that the purchase is being processed.
            pageEventDispatcher.pushEvent(SubscriptionPageEvent.PurchaseProcessingInitiated)
        }

        override fun onPurchaseVerificationCompleted(channelId: Int, channelDisplayName: String) {
            // On success the pager gets a purchased event carrying the Google Play color and icon,
            // not the Prime ones.
            pageEventDispatcher.pushEvent(
                SubscriptionPageEvent.SubscriptionPurchased(
                    channelDisplayName = channelDisplayName,
                    subtitleTextResId = CoreStrings.string.successful_subscription_purchase,
                    colorResId = mainPurchaser.getColorResId(),
                    drawableResId = mainPurchaser.getIconResId(),
                )
            )
        }

        override fun onPurchaseVerificationFailed(channelId: Int, channelDisplayName: String) {
            // A failed verification only shows the generic error dialog; state and page stay as
            // they are.
            showUnexpectedErrorDialog()
        }

        // Cancel and Android payment callbacks are left empty; cancel results are handled in
        // cancel() from the purchaser's returned response instead.
        override fun onSubscriptionCanceled(channelId: Int) {}

        override fun onProcessAndroidPaymentSuccess(channelId: Int, channelDisplayName: String) {}

        override fun onProcessAndroidPaymentError(channelId: Int, channelDisplayName: String) {}
    }

    init {
        // The state machine is registered before the render subscription is built, so the first
        // rendered state comes from it.
        registerStateMachine(stateMachine)
        // Renders only when the (view, state) pair changes. Because the State subclasses are data
        // classes, pushing an equal state again does not re-render.
        viewAndStateObserver().distinctUntilChanged().directSubscribe { (view, state) ->
            view.render(state)
        }
        // Loaded reports as available and Error as unavailable with its reason, under the SubModal
        // component.
        registerAvailabilityTracker(availabilityTracker)
        // The CTA and badge section presenters follow this presenter's lifecycle; they are
        // attached to their own view delegates in attach.
        registerSubPresentersForLifecycleEvents(ctaSectionPresenter, subBadgeSectionPresenter)
        // Registered once per presenter instance; onDestroy removes it again.
        mainPurchaser.addSubscriptionUpdateListener(mainPurchaserUpdateListener)
    }

    // Needs to run once per channel before the page can load, and may run before attach because
    // both streams it starts wait on onActiveAndAttachedObservable. The display name is used only
    // to build error events.
    fun bind(
        channelId: Int,
        channelDisplayName: String,
        viewStyle: ViewStyle = ViewStyle.DEFAULT,
    ) {
        // Sets up refetches for status changes on this channel only.
        observeSubscriptionStatusUpdates(channelId)
        // The style is pushed before any fetch result, so the Loaded state computes its subscribed
        // color for the right style.
        stateMachine.pushEvent(Event.ViewStyleChanged(viewStyle = viewStyle))
        // The request stream starts with CacheFirst, so the first fetch needs no explicit request.
        // switchMap discards a stale result whenever a newer request arrives. Each request zips
        // the product fetch with the Amazon status fetch, so no result is emitted until both
        // complete.
        fetchDisposable = onActiveAndAttachedObservable().switchMapFlowable(
            fetchRequestDispatcher.eventObserver().startWith(FetchRequest.CacheFirst)
                .switchMap { fetchRequest ->
                    val forceNetwork = fetchRequest == FetchRequest.ForceNetwork
                    // forceNetwork is true only for ForceNetwork requests; both the initial
                    // request and status-change requests use the cache first.
                    subscriptionFetcher.fetchSubscriptionProducts(
                        mainPurchaser,
                        channelId,
                        forceNetwork
                    ).zipPair(
                        amazonAccountConnectionFetcher.fetchAmazonConnectionStatus()
                    ).toFlowable()
                }
        ).async()
            .subscribe(
                {
                    // Show the first product the user is subscribed to or is able to purchase
                    val product = if (it.first is SubscriptionProductViewModelResponse.Success) {
                        (it.first as SubscriptionProductViewModelResponse.Success).products.firstOrNull { product ->
                            product.model.isSubscribed() ||
                                    mainPurchaser.isEligibleForPurchase(product.model) ||
                                    primePurchaser.isEligibleForPurchase(product.model)
                        }
                    } else {
                        // Any non-Success response leaves no product, and the branches below then
                        // tell an Error response apart from the rest.
                        null
                    }
                    // The product shown is the first in list order that the user already holds or
                    // that either purchaser reports as eligible. For example, [tier 1 not
                    // eligible, tier 2 subscribed, tier 3 eligible] shows tier 2.
                    if (product != null) {
                        val tier = product.model.tier
                        val models = (it.first as SubscriptionProductViewModelResponse.Success).products.map { it.model }
                        // Emotes are combined for the chosen product's tier across every returned
                        // product, including the ones that were not eligible.
                        val emotes = subBenefitsMarqueeUtil.combineEmotesForTier(tier, models)
                        stateMachine.pushEvent(
                            Event.ProductLoaded(
                                product = product,
                                emotes = emotes,
                                amazonConnectionStatus = it.second
                            )
                        )
                    } else if (it.first is SubscriptionProductViewModelResponse.Error) {
                        // The fetcher's own error type is passed through, and the reason defaults
                        // to that type's toString().
                        val error = it.first as SubscriptionProductViewModelResponse.Error
                        stateMachine.pushEvent(
                            Event.Error(
                                errorType = error.errorType,
                                channelId = channelId,
                                channelDisplayName = channelDisplayName
                            )
                        )
                    } else {
                        // Reached when Success holds no qualifying product (for example an empty
                        // list, or none subscribed or eligible), and also for any response that is
                        // neither Success nor Error.
                        stateMachine.pushEvent(
                            Event.Error(
                                errorType = SubscriptionErrorType.GENERIC,
                                channelId = channelId,
                                channelDisplayName = channelDisplayName,
                                reason = "No product to display"
                            )
                        )
                    }
                },
                {
                    // A stream error is logged as non-fatal before being shown as a GENERIC error.
                    CrashReporterUtil.logNonFatalException(
                        it,
                        R.string.error_fetching_subscription_products
                    )
                    // The reason is the throwable's localized message, which may be null.
                    stateMachine.pushEvent(
                        Event.Error(
                            errorType = SubscriptionErrorType.GENERIC,
                            channelId = channelId,
                            channelDisplayName = channelDisplayName,
                            reason = it.localizedMessage
                        )
                    )
                }
            )
    }

    override fun onActive() {
        super.onActive()
        // The subscription is disposed when the presenter becomes inactive and is set up again on
        // each onActive.
        loggedInUserInfoProvider.animatedEmotesEnabledSettingObservable.asyncSubscribe(
            DisposeOn.INACTIVE
        ) {
            // Each emission only signals a change; the new URLs are computed from the setting
            // inside animatedEmotesUrlUtil.
            stateMachine.pushEvent(Event.AnimatedEmotesSettingsChanged)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in init so the purchaser stops calling into this presenter.
        mainPurchaser.removeSubscriptionUpdateListener(mainPurchaserUpdateListener)
    }

    override fun pageEventObserver(): Flowable<SubscriptionPageEvent> {
        // The pager observes purchase, processing, Amazon-link and dismiss events through this
        // stream.
        return pageEventDispatcher.eventObserver()
    }

    override fun setViewStyle(viewStyle: ViewStyle) {
        // Driven by the pager; when Loaded this also recomputes the subscribed color and pushes a
        // new presenter model.
        stateMachine.pushEvent(Event.ViewStyleChanged(viewStyle))
    }

    override fun attach(viewDelegate: SubscriptionProductViewDelegate) {
        // View events are debounced for 300 ms on the main thread, so only the last event of a
        // burst gets through. A quick double tap on retry, for instance, triggers one refetch, and
        // every view event arrives after that delay.
        viewDelegate.eventObserver()
            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                stateMachine.pushEvent(it)
            }

        // The view-event subscription is created before super.attach, so it is in place when
        // attach runs.
        super.attach(viewDelegate)
        ctaSectionPresenter.attach(viewDelegate.ctaSectionViewDelegate)
        // The sections attach to the child delegates held by this view delegate.
        subBadgeSectionPresenter.attach(viewDelegate.subBadgeSectionViewDelegate)
        // Page actions are subscribed again on each attach and dropped on view detach.
        observeSubscriptionAction()
    }

    // Gift subscriptions are cancelled through the fetcher and regular ones through the Google
    // Play purchaser; both paths dismiss the given dialog when they finish.
    private fun cancel(
        model: SubscriptionProductViewModel,
        view: IDismissableView
    ) {
        if (model.isGift()) {
            // The gift cancel request is made only when both originId and productId are non-null;
            // if either is missing, no request is made and the dialog is not dismissed.
            NullableUtils.ifNotNull(
                model.model.benefit?.originId,
                model.model.benefit?.productId
            ) { originId, productId ->
                subscriptionFetcher
                    .cancelGiftSubscription(
                        originId,
                        productId
                    )
                    .asyncSubscribe(
                        {
                            // After a gift cancel succeeds no refetch is pushed, unlike the
                            // regular path.
                            view.dismiss()
                            showCancelSuccessDialog(model)
                        },
                        { handleCancelError(it, model, view) }
                    )
            }
        } else {
            mainPurchaser.cancel(model).asyncSubscribe(
                { response ->
                    if (response == SubscriptionCancelResponse.Success) {
                        // Forces a network fetch so the page reflects the cancellation, then swaps
                        // the confirmation dialog for the success dialog.
                        fetchRequestDispatcher.pushEvent(FetchRequest.ForceNetwork)
                        view.dismiss()
                        showCancelSuccessDialog(model)
                    } else if (response is SubscriptionCancelResponse.Failure) {
                        // Only Failure is handled; any other non-Success response is ignored.
                        handleCancelFailure(response, model, view)
                    }
                },
                { handleCancelError(it, model, view) }
            )
        }
    }

    private fun connectAmazon(
        model: SubscriptionProductViewModel
    ) {
        // Linking itself is left to whoever observes ConnectAmazonClicked; this method only emits
        // that event and records two tracking events.
        pageEventDispatcher.pushEvent(
            SubscriptionPageEvent.ConnectAmazonClicked(
                model
            )
        )
        subscriptionTracker.trackTapActivatePrime(screen)
        purchaseTracker.trackPrimeLinkingEvent(
            CommercePurchaseEventType.Session.PrimeLinkClick
        )
    }

    // Only Loaded recomputes the subscribed color for the new style and pushes an updated
    // presenter model; the icon does not depend on style, so it is kept.
    private fun copyViewStyleAndUpdatePresenterModel(
        state: State,
        changed: Event.ViewStyleChanged
    ): StateAndAction<State, Action> = when (state) {
        is State.Initialized -> state.copy(
            viewStyle = changed.viewStyle
        ).noAction()
        is State.Loaded -> state.copy(
            viewStyle = changed.viewStyle,
            subscribedColorResId = getSubscribedColorResId(
                state.product.model.benefit,
                changed.viewStyle
            )
        ) + (
            Action.UpdateSubscriptionPresenterModel(
                SubscriptionPresenterModel(
                    product = state.product,
                    amazonConnectionStatus = state.amazonConnectionStatus,
                    pagerViewStyle = changed.viewStyle
                )
            )
        )
        is State.Error -> state.copy(
            viewStyle = changed.viewStyle
        ).noAction()
    }

    private fun directToWebViewForTos() {
        // Opens the terms-of-sale page in a web view and records the click for subscriptions.
        webViewRouter.showWebViewActivity(
            activity,
            R.string.subscription_terms_of_sale_url,
            CoreStrings.string.subscription_terms_of_sale
        )
        purchaseTracker.trackTermsOfSaleClickedEvent(CommerceProductType.Subscriptions)
    }

    // Every prior state becomes Error, keeping the current view style.
    private fun enterErrorState(
        state: State,
        e: Event.Error
    ): State = when (state) {
        is State.Error,
        is State.Initialized,
        is State.Loaded -> State.Error(
            viewStyle = state.viewStyle,
            errorType = e.errorType,
            channelId = e.channelId,
            channelDisplayName = e.channelDisplayName,
            reason = e.reason
        )
    }

    // Every prior state becomes Loaded, keeping the current view style.
    private fun enterLoadedState(
        state: State,
        loaded: Event.ProductLoaded
    ): State = when (state) {
        is State.Error,
        is State.Initialized,
        is State.Loaded -> {
            val emotes = loaded.emotes
            val amazonConnectionStatus = loaded.amazonConnectionStatus
            // Google Play availability and the Kftc flag are read once at this transition, so they
            // are refreshed only when another ProductLoaded arrives.
            State.Loaded(
                viewStyle = state.viewStyle,
                product = loaded.product,
                emotes = emotes,
                amazonConnectionStatus = amazonConnectionStatus,
                googlePlayPurchasesEnabled = mainPurchaser.isAvailable(),
                isKftcEnabled = KftcPresenter.isKftcEnabled(localeUtil),
                subscribedColorResId = getSubscribedColorResId(
                    loaded.product.model.benefit,
                    state.viewStyle
                ),
                subscribedDrawableResId = getSubscribedDrawableResId(
                    loaded.product.model.benefit
                )
            )
        }
    }

    // Gives the color used for the subscribed look in the given style.
    private fun getSubscribedColorResId(model: SubscriptionBenefitModel?, style: ViewStyle) =
        when (style) {
            // Every style except OVERLAY picks the Prime color for a Prime benefit and otherwise
            // the Google Play color, including when the benefit is null.
            ViewStyle.MEOW_PORTRAIT,
            ViewStyle.MEOW_LANDSCAPE_FULL,
            ViewStyle.MEOW_LANDSCAPE_TABLET,
            ViewStyle.MEOW_PORTRAIT_TABLET,
            ViewStyle.MEOW_LANDSCAPE_HALF,
            ViewStyle.DEFAULT -> {
                if (model?.isPrime == true) primePurchaser.colorResId else mainPurchaser.getColorResId()
            }
            // OVERLAY is always white, whatever the benefit.
            ViewStyle.OVERLAY -> color.white
        }

    // The icon follows the same Prime or Google Play choice, independent of style.
    private fun getSubscribedDrawableResId(model: SubscriptionBenefitModel?) =
        if (model?.isPrime == true) primePurchaser.iconResId else mainPurchaser.getIconResId()

    // Logs the product id and the gift flag; the flag is written as "null" when the benefit is
    // null. It then records the error, dismisses the dialog and shows the generic error.
    internal fun handleCancelError(
        e: Throwable,
        model: SubscriptionProductViewModel,
        view: IDismissableView
    ) {
        CrashReporterUtil.logNonFatalException(
            e,
            R.string.failed_to_cancel_subscription_product_x_is_gift_y,
            LogArg.Unsafe(model.model.id),
            LogArg.Unsafe(model.model.benefit?.isGift.toString())
        )
        subscriptionTracker.trackTapCancelError(screen, model.model.channelId)
        view.dismiss()
        showUnexpectedErrorDialog()
    }

    // A Failure response comes with no throwable, so it is logged as an
    // InternalServerErrorException carrying the failure description.
    private fun handleCancelFailure(
        failure: SubscriptionCancelResponse.Failure,
        model: SubscriptionProductViewModel,
        view: IDismissableView
    ) {
        CrashReporterUtil.logNonFatalException(
            InternalServerErrorException(),
            R.string.failed_to_cancel_subscription_product,
            LogArg.Unsafe(failure.description)
        )
        subscriptionTracker.trackTapCancelError(screen, model.model.channelId)
        view.dismiss()
        showUnexpectedErrorDialog()
    }

    // Records the confirmation before the request starts.
    private fun handleCancelRequestConfirmed(
        model: SubscriptionProductViewModel,
        view: IDismissableView
    ) {
        // Progress is shown only when the dialog is a TwitchAlertDialogViewDelegate; other
        // dismissable views go straight to cancel.
        subscriptionTracker.trackTapCancelConfirmation(screen, model.model.channelId)
        (view as? TwitchAlertDialog.TwitchAlertDialogViewDelegate)?.showProgress()
        cancel(model, view)
    }

    private fun observeSubscriptionAction() {
        // Page actions are debounced for 300 ms on the main thread, so repeated taps on subscribe
        // or cancel within that window act once.
        subscriptionPageActionProvider.dataObserver()
            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .directSubscribe(DisposeOn.VIEW_DETACHED) { action ->
                when (action) {
                    is SubscriptionPageAction.Subscribe -> {
                        // The Prime path ignores selectedOffer, because Prime purchases take no
                        // offer.
                        if (action.isPrime) {
                            subscribeWithPrime(action.product, action.buttonStringRes)
                        } else {
                            subscribe(action.product, action.selectedOffer, action.buttonStringRes)
                        }
                    }
                    is SubscriptionPageAction.CancelSubscription -> {
                        showCancelConfirmationDialog(action.product)
                    }
                    is SubscriptionPageAction.ConnectAmazonClicked -> {
                        connectAmazon(action.product)
                    }
                    SubscriptionPageAction.TermsOfSaleClicked -> {
                        directToWebViewForTos()
                    }
                }
            }
    }

    private fun observeSubscriptionStatusUpdates(channelId: Int) {
        // Runs only while the presenter is active and attached, and keeps status changes for the
        // bound channel only.
        pubsubDisposable = onActiveAndAttachedObservable()
            .switchMapFlowable(userSubscriptionsManager.observeSubscriptionStatusChanges())
            .filter { it.channelId == channelId }
            .subscribe {
                // A status change triggers a CacheFirst fetch, not a forced network one.
                fetchRequestDispatcher.pushEvent(FetchRequest.CacheFirst)
            }
    }

    // The purchase subscription is added with addDisposable. Success tells the pager that the
    // Google Play flow is starting, an Error response shows the generic dialog, and any other
    // response does nothing.
    private fun purchase(
        model: SubscriptionProductViewModel,
        offer: GoogleOfferModel<Offer.Subscription>?
    ) {
        addDisposable(
            mainPurchaser.purchase(
                activity,
                model,
                offer
            ).async().subscribe({ response ->
                if (response == SubscriptionPurchaseResponse.Success) {
                    pageEventDispatcher.pushEvent(SubscriptionPageEvent.EnteringGooglePlayPurchaseFlow)
                } else if (response is SubscriptionPurchaseResponse.Error) {
                    showUnexpectedErrorDialog()
                }
            }, { e ->
                CrashReporterUtil.logNonFatalException(e, R.string.failed_to_purchase_subscription)
                showUnexpectedErrorDialog()
            })
        )
    }

    private fun showCancelConfirmationDialog(
        model: SubscriptionProductViewModel,
    ) {
        // The cancel tap is recorded before checking whether a dialog can be built.
        subscriptionTracker.trackTapCancel(screen, model.model.channelId)
        if (model.isGift()) {
            dialogFactory.createCancelGiftConfirmationDialog(
                activity = activity,
                channelDisplayName = model.model.channelDisplayName,
                cancelSubscription = {
                    handleCancelRequestConfirmed(model, it)
                }
            )
        } else {
            // A regular subscription gets a confirmation dialog only when renewsAt is set; if it
            // is null, nothing is shown.
            model.model.benefit?.renewsAt?.let {
                dialogFactory.createCancelConfirmationDialog(
                    activity = activity,
                    channelDisplayName = model.model.channelDisplayName,
                    benefitEndDate = it,
                    cancelSubscription = {
                        handleCancelRequestConfirmed(model, it)
                    }
                )
            }
        }?.show()
    }

    // Same gift or regular split as the confirmation dialog. Confirming pushes DismissClicked and
    // closes the dialog, and a regular subscription with no renewsAt shows no dialog.
    internal fun showCancelSuccessDialog(model: SubscriptionProductViewModel) {
        if (model.isGift()) {
            dialogFactory.createGiftCanceledSuccessDialog(
                activity = activity,
                channelDisplayName = model.model.channelDisplayName,
                confirmClickListener = {
                    pageEventDispatcher.pushEvent(SubscriptionPageEvent.DismissClicked)
                    it.dismiss()
                }
            )
        } else {
            // The regular success dialog shows the renewsAt date as the cancel date and also
            // records the "didn't cancel" tap.
            model.model.benefit?.renewsAt?.let {
                dialogFactory.createCanceledSuccessDialog(
                    activity = activity,
                    channelDisplayName = model.model.channelDisplayName,
                    cancelDate = it,
                    confirmClickListener = {
                        pageEventDispatcher.pushEvent(SubscriptionPageEvent.DismissClicked)
                        it.dismiss()
                    },
                    didntCancelClickListener = {
                        subscriptionTracker.trackTapCancelSuccessMoreInfo(
                            screen,
                            model.model.channelId
                        )
                    }
                )
            }
        }?.show()
    }

    private fun showUnexpectedErrorDialog() {
        // Builds and shows a new dialog on each call; no earlier one is reused or closed.
        dialogFactory.createUnexpectedErrorDialog(activity).show()
    }

    private fun startProductTracking(
        model: SubscriptionProductViewModel,
        offer: GoogleOfferModel<Offer.Subscription>?,
        buttonStringRes: StringResource?
    ) {
        // With a null offer the price is null, so both trackers get a null price and duration.
        val skuPrice = offer?.price?.skuPrice
        subscriptionTracker.trackTapPurchase(
            screen,
            model.model.channelId,
            skuPrice?.displayPrice,
            multiStreamId
        )
        purchaseTracker.startProductTracking(
            productData = skuPrice.toCommerceProductTrackingData(
                model.model.id,
                null,
                offer?.interval?.duration
            ),
            productType = CommerceProductType.Subscriptions,
            resource = buttonStringRes
        )
    }

    private fun subscribe(
        model: SubscriptionProductViewModel,
        offer: GoogleOfferModel<Offer.Subscription>?,
        buttonStringRes: StringResource?
    ) {
        // A logged-out user gets a login prompt whose arguments carry the channel name and the
        // Stream destination ordinal; no purchase or tracking happens on that path.
        if (!twitchAccountManager.isLoggedIn) {
            val args = Bundle()
            args.putString("streamName", model.model.channelDisplayName)
            args.putInt(
                "destinationOrdinal",
                Destinations.Stream.ordinal
            )
            loginRouter.showLoginPromptDialog(
                activity,
                LoginSource.SubscribeButton,
                args
            )
        } else {
            // Product tracking starts before the requirements check, so it runs even if the
            // requirements are never satisfied.
            startProductTracking(model, offer, buttonStringRes)
            // The purchase runs only from the onRequirementsSatisfied callback; the returned
            // disposable replaces the one held from any previous check.
            purchaseCheckerDisposable = googlePurchaseRequirementsChecker.checkRequirements(
                productType = CommerceProductType.Subscriptions,
                onRequirementsSatisfied = { purchase(model, offer) }
            )
        }
    }

    private fun subscribeWithPrime(
        model: SubscriptionProductViewModel,
        buttonStringRes: StringResource?
    ) {
        // The logged-out Prime prompt, unlike the Google Play one, passes no arguments.
        if (!twitchAccountManager.isLoggedIn) {
            loginRouter.showLoginPromptDialog(
                activity,
                LoginSource.SubscribeButton
            )
        } else {
            // Both taps are recorded before the Prime purchase request starts.
            subscriptionTracker.trackTapPrimeSubscribe(screen, model.model.channelId)
            purchaseTracker.startPrimePurchaseTracking(buttonStringRes)
            addDisposable(
                primePurchaser.purchase(model)
                    .async().subscribe(
                        { response ->
                            if (response is SubscriptionPurchaseResponse.Success) {
                                pageEventDispatcher.pushEvent(
                                    SubscriptionPageEvent.SubscriptionPurchased(
                                        channelDisplayName = model.model.channelDisplayName,
                                        subtitleTextResId = CoreStrings.string.successful_subscription_prime,
                                        colorResId = primePurchaser.colorResId,
                                        drawableResId = primePurchaser.iconResId,
                                    )
                                )
                                subscriptionTracker.trackPrimeSubscribeSuccess(
                                    screen,
                                    model.model.channelId,
                                    multiStreamId
                                )
                                purchaseTracker.trackPrimePurchaseEvent(
                                    CommercePurchaseEventType.Purchase.PrimePurchaseSuccess

                                )
                                // Clears the Amazon connection status cache after a successful
                                // Prime purchase.
                                amazonAccountConnectionFetcher.clearCache()
                            } else if (response is SubscriptionPurchaseResponse.Error) {
                                showUnexpectedErrorDialog()
                                purchaseTracker.trackPrimePurchaseEvent(
                                    CommercePurchaseEventType.Purchase.PrimePurchaseFailure(
                                        (response as? SubscriptionPurchaseResponse.Error.UnexpectedError)
                                            ?.description
                                    )
                                )
                            }
                            // The page is dismissed after every response, whether success, error
                            // or anything else.
                            pageEventDispatcher.pushEvent(SubscriptionPageEvent.DismissClicked)
                        },
                        { e ->
                            pageEventDispatcher.pushEvent(SubscriptionPageEvent.DismissClicked)
                            // On a stream error the page is dismissed first, the failure is
                            // recorded with the throwable's message, and the error dialog is shown
                            // last.
                            purchaseTracker.trackPrimePurchaseEvent(
                                CommercePurchaseEventType.Purchase.PrimePurchaseFailure(
                                    e.localizedMessage
                                )
                            )
                            showUnexpectedErrorDialog()
                        }
                    )
            )
        }
    }

    private fun trackProductLoaded(
        model: SubscriptionProductViewModel,
    ) {
        // Null offer entries are skipped. For example, three offer entries with one null produce
        // two tracking records.
        val skuPrices = model.offerModels.values.filterNotNull().map { offer ->
            offer.price.skuPrice.toCommerceProductTrackingData(
                model.model.id,
                null,
                offer.interval.duration
            )
        }
        purchaseTracker.trackProductLoadedEvents(
            productType = CommerceProductType.Subscriptions,
            productDataList = skuPrices
        )
    }

    private fun trackSubscriptionLoadError(e: Event.Error) {
        // Both the success and error branches record the same load error, so the status call
        // decides only when the event is sent, not what it says.
        userSubscriptionsManager.getSubscriptionStatus(e.channelId).asyncSubscribe(
            {
                purchaseTracker.trackProductLoadErrorEvent(
                    productType = CommerceProductType.Subscriptions,
                    failureReason = e.reason
                )
            },
            {
                purchaseTracker.trackProductLoadErrorEvent(
                    productType = CommerceProductType.Subscriptions,
                    failureReason = e.reason
                )
            }
        )
    }

    // Builds the actions for a ProductLoaded event. The presenter model always uses the style of
    // the old state, which the Loaded transition keeps as well.
    private fun updateModelAndMaybeTrackProductLoad(
        oldState: State,
        loaded: Event.ProductLoaded
    ): List<Action> = when (oldState) {
        is State.Error,
        is State.Initialized,
        -> listOf(
            Action.UpdateSubscriptionPresenterModel(
                SubscriptionPresenterModel(
                    product = loaded.product,
                    amazonConnectionStatus = loaded.amazonConnectionStatus,
                    pagerViewStyle = oldState.viewStyle
                )
            ),
            Action.TrackProductLoad(loaded.product),
            Action.TrackSubscriptionProductView(loaded.product)
        )
        is State.Loaded -> listOf(
            Action.UpdateSubscriptionPresenterModel(
                SubscriptionPresenterModel(
                    product = loaded.product,
                    amazonConnectionStatus = loaded.amazonConnectionStatus,
                    pagerViewStyle = oldState.viewStyle
                )
            )
        )
    }

    // Hands the attached containers to the CTA and badge section updaters; this runs only while
    // Loaded.
    private fun updateSectionContainers(
        ctaContainer: ViewDelegateContainer,
        subBadgeContainer: ViewDelegateContainer
    ) {
        ctaContainerUpdater.pushUpdate(SubscriptionCtaContainerUpdate(ctaContainer))
        subBadgeContainerUpdater.pushUpdate(SubscriberBadgeContainerUpdate(subBadgeContainer))
    }

    companion object {}

    // ForceNetwork skips the product cache, while CacheFirst allows cached products.
    private enum class FetchRequest {
        ForceNetwork,
        CacheFirst,
    }

    sealed class Event : StateUpdateEvent {
        data class ProductLoaded(
            val product: SubscriptionProductViewModel,
            val emotes: List<ChannelEmoteUiModel>,
            val amazonConnectionStatus: AmazonConnectionStatus
        ) : Event()

        data class ViewStyleChanged(
            val viewStyle: ViewStyle
        ) : Event()

        /**
         * reason defaults to the error type's name but may be overridden, or set to null by a
         * caller.
         */
        data class Error(
            val errorType: SubscriptionErrorType,
            val channelId: Int,
            val channelDisplayName: String,
            val reason: String? = errorType.toString()
        ) : Event()

        object AnimatedEmotesSettingsChanged : Event()

        /**
         * These events come from the view delegate and reach the state machine after the 300 ms
         * debounce in attach.
         */
        sealed class View : Event(), ViewDelegateEvent {
            object DismissClicked : View()
            object RetryClicked : View()

            data class ContentAttached(
                val ctaContainer: ViewDelegateContainer,
                val subBadgeContainer: ViewDelegateContainer
            ) : View()
        }
    }

    // Every state carries the current view style, so style changes survive transitions between
    // them.
    sealed class State : PresenterState,
        ViewDelegateState,
        AvailabilityTrackable {
        abstract val viewStyle: ViewStyle

        data class Initialized(override val viewStyle: ViewStyle) : State()
        /**
         * Holds everything the view needs to render the chosen product, including the subscribed
         * color and icon already resolved for the style and benefit.
         */
        data class Loaded(
            override val viewStyle: ViewStyle,
            val product: SubscriptionProductViewModel,
            val emotes: List<ChannelEmoteUiModel>,
            val amazonConnectionStatus: AmazonConnectionStatus,
            val googlePlayPurchasesEnabled: Boolean,
            val isKftcEnabled: Boolean,
            val subscribedColorResId: Int,
            val subscribedDrawableResId: Int,
        ) : State(), AvailableState

        data class Error(
            override val viewStyle: ViewStyle,
            val errorType: SubscriptionErrorType,
            val channelId: Int,
            val channelDisplayName: String,
            override val reason: String?
        ) : State(), UnavailableState

        override val component: AvailabilityComponent
            get() = AvailabilityComponent.SubModal
    }

    // Side effects produced by stateUpdater and carried out by actionHandler, in the order they
    // are listed.
    sealed class Action : PresenterAction {
        data class UpdateSubscriptionPresenterModel(val subscriptionPresenterModel: SubscriptionPresenterModel) : Action()
        data class UpdateSectionContainers(
            val ctaContainer: ViewDelegateContainer,
            val subBadgeContainer: ViewDelegateContainer
        ) : Action()

        data class TrackProductLoadError(val error: Event.Error) : Action()
        data class TrackSubscriptionProductView(val product: SubscriptionProductViewModel) : Action()
        data class TrackProductLoad(val product: SubscriptionProductViewModel) : Action()
        object Refetch : Action()
        object DismissPage : Action()
    }
}
