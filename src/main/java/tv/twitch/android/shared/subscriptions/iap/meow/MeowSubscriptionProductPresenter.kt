/*
 * Drives one channel's subscription product page inside a subscription pager: it fetches the
 * channel's products together with the Amazon connection status, shows a loading, loaded or error
 * state, loads benefit images and starts Google Play or Prime purchases. Fetch results, view
 * events, bitmap loads and purchase callbacks are all pushed as Events into one StateMachine. Its
 * stateUpdater turns the current State plus an event into a new State and a list of Actions, and
 * actionHandler carries out those actions as side effects such as tracking, refetching, loading
 * bitmaps or starting a purchase. Nothing is fetched until bind runs; bind starts with a
 * cache-first request, and later fetches come through fetchRequestDispatcher, as ForceNetwork on
 * retry or CacheFirst when the channel's subscription status changes. Outcomes the pager must act
 * on, such as dismissal, payment success or an Amazon connect request, leave through
 * pageEventDispatcher to whoever observes pageEventObserver.
 */
package tv.twitch.android.shared.subscriptions.iap.meow

import android.os.Bundle
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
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
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.LoggedInUserInfoProvider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.models.commerce.CommerceProductTrackingData
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.commerce.toCommerceProductTrackingData as toSkuTrackingData
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackable
import tv.twitch.android.shared.analytics.availability.AvailableState
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.analytics.availability.UnavailableState
import tv.twitch.android.shared.analytics.availability.registerAvailabilityTracker
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.billing.purchase.GooglePurchaseRequirementsChecker
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.meow.helpers.BitmapResult
import tv.twitch.android.shared.meow.helpers.SubscriptionBitmapFetcher
import tv.twitch.android.shared.meow.model.MeowInPagePurchaseErrorType
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseEventType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.SubscriptionProductFetcher
import tv.twitch.android.shared.subscriptions.SubscriptionTracker
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.amazon.AmazonAccountConnectionFetcher
import tv.twitch.android.shared.subscriptions.dialog.SubscriptionAlertDialogFactory
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.CommerceSessionRelatedEventsTracker
import tv.twitch.android.shared.subscriptions.helpers.UserProductSubscriptionStatusHelper
import tv.twitch.android.shared.subscriptions.iap.meow.component.SubscriptionProductPageUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.SubscriptionProductPageUiModelHelper
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.MarqueePageTrackingData
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubscriptionBenefit
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.updateBadgeBitmapResult
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.updateEmoteBitmapResult
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.updateProfileImageBitmapResult
import tv.twitch.android.shared.subscriptions.iap.meow.component.util.SubBenefitsMarqueeUtil
import tv.twitch.android.shared.subscriptions.models.ProductSubscriptionStatus
import tv.twitch.android.shared.subscriptions.models.SubscriptionPageAction
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPage
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPageEvent
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerStyledPagePresenter
import tv.twitch.android.shared.subscriptions.pub.SubscriptionErrorType
import tv.twitch.android.shared.subscriptions.pub.models.AmazonConnectionStatus
import tv.twitch.android.shared.subscriptions.pub.models.GoogleOfferModel
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.toCommerceProductTrackingData
import tv.twitch.android.shared.subscriptions.purchasers.GooglePlaySubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.purchasers.PrimeSubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.purchasers.SubscriptionPurchaseResponse
import tv.twitch.android.shared.subscriptions.purchasers.SubscriptionUpdateListener
import tv.twitch.android.util.async
import tv.twitch.android.util.zipPair

/**
 * screen is a var and is read at the moment each tracking call runs, so a value assigned after
 * construction shows up in later product-view, tap-purchase and Prime tracking events.
 */
class MeowSubscriptionProductPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val bitmapFetcher: SubscriptionBitmapFetcher,
    private val subscriptionFetcher: SubscriptionProductFetcher,
    internal val mainPurchaser: GooglePlaySubscriptionPurchaser,
    internal val primePurchaser: PrimeSubscriptionPurchaser,
    private val dialogFactory: SubscriptionAlertDialogFactory,
    private val subscriptionTracker: SubscriptionTracker,
    private val pageEventDispatcher: EventDispatcher<SubscriptionPageEvent>,
    private val twitchAccountManager: TwitchAccountManager,
    private val loginRouter: LoginRouter,
    var screen: SubscriptionScreen,
    private val purchaseTracker: CommercePurchaseTracker,
    private val commerceSessionRelatedEventsTracker: CommerceSessionRelatedEventsTracker,
    private val webViewRouter: WebViewRouter,
    private val userSubscriptionsManager: UserSubscriptionsManager,
    private val amazonAccountConnectionFetcher: AmazonAccountConnectionFetcher,
    private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil,
    internal val subBenefitsMarqueeUtil: SubBenefitsMarqueeUtil,
    availabilityTracker: AvailabilityTracker,
    private val loggedInUserInfoProvider: LoggedInUserInfoProvider,
    private val googlePurchaseRequirementsChecker: GooglePurchaseRequirementsChecker,
    private val subscriptionProductPageUiModelHelper: SubscriptionProductPageUiModelHelper,
    private val userProductSubscriptionStatusHelper: UserProductSubscriptionStatusHelper
) : RxPresenter<MeowSubscriptionProductPresenter.State, MeowSubscriptionProductViewDelegate>(),
    SubscriptionPage,
    SubscriptionPagerStyledPagePresenter {

    // Set by the owner after construction and passed unchanged to the subscription tracker for
    // product view, tap purchase and Prime success; it stays null unless set.
    var multiStreamId: String? = null
    // Holds the product fetch subscription that bind creates; declared to be disposed when the
    // presenter is destroyed.
    private var fetchDisposable by AutoDisposeProperty(DisposeOn.DESTROY)
    // Holds the subscription-status listener that observeSubscriptionStatusUpdates creates from
    // bind; declared to be disposed when the presenter is destroyed.
    private var pubsubDisposable by AutoDisposeProperty(DisposeOn.DESTROY)
    // Holds the subscription returned by the Google purchase requirements check in subscribe;
    // unlike the two fields above it uses the property's default dispose setting.
    private var purchaseCheckerDisposable by AutoDisposeProperty()

    // Registered on mainPurchaser in init and removed in onDestroy; it turns the purchaser's
    // callbacks into a page event, a state machine event or an error dialog, and the callbacks
    // that need no reaction are left with empty bodies.
    private val mainPurchaserUpdateListener = object : SubscriptionUpdateListener {
        override fun onProcessAndroidPaymentSuccess(channelId: Int, channelDisplayName: String) {
            // A completed payment goes to the pager as a page event, not to the state machine;
            // channelId is not used and the quantity is passed as null for subscriptions.
            pageEventDispatcher.pushEvent(
                SubscriptionPageEvent.ProcessAndroidPaymentSucceeded(
                    channelDisplayName,
                    CommerceProductType.Subscriptions,
                    null
                )
            )
        }

        override fun onProcessAndroidPaymentError(channelId: Int, channelDisplayName: String) {
            // The event is pushed before the dialog so the loaded state rebuilds its page model
            // with offerSkuBeingPurchased cleared; in Loading or Error the event leaves the state
            // unchanged.
            stateMachine.pushEvent(Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_IN_PROCESS_ANDROID_PAYMENT))
            showUnexpectedErrorDialog()
        }

        override fun onSubscriptionCanceled(channelId: Int) {}

        override fun onPurchaseVerificationStarted(
            channelId: Int,
            channelDisplayName: String
        ) {
        }

        override fun onPurchaseVerificationCompleted(
            channelId: Int,
            channelDisplayName: String
        ) {
        }

        // Unlike a payment error, a failed verification only shows the dialog and pushes no state
        // event, so the page model is left as it is.
        override fun onPurchaseVerificationFailed(channelId: Int, channelDisplayName: String) {
            showUnexpectedErrorDialog()
        }
    }

    // Source of refetch requests for the switchMap in bind; each pushed ForceNetwork or CacheFirst
    // value replaces any fetch still in flight with a new one, and pushes have no effect until
    // bind has subscribed to it.
    private val fetchRequestDispatcher = EventDispatcher<FetchRequest>()
    // Every state change in this presenter goes through this machine; it starts in Loading with
    // the DEFAULT view style and treats the page as the current pager page until onInactive says
    // otherwise.
    internal val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Loading(
            SubscriptionPagerPresenter.ViewStyle.DEFAULT,
            isCurrentPageInPager = true
        ),
        actionHandler = { action ->
            when (action) {
                // Dismissal is left to the pager; this presenter changes no state of its own for
                // it.
                Action.DismissPage -> pageEventDispatcher.pushEvent(SubscriptionPageEvent.DismissClicked)
                Action.Refetch -> {
                    // ForceNetwork makes the switchMap in bind call fetchSubscriptionProducts with
                    // forceRefresh set to true, bypassing the cache-first path used for the first
                    // fetch.
                    fetchRequestDispatcher.pushEvent(FetchRequest.ForceNetwork)
                }
                is Action.HandleSubscriptionPageAction -> handleSubscriptionPageAction(action.pageAction)
                is Action.LoadBenefitsAssets -> observeBenefitsAssetsLoad(
                    action.profileImageUrl,
                    subBenefitsMarqueeUtil.getFirstThreeBadges(action.badgeModels),
                    subBenefitsMarqueeUtil.getFirstTenEmotes(action.emotes)
                )
                is Action.LoadSubscribedBadgeAssets -> observeSubscribedBadgeAssetsLoad(action.badgeModels)
                is Action.TrackProductLoad -> trackProductLoaded(action.product)
                is Action.TrackProductLoadError -> trackSubscriptionLoadError(action.error)
                is Action.TrackSubscriptionProductView -> subscriptionTracker.trackSubscriptionProductView(
                    screen = screen,
                    targetUserId = action.product.model.channelId,
                    multiStreamId = multiStreamId,
                    subscriptionBenefit = action.product.model.benefit
                )
                is Action.TrackPrimeToggle -> purchaseTracker.trackPrimeToggle(
                    productType = CommerceProductType.Subscriptions,
                    isOn = action.primeSelected
                )
                is Action.TrackOfferClicked -> purchaseTracker.trackMultiMonthOfferSelect(
                    productType = CommerceProductType.Subscriptions,
                    productData = action.productTrackingData
                )
                is Action.TrackMarqueeView -> commerceSessionRelatedEventsTracker.trackMarqueeInteractions(
                    productType = CommerceProductType.Subscriptions,
                    channelId = action.channelId.toString(),
                    pageTrackingName = action.pageTrackingName,
                    itemPosition = action.pageIndex
                )
            }
        },
        stateUpdater = transition@{ state, event ->
            when (event) {
                is Event.ProductLoaded -> {
                    // A load yields the new Loaded state plus up to four actions. Each helper is
                    // handed the previous state rather than the one enterLoadedState builds, so
                    // tracking and asset decisions compare the old product with the new one; for
                    // example, a refetch from Loaded with unchanged badges adds no
                    // TrackProductLoad and may add no asset loads at all.
                    enterLoadedState(
                        state,
                        event
                    ) +
                        updateModelAndMaybeTrackProductLoad(
                            state,
                            event
                        ) +
                        maybeLoadBenefitsAssets(
                            state,
                            event
                        ) +
                        maybeLoadSubscribedBadgeAssets(
                            state,
                            event
                        )
                }
                is Event.Error -> enterErrorState(state, event) +
                    Action.TrackProductLoadError(event)
                is Event.ViewStyleChanged -> copyViewStyleAndUpdatePresenterModel(
                    state,
                    event
                )
                is Event.IsCurrentPageInPagerUpdated -> noAction(state.copyState(event.isCurrentPageInPager))
                is Event.ProfileImageBitmapLoaded -> when (state) {
                    is State.Loaded -> {
                        // Bitmap results are applied only while Loaded; if a retry has already
                        // moved the page back to Loading, or a fetch has failed into Error, a late
                        // result is dropped and not stored anywhere.
                        noAction(
                            state.copy(
                                subscriptionProductPageUiModel = state.subscriptionProductPageUiModel.copy(
                                    subBenefitsSectionUiModel = state.subscriptionProductPageUiModel.subBenefitsSectionUiModel.updateProfileImageBitmapResult(
                                        profileImageBitmapResult = event.bitmapResult
                                    )
                                )
                            )
                        )
                    }
                    is State.Error,
                    is State.Loading -> noAction(state)
                }
                is Event.SubBadgeBitmapsLoaded -> when (state) {
                    is State.Loaded -> {
                        // The same Loaded-only rule holds for the benefit badge bitmaps, which are
                        // written into the benefits section of the page model and nowhere else.
                        noAction(
                            state.copy(
                                subscriptionProductPageUiModel = state.subscriptionProductPageUiModel.copy(
                                    subBenefitsSectionUiModel = state.subscriptionProductPageUiModel.subBenefitsSectionUiModel.updateBadgeBitmapResult(
                                        badgeBitmapResult = event.bitmapResult
                                    )
                                )
                            )
                        )
                    }
                    is State.Error,
                    is State.Loading -> noAction(state)
                }
                is Event.SubscribedBadgeAssetsLoaded -> when (state) {
                    is State.Loaded -> {
                        // Subscribed badge bitmaps are written through the helper rather than by
                        // copying the benefits section directly, as the other three bitmap events
                        // do.
                        noAction(
                            state.copy(
                                subscriptionProductPageUiModel = subscriptionProductPageUiModelHelper.updateSubscribedBadgeAssets(
                                    subscriptionProductPageUiModel = state.subscriptionProductPageUiModel,
                                    bitmapResult = event.bitmapResult
                                )
                            )
                        )
                    }
                    is State.Error,
                    is State.Loading -> noAction(state)
                }
                is Event.EmoteBitmapsLoaded -> when (state) {
                    is State.Loaded -> {
                        // Emote bitmaps for the marquee follow the same Loaded-only rule; results
                        // that arrive in Loading or Error are ignored.
                        noAction(
                            state.copy(
                                subscriptionProductPageUiModel = state.subscriptionProductPageUiModel.copy(
                                    subBenefitsSectionUiModel = state.subscriptionProductPageUiModel.subBenefitsSectionUiModel.updateEmoteBitmapResult(
                                        emoteBitmapResult = event.bitmapResult
                                    )
                                )
                            )
                        )
                    }
                    is State.Error,
                    is State.Loading -> noAction(state)
                }
                // A change to the animated emotes setting only rewrites the emote URLs kept in
                // state; the page UI model is not rebuilt here, so the new URLs reach it on the
                // next rebuild that passes state.emotes.
                Event.AnimatedEmotesSettingsChanged -> {
                    when (state) {
                        is State.Loading -> noAction(state)
                        is State.Loaded -> {
                            // The helper is given the whole list and its result replaces
                            // state.emotes as a unit.
                            val updatedEmotes =
                                animatedEmotesUrlUtil.updateEmoteUrlsWithAnimationSettings(state.emotes)
                            noAction(state.copy(emotes = updatedEmotes))
                        }
                        is State.Error -> noAction(state)
                    }
                }
                // A cancelled purchase and an in-page purchase error are handled the same way: the
                // page model is rebuilt with offerSkuBeingPurchased null, and the field in state
                // is cleared too, so no offer is still marked as being purchased.
                Event.UserCancelledPurchase,
                is Event.PurchaseFailedFromInPageError -> when (state) {
                    is State.Loaded -> {
                        // Subscribed badge bitmaps exist only on SubscribedPageUiModel; passing
                        // them into the rebuild keeps the loaded bitmaps instead of dropping them,
                        // and other page kinds pass null.
                        val bitmapProgressModel =
                            if (state.subscriptionProductPageUiModel is SubscriptionProductPageUiModel.SubscribedPageUiModel) {
                                state.subscriptionProductPageUiModel.subscribedOverviewSection.subBadgeBitmapProgressModel
                            } else {
                                null
                            }
                        noAction(
                            state.copy(
                                subscriptionProductPageUiModel = subscriptionProductPageUiModelHelper.createSubProductPageUiModel(
                                    creatorColor = state.subscriptionProductPageUiModel.subBenefitsSectionUiModel.creatorColor,
                                    oldBenefitsList = state.subscriptionProductPageUiModel.subBenefitsSectionUiModel.subBenefitsList,
                                    productTierBenefitBitmapProgressModel = bitmapProgressModel,
                                    emoteUiModelList = state.emotes,
                                    product = state.product,
                                    productSubscriptionStatus = state.productSubscriptionStatus,
                                    isPrimeSelected = state.isPrimeSelected,
                                    offerSkuBeingPurchased = null,
                                    viewStyle = state.viewStyle
                                ),
                                offerSkuBeingPurchased = null
                            )
                        )
                    }
                    is State.Error,
                    is State.Loading -> noAction(state)
                }
                // Releasing bitmaps on detach also empties them in state, which is what makes the
                // next ProductLoaded ask for them again.
                Event.OnViewDetached -> releaseAssets(state)
                // The state is kept as it is; only the DismissPage action is added.
                Event.View.DismissClicked -> state + Action.DismissPage
                // Retry goes back to Loading with the same view style and pager flag, and Refetch
                // forces a network fetch. Because the state is now Loading, the next ProductLoaded
                // counts as a first load, so product tracking and every asset load run again.
                Event.View.RetryClicked -> State.Loading(
                    state.viewStyle,
                    state.isCurrentPageInPager
                ) + Action.Refetch
                is Event.View.PrimeToggled -> when (state) {
                    is State.Loaded -> handlePrimeToggledEvent(
                        state,
                        state.productSubscriptionStatus,
                        event.primeSelected
                    )
                    is State.Error,
                    is State.Loading -> noAction(state)
                }
                is Event.View.OfferClicked -> when (state) {
                    is State.Loaded -> {
                        // The clicked sku is looked up among the product's offers, skipping null
                        // entries; if no offer matches, the labelled return leaves the whole
                        // transition with the state unchanged and no actions.
                        val offer =
                            state.product.offerModels.values.firstOrNull { it?.offer?.sku == event.sku }
                                ?: return@transition noAction<State, Action>(state)
                        // The subscribed badge bitmaps are carried over as in the other rebuilds.
                        // The new state and page model both record event.sku as the offer being
                        // purchased, then TrackOfferClicked and a Subscribe action built from the
                        // current Prime selection follow. When isPrimeSelected is true the Prime
                        // path runs and the matched offer is not used.
                        val bitmapProgressModel =
                            if (state.subscriptionProductPageUiModel is SubscriptionProductPageUiModel.SubscribedPageUiModel) {
                                state.subscriptionProductPageUiModel.subscribedOverviewSection.subBadgeBitmapProgressModel
                            } else {
                                null
                            }
                        (state.copy(
                            subscriptionProductPageUiModel = subscriptionProductPageUiModelHelper.createSubProductPageUiModel(
                                creatorColor = state.subscriptionProductPageUiModel.subBenefitsSectionUiModel.creatorColor,
                                oldBenefitsList = state.subscriptionProductPageUiModel.subBenefitsSectionUiModel.subBenefitsList,
                                productTierBenefitBitmapProgressModel = bitmapProgressModel,
                                emoteUiModelList = state.emotes,
                                product = state.product,
                                productSubscriptionStatus = state.productSubscriptionStatus,
                                isPrimeSelected = state.isPrimeSelected,
                                offerSkuBeingPurchased = event.sku,
                                viewStyle = state.viewStyle
                            ),
                            offerSkuBeingPurchased = event.sku
                        ) + Action.TrackOfferClicked(
                            productTrackingData = offer.toCommerceProductTrackingData()
                        )) + Action.HandleSubscriptionPageAction(
                            SubscriptionPageAction.Subscribe(
                                isPrime = state.isPrimeSelected,
                                product = state.product,
                                selectedOffer = offer,
                                buttonStringRes = null
                            )
                        )
                    }
                    is State.Error,
                    is State.Loading -> noAction(state)
                }
                // Terms of sale needs no product, so it is handled in every state.
                Event.View.TermsOfSaleClicked -> state + Action.HandleSubscriptionPageAction(
                    SubscriptionPageAction.TermsOfSaleClicked
                )
                // Connecting Amazon needs the loaded product, so the click is ignored in Loading
                // and Error.
                Event.View.PrimeSignUpClicked -> when (state) {
                    is State.Loaded -> state + Action.HandleSubscriptionPageAction(
                        SubscriptionPageAction.ConnectAmazonClicked(state.product)
                    )
                    is State.Error,
                    is State.Loading -> noAction(state)
                }
                is Event.View.MarqueePageViewed -> when (state) {
                    is State.Loaded -> state + Action.TrackMarqueeView(
                        state.product.model.channelId,
                        event.marqueePageTrackingData.pageIndex,
                        event.marqueePageTrackingData.pageTrackingName
                    )
                    is State.Error,
                    is State.Loading -> noAction(state)
                }
            }
        }
    )

    // Page-level events are not part of State; the pager observes them here, including those
    // pushed from purchase callbacks and the action handler.
    override fun pageEventObserver(): Flowable<SubscriptionPageEvent> {
        return pageEventDispatcher.eventObserver()
    }

    // The state machine is registered before the render subscription so the view sees its states;
    // the purchase update listener and the Google Play update stream are set up once, for the
    // presenter's lifetime.
    init {
        registerStateMachine(stateMachine)
        // distinctUntilChanged compares whole view-and-state pairs, and since every State is a
        // data class, an equal state for the same view is not rendered twice.
        directSubscribe(viewAndStateObserver().distinctUntilChanged()) { (view, state) ->
            view.render(state)
        }
        registerAvailabilityTracker(availabilityTracker)

        mainPurchaser.addSubscriptionUpdateListener(mainPurchaserUpdateListener)
        observeGooglePlayPurchaseUpdates()
    }

    // Requesting an Amazon connection changes no state here; the pager gets the product model, and
    // both the tap and the linking click are tracked.
    private fun connectAmazon(model: SubscriptionProductViewModel) {
        pageEventDispatcher.pushEvent(SubscriptionPageEvent.ConnectAmazonClicked(model))
        subscriptionTracker.trackTapActivatePrime(screen)
        purchaseTracker.trackPrimeLinkingEvent(
            CommercePurchaseEventType.Session.PrimeLinkClick
        )
    }

    // Only Loaded has a page model to restyle, so only it goes through the helper; Loading and
    // Error just store the new style for later states to inherit.
    private fun copyViewStyleAndUpdatePresenterModel(
        state: State,
        updatedViewStyle: Event.ViewStyleChanged
    ): StateAndAction<MeowSubscriptionProductPresenter.State, MeowSubscriptionProductPresenter.Action> {
        return when (state) {
            is State.Loading -> {
                noAction(
                    state.copy(
                        viewStyle = updatedViewStyle.viewStyle
                    )
                )
            }
            is State.Loaded -> {
                val updatedModel = subscriptionProductPageUiModelHelper.updateViewStyle(
                    subscriptionProductPageUiModel = state.subscriptionProductPageUiModel,
                    emoteList = state.emotes,
                    viewStyle = updatedViewStyle.viewStyle
                )
                noAction(
                    state.copy(
                        viewStyle = updatedViewStyle.viewStyle,
                        subscriptionProductPageUiModel = updatedModel
                    )
                )
            }
            is State.Error -> {
                noAction(
                    state.copy(
                        viewStyle = updatedViewStyle.viewStyle
                    )
                )
            }
        }
    }

    // Opens the terms of sale page in a web view, with the URL taken from this module's resources
    // and the title from the core strings, then records the click.
    private fun directToWebViewForTos() {
        webViewRouter.showWebViewActivity(
            fragmentActivity = activity,
            targetUrl = R.string.subscription_terms_of_sale_url,
            targetTitle = tv.twitch.android.core.strings.R.string.subscription_terms_of_sale
        )
        purchaseTracker.trackTermsOfSaleClickedEvent(CommerceProductType.Subscriptions)
    }

    // Any current state becomes Error, keeping its view style and pager flag; the loaded product
    // and page model are discarded, so a later load starts afresh as a first load.
    private fun enterErrorState(state: State, e: Event.Error): State {
        return when (state) {
            is State.Error,
            is State.Loading,
            is State.Loaded -> State.Error(
                viewStyle = state.viewStyle,
                isCurrentPageInPager = state.isCurrentPageInPager,
                errorType = e.errorType,
                channelId = e.channelId,
                channelDisplayName = e.channelDisplayName,
                hasRetryButton = when (e.errorType) {
                    // GENERIC failures offer a retry and SUBSCRIPTION_NOT_AVAILABLE does not. This
                    // when is used as a value, so a new SubscriptionErrorType constant will not
                    // compile until it is given a choice here.
                    SubscriptionErrorType.GENERIC -> true
                    SubscriptionErrorType.SUBSCRIPTION_NOT_AVAILABLE -> false
                },
                reason = e.reason
            )
        }
    }

    // Every load, including a refetch of the same channel, resets the Prime selection and the
    // offer being purchased to their defaults.
    private fun enterLoadedState(
        state: State,
        loaded: Event.ProductLoaded
    ): State {
        return when (state) {
            is State.Loaded,
            is State.Error,
            is State.Loading -> {
                // The status is worked out from the newly loaded product and Amazon status, not
                // from anything kept in the old state.
                val productSubscriptionStatus =
                    userProductSubscriptionStatusHelper.getProductSubscriptionStatus(
                        product = loaded.product.model,
                        amazonConnectionStatus = loaded.amazonConnectionStatus
                    )

                // Subscribed badge bitmaps already loaded are reused only when the previous state
                // was Loaded with a subscribed page; after Loading or Error the new page starts
                // with none.
                val bitmapProgressModel =
                    if (state is State.Loaded &&
                        state.subscriptionProductPageUiModel is SubscriptionProductPageUiModel.SubscribedPageUiModel
                    ) {
                        state.subscriptionProductPageUiModel.subscribedOverviewSection.subBadgeBitmapProgressModel
                    } else {
                        null
                    }

                // The old benefits list, with any bitmaps it holds, is reused only when the new
                // product is for the same channel ID; a different channel starts from null.
                // googlePlayPurchasesEnabled is read from mainPurchaser at load time and is not
                // refreshed until the next load.
                State.Loaded(
                    product = loaded.product,
                    productSubscriptionStatus = productSubscriptionStatus,
                    subscriptionProductPageUiModel = subscriptionProductPageUiModelHelper.createSubProductPageUiModel(
                        creatorColor = loaded.creatorColor,
                        oldBenefitsList = if (state is State.Loaded && loaded.product.model.channelId == state.product.model.channelId) state.subscriptionProductPageUiModel.subBenefitsSectionUiModel.subBenefitsList else null,
                        productTierBenefitBitmapProgressModel = bitmapProgressModel,
                        emoteUiModelList = loaded.emotes,
                        product = loaded.product,
                        productSubscriptionStatus = productSubscriptionStatus,
                        isPrimeSelected = false,
                        offerSkuBeingPurchased = null,
                        viewStyle = state.viewStyle
                    ),
                    emotes = loaded.emotes,
                    amazonConnectionStatus = loaded.amazonConnectionStatus,
                    googlePlayPurchasesEnabled = mainPurchaser.isAvailable(),
                    isPrimeSelected = false,
                    offerSkuBeingPurchased = null,
                    viewStyle = state.viewStyle,
                    isCurrentPageInPager = state.isCurrentPageInPager
                )
            }
        }
    }

    // Always yields zero or two badges. For example, a null current badge gives an empty list
    // whatever the next badge is; current A with no next badge gives [A, A]; current A with next B
    // gives [A, B].
    private fun getTwoSubscriberBadges(
        currentBadgeModel: BadgeModel?,
        nextBadgeModel: BadgeModel?
    ): List<BadgeModel> {
        return if (currentBadgeModel == null) {
            emptyList()
        } else if (nextBadgeModel == null) {
            listOf(currentBadgeModel, currentBadgeModel)
        } else {
            listOf(currentBadgeModel, nextBadgeModel)
        }
    }

    // Toggling Prime changes anything only for a product in the PrimeConnectedAndAvailable
    // not-subscribed status; in every other status the toggle is ignored and no TrackPrimeToggle
    // is emitted. The offer being purchased is kept across the rebuild.
    private fun handlePrimeToggledEvent(
        oldState: State.Loaded,
        productSubscriptionStatus: ProductSubscriptionStatus,
        primeSelected: Boolean
    ): StateAndAction<MeowSubscriptionProductPresenter.State, MeowSubscriptionProductPresenter.Action> {
        return when (productSubscriptionStatus) {
            is ProductSubscriptionStatus.NotSubscribed.PrimeConnectedAndAvailable -> {
                val bitmapProgressModel =
                    if (oldState.subscriptionProductPageUiModel is SubscriptionProductPageUiModel.SubscribedPageUiModel) {
                        oldState.subscriptionProductPageUiModel.subscribedOverviewSection.subBadgeBitmapProgressModel
                    } else {
                        null
                    }
                oldState.copy(
                    isPrimeSelected = primeSelected,
                    subscriptionProductPageUiModel = subscriptionProductPageUiModelHelper.createSubProductPageUiModel(
                        creatorColor = oldState.subscriptionProductPageUiModel.subBenefitsSectionUiModel.creatorColor,
                        oldBenefitsList = oldState.subscriptionProductPageUiModel.subBenefitsSectionUiModel.subBenefitsList,
                        productTierBenefitBitmapProgressModel = bitmapProgressModel,
                        emoteUiModelList = oldState.emotes,
                        product = oldState.product,
                        productSubscriptionStatus = productSubscriptionStatus,
                        isPrimeSelected = primeSelected,
                        offerSkuBeingPurchased = oldState.offerSkuBeingPurchased,
                        viewStyle = oldState.viewStyle
                    )
                ) + Action.TrackPrimeToggle(primeSelected)
            }
            else -> noAction(oldState)
        }
    }

    // Runs from the action handler; CancelSubscription is accepted but does nothing on this page.
    private fun handleSubscriptionPageAction(action: SubscriptionPageAction) {
        when (action) {
            is SubscriptionPageAction.Subscribe -> {
                // A Prime subscribe takes only the product and button string; the selected offer
                // is used only on the Google Play path.
                if (action.isPrime) {
                    subscribeWithPrime(
                        model = action.product,
                        stringResource = action.buttonStringRes
                    )
                } else {
                    subscribe(
                        model = action.product,
                        offer = action.selectedOffer,
                        stringResource = action.buttonStringRes
                    )
                }
            }
            is SubscriptionPageAction.CancelSubscription -> {}
            is SubscriptionPageAction.ConnectAmazonClicked -> connectAmazon(action.product)
            SubscriptionPageAction.TermsOfSaleClicked -> directToWebViewForTos()
        }
    }

    // Coming from Loading or Error, the benefit assets are loaded on every ProductLoaded. From
    // Loaded they are reloaded only when the helper reports no badge bitmaps or the subscriber
    // badge list has changed; profile image and emotes are reloaded together with the badges,
    // since the decision looks only at badges.
    private fun maybeLoadBenefitsAssets(
        state: State,
        loaded: Event.ProductLoaded
    ): Action? {
        return when (state) {
            is State.Loading,
            is State.Error -> Action.LoadBenefitsAssets(
                profileImageUrl = loaded.profileImageUrl,
                badgeModels = loaded.product.model.subscriberBadges,
                emotes = loaded.emotes
            )
            is State.Loaded -> {
                val bitmaps = subscriptionProductPageUiModelHelper.getBadgeBitmaps(
                    subscriptionProductPageUiModel = state.subscriptionProductPageUiModel
                )

                // For example, after releaseAssets has emptied the badge result on detach, the
                // next refetch finds no bitmaps and loads all three asset kinds again, even with
                // identical badges.
                return if (bitmaps.isNullOrEmpty() || state.product.model.subscriberBadges != loaded.product.model.subscriberBadges) {
                    Action.LoadBenefitsAssets(
                        profileImageUrl = loaded.profileImageUrl,
                        badgeModels = loaded.product.model.subscriberBadges,
                        emotes = loaded.emotes
                    )
                } else {
                    null
                }
            }
        }
    }

    // Only products the user is subscribed to get subscribed badge assets; for any other product
    // the early return yields no action.
    private fun maybeLoadSubscribedBadgeAssets(
        state: State,
        loaded: Event.ProductLoaded
    ): Action? {
        val subscriberBadgeModels = if (loaded.product.model.isSubscribed()) {
            val currentBadge =
                loaded.product.model.subscriberBadgeProgress?.currentBadge
            val nextBadge =
                loaded.product.model.subscriberBadgeProgress?.nextBadge
            getTwoSubscriberBadges(currentBadge, nextBadge)
        } else {
            return null
        }

        return when (state) {
            is State.Loading,
            is State.Error -> Action.LoadSubscribedBadgeAssets(subscriberBadgeModels)
            is State.Loaded -> {
                // Current and next badges are compared separately so a change in either one forces
                // a reload.
                val isCurrentBadgeDifferent =
                    state.product.model.subscriberBadgeProgress?.currentBadge != loaded.product.model.subscriberBadgeProgress?.currentBadge
                val isNextBadgeDifferent =
                    state.product.model.subscriberBadgeProgress?.nextBadge != loaded.product.model.subscriberBadgeProgress?.nextBadge
                val cachedSubBadgeBitmaps =
                    if (state.subscriptionProductPageUiModel is SubscriptionProductPageUiModel.SubscribedPageUiModel) {
                        state.subscriptionProductPageUiModel.subscribedOverviewSection.subBadgeBitmapProgressModel
                    } else {
                        null
                    }

                // Counts as empty only for a subscribed page whose progress model exists and holds
                // an empty list, such as the one releaseAssets leaves; a null list or a missing
                // model does not count.
                val isCacheEmpty = state.subscriptionProductPageUiModel is SubscriptionProductPageUiModel.SubscribedPageUiModel &&
                    cachedSubBadgeBitmaps != null &&
                    cachedSubBadgeBitmaps.bitmaps?.isEmpty() == true

                // An empty badge list also triggers the action. For example, a subscribed product
                // with no current badge gives an empty list, so LoadSubscribedBadgeAssets is
                // emitted with no badges and handed to the fetcher as is.
                return if (isCurrentBadgeDifferent || isNextBadgeDifferent || isCacheEmpty || subscriberBadgeModels.isEmpty()) {
                    Action.LoadSubscribedBadgeAssets(subscriberBadgeModels)
                } else {
                    null
                }
            }
        }
    }

    // Runs from LoadBenefitsAssets after the action handler has cut the badges to the first three
    // and the emotes to the first ten. The three loads run independently and report through
    // separate events that may arrive in any order.
    private fun observeBenefitsAssetsLoad(
        profileImageUrl: String?,
        badgeModels: List<BadgeModel>,
        emotes: List<ChannelEmoteUiModel>?
    ) {
        // No profile image load is started for a null or empty URL, so the Intro benefit keeps
        // whatever image result it had.
        if (!profileImageUrl.isNullOrEmpty()) {
            directSubscribe(
                bitmapFetcher.loadProfileImageForMarquee(profileImageUrl),
                onSuccess = { bitmapResult ->
                    stateMachine.pushEvent(Event.ProfileImageBitmapLoaded(bitmapResult))
                }
            )
        }

        // With no badges no load starts and no SubBadgeBitmapsLoaded event is pushed.
        if (badgeModels.isNotEmpty()) {
            directSubscribe(
                bitmapFetcher.loadSubBadges(badgeModels),
                onSuccess = { bitmapResult ->
                    stateMachine.pushEvent(Event.SubBadgeBitmapsLoaded(bitmapResult))
                }
            )
        }

        // The emote list is nullable in this signature, so both null and empty skip the load.
        if (emotes != null && emotes.isNotEmpty()) {
            directSubscribe(
                bitmapFetcher.loadEmotesForMarquee(emotes),
                onSuccess = { bitmapResult ->
                    stateMachine.pushEvent(Event.EmoteBitmapsLoaded(bitmapResult))
                }
            )
        }
    }

    // Observed once from init for the presenter's lifetime. Updated and Pending leave the page
    // alone, an Error resets the purchasing offer and shows a dialog, and Canceled only resets it;
    // an error from the stream itself ends observation with no event or dialog.
    private fun observeGooglePlayPurchaseUpdates() {
        directSubscribe(
            mainPurchaser.observeGooglePlayPurchaseUpdates(),
            onNext = {
                when (it) {
                    is RxBillingClient.PurchasesUpdate.Updated -> {}
                    is RxBillingClient.PurchasesUpdate.Error -> {
                        // The state event clears the offer marked as being purchased before the
                        // dialog appears.
                        stateMachine.pushEvent(Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_IN_GOOGLE_PLAY))
                        dialogFactory.createUnexpectedErrorDialog(activity).show()
                    }
                    RxBillingClient.PurchasesUpdate.Pending -> {}
                    // A user cancel clears the purchasing offer without any dialog.
                    RxBillingClient.PurchasesUpdate.Canceled -> stateMachine.pushEvent(Event.UserCancelledPurchase)
                }
            },
            onError = {}
        )
    }

    // Unlike observeBenefitsAssetsLoad there is no empty check, so an empty badge list is still
    // passed to the fetcher and its result still becomes a SubscribedBadgeAssetsLoaded event.
    private fun observeSubscribedBadgeAssetsLoad(subscriberBadgeModels: List<BadgeModel>) {
        directSubscribe(
            bitmapFetcher.loadSubBadges(subscriberBadgeModels),
            onSuccess = { bitmapResult ->
                stateMachine.pushEvent(Event.SubscribedBadgeAssetsLoaded(bitmapResult))
            }
        )
    }

    /**
     * Starts a new cache-first fetch request when the subscription status of this channel changes.
     */
    private fun observeSubscriptionStatusUpdates(channelId: Int) {
        // Status changes are taken only while onActiveAndAttachedObservable allows them, and
        // changes for other channels are dropped by the filter. Each remaining change pushes
        // CacheFirst, which through the switchMap in bind replaces any fetch already running.
        pubsubDisposable = onActiveAndAttachedObservable().switchMapFlowable(
            userSubscriptionsManager.observeSubscriptionStatusChanges()
        ).filter { it.channelId == channelId }
            .subscribe {
                fetchRequestDispatcher.pushEvent(FetchRequest.CacheFirst)
            }
    }

    // Opens the Google Play purchase flow for the product and optional offer. A Success response
    // only tells the pager that the flow was entered, other non-error responses do nothing, and
    // both an Error response and a thrown error show the dialog and clear the purchasing offer; a
    // thrown error is also logged as non-fatal.
    private fun purchase(
        model: SubscriptionProductViewModel,
        offer: GoogleOfferModel<Offer.Subscription>?
    ) {
        addDisposable(
            mainPurchaser.purchase(
                activity,
                model,
                offer
            )
                .async()
                .subscribe({ response ->
                    if (response == SubscriptionPurchaseResponse.Success) {
                        pageEventDispatcher.pushEvent(SubscriptionPageEvent.EnteringGooglePlayPurchaseFlow)
                    } else if (response is SubscriptionPurchaseResponse.Error) {
                        showUnexpectedErrorDialog()
                        stateMachine.pushEvent(Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_OPENING_GOOGLE_PLAY))
                    }
                }, { e ->
                    CrashReporterUtil.logNonFatalException(e, R.string.failed_to_purchase_subscription)
                    showUnexpectedErrorDialog()
                    stateMachine.pushEvent(Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_OPENING_GOOGLE_PLAY))
                })
        )
    }

    // Called on view detach. Release completables are run for the Intro profile image, the Badge
    // bitmaps and the subscribed badge progress model; AdFree and Emotes entries are skipped, so
    // emote bitmaps are neither released nor emptied here.
    private fun releaseAssets(
        state: State
    ): StateAndAction<MeowSubscriptionProductPresenter.State, MeowSubscriptionProductPresenter.Action> {
        return when (state) {
            is State.Loaded -> {
                val subProductPageUiModel = state.subscriptionProductPageUiModel

                subProductPageUiModel.subBenefitsSectionUiModel.subBenefitsList.forEach { subBenefit ->
                    when (subBenefit) {
                        is SubscriptionBenefit.Intro -> {
                            // The completion handler is empty; subscribing is only what makes the
                            // release run.
                            subBenefit.profileImageBitmapResult?.releaseCompletable?.let { releaseCompletable ->
                                directSubscribe(releaseCompletable) {}
                            }
                        }
                        is SubscriptionBenefit.Badge -> {
                            subBenefit.badgeBitmapResult?.releaseCompletable?.let { releaseCompletable ->
                                directSubscribe(releaseCompletable) {}
                            }
                        }
                        is SubscriptionBenefit.AdFree -> {}
                        is SubscriptionBenefit.Emotes -> {}
                    }
                }
                // Only a subscribed page carries the progress model, so other page kinds have
                // nothing more to release.
                if (subProductPageUiModel is SubscriptionProductPageUiModel.SubscribedPageUiModel) {
                    subProductPageUiModel.subscribedOverviewSection.subBadgeBitmapProgressModel?.let { bitmapProgressModel ->
                        bitmapProgressModel.releaseCompletable?.let { releaseCompletable ->
                            directSubscribe(releaseCompletable) {}
                        }
                    }
                }

                // The subscribed badge assets, the profile image and the badges all get empty
                // lists. The empty lists are what maybeLoadBenefitsAssets and
                // maybeLoadSubscribedBadgeAssets see as an empty cache on the next load.
                val releasedPageUiModel =
                    subscriptionProductPageUiModelHelper.updateSubscribedBadgeAssets(
                        subscriptionProductPageUiModel = state.subscriptionProductPageUiModel,
                        bitmapResult = BitmapResult(
                            bitmaps = emptyList(),
                            releaseCompletable = Completable.complete()
                        )
                    )
                // The profile image and badge updates are chained on the section of the already
                // updated model, so this edit and the subscribed badge edit both survive in the
                // copy below.
                val updatedOverviewModel =
                    releasedPageUiModel.subBenefitsSectionUiModel.updateProfileImageBitmapResult(
                        profileImageBitmapResult = BitmapResult(
                            bitmaps = emptyList(),
                            releaseCompletable = Completable.complete()
                        )
                    ).updateBadgeBitmapResult(
                        badgeBitmapResult = BitmapResult(
                            bitmaps = emptyList(),
                            releaseCompletable = Completable.complete()
                        )
                    )

                // The released state is returned with no actions; reloading waits for the next
                // ProductLoaded.
                noAction(
                    state.copy(
                        subscriptionProductPageUiModel = releasedPageUiModel.copy(
                            subBenefitsSectionUiModel = updatedOverviewModel
                        )
                    )
                )
            }
            is State.Error,
            is State.Loading -> noAction(state)
        }
    }

    // Shared by purchase failures; each call builds and shows a new dialog.
    private fun showUnexpectedErrorDialog() {
        dialogFactory.createUnexpectedErrorDialog(activity).show()
    }

    // Records the tap and starts commerce product tracking for the Google Play path; the Prime
    // path uses its own tracking calls instead of this method.
    private fun startProductTracking(
        model: SubscriptionProductViewModel,
        offer: GoogleOfferModel<Offer.Subscription>?,
        stringResource: StringResource?
    ) {
        // With no offer, skuDetails is null, so the tracked display price and the tracking data
        // duration come out null as well.
        val skuDetails = offer?.price?.skuPrice

        // tap purchase
        subscriptionTracker.trackTapPurchase(
            screen = screen,
            targetUserId = model.model.channelId,
            cellDetail = skuDetails?.displayPrice,
            multiStreamId = multiStreamId
        )

        // toSkuTrackingData is called on a possibly null price; the product id comes from the
        // model and the second argument is passed as null.
        purchaseTracker.startProductTracking(
            productData = skuDetails.toSkuTrackingData(
                model.model.id,
                null,
                offer?.interval?.duration
            ),
            productType = CommerceProductType.Subscriptions,
            resource = stringResource
        )
    }

    // Starts a Google Play subscription purchase, unless the user still has to log in.
    private fun subscribe(
        model: SubscriptionProductViewModel,
        offer: GoogleOfferModel<Offer.Subscription>?,
        stringResource: StringResource?
    ) {
        // prompt to login first
        if (!twitchAccountManager.isLoggedIn) {
            // The login prompt gets the channel display name and the Stream destination ordinal as
            // extras under these keys; after the prompt this method returns and no purchase
            // starts.
            val extras = Bundle()
            extras.putString(
                "streamName",
                model.model.channelDisplayName
            )
            extras.putInt(
                "destinationOrdinal",
                Destinations.Stream.ordinal
            )
            loginRouter.showLoginPromptDialog(
                activity = activity,
                loginSource = LoginSource.SubscribeButton,
                args = extras
            )
            return
        }

        // Tracking starts before the requirements check, so a tap is recorded even when the
        // requirements are not met and no purchase follows.
        startProductTracking(model, offer, stringResource)

        // The purchase runs only from the satisfied callback; the disposable returned by the
        // checker is kept in purchaseCheckerDisposable.
        purchaseCheckerDisposable = googlePurchaseRequirementsChecker.checkRequirements(
            productType = CommerceProductType.Subscriptions,
            onRequirementsSatisfied = {
                purchase(model, offer)
            }
        )
    }

    // Starts a Prime subscription after checking login; unlike the Google Play path, the login
    // prompt is shown without channel extras.
    private fun subscribeWithPrime(
        model: SubscriptionProductViewModel,
        stringResource: StringResource?
    ) {
        // prompt to login first
        if (!twitchAccountManager.isLoggedIn) {
            loginRouter.showLoginPromptDialog(
                activity = activity,
                loginSource = LoginSource.SubscribeButton
            )
            return
        }

        // Both trackers are told about the tap before the purchase request goes out.
        subscriptionTracker.trackTapPrimeSubscribe(screen, model.model.channelId)
        purchaseTracker.startPrimePurchaseTracking(stringResource)

        // A Success response notifies the pager, records success in both trackers and clears the
        // Amazon connection cache; an Error response clears the purchasing offer, shows the dialog
        // and records a failure. Other responses do nothing.
        addDisposable(
            primePurchaser.purchase(model)
                .async()
                .subscribe({ response ->
                    val isPurchaseSuccess = response is SubscriptionPurchaseResponse.Success
                    if (isPurchaseSuccess) {
                        pageEventDispatcher.pushEvent(
                            SubscriptionPageEvent.ProcessAndroidPaymentSucceeded(
                                channelDisplayName = model.model.channelDisplayName,
                                productType = CommerceProductType.Subscriptions,
                                quantity = null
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
                        amazonAccountConnectionFetcher.clearCache()
                    } else if (response is SubscriptionPurchaseResponse.Error) {
                        stateMachine.pushEvent(Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_SUBSCRIBING_WITH_PRIME))
                        showUnexpectedErrorDialog()

                        // Only an UnexpectedError carries a description; any other Error subtype
                        // is tracked as a failure with a null description.
                        val errorDescription =
                            (response as? SubscriptionPurchaseResponse.Error.UnexpectedError)?.description
                        purchaseTracker.trackPrimePurchaseEvent(
                            CommercePurchaseEventType.Purchase.PrimePurchaseFailure(errorDescription)
                        )
                    }
                }, { e ->
                    pageEventDispatcher.pushEvent(SubscriptionPageEvent.DismissClicked)
                    // A thrown error first asks the pager to dismiss the page, unlike an Error
                    // response, then clears the purchasing offer, records the failure and shows
                    // the dialog.
                    stateMachine.pushEvent(Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_SUBSCRIBING_WITH_PRIME))
                    // localizedMessage may be null, in which case the failure is tracked with no
                    // description.
                    val errorDescription = e.localizedMessage
                    purchaseTracker.trackPrimePurchaseEvent(
                        CommercePurchaseEventType.Purchase.PrimePurchaseFailure(errorDescription)
                    )
                    showUnexpectedErrorDialog()
                })
        )
    }

    // Null offers are skipped and each remaining offer gives one tracking entry; for example,
    // offers for three intervals with one null entry give two entries in the load event.
    private fun trackProductLoaded(model: SubscriptionProductViewModel) {
        val availableOffers = model.offerModels.values.filterNotNull()
        val availableOffersDetails = availableOffers.map {
            it.price.skuPrice.toSkuTrackingData(
                model.model.id,
                null,
                it.interval.duration
            )
        }

        purchaseTracker.trackProductLoadedEvents(
            CommerceProductType.Subscriptions,
            availableOffersDetails
        )
    }

    /**
     * Fetches the subscription status and tracks the load error once the fetch finishes.
     */
    private fun trackSubscriptionLoadError(e: Event.Error) {
        // Both outcomes report the same error reason, so the tracked event does not depend on the
        // fetched status or on whether the fetch succeeded.
        asyncSubscribe(
            userSubscriptionsManager.getSubscriptionStatus(e.channelId),
            onSuccess = {
                purchaseTracker.trackProductLoadErrorEvent(
                    productType = CommerceProductType.Subscriptions,
                    failureReason = e.reason
                )
            },
            onError = {
                purchaseTracker.trackProductLoadErrorEvent(
                    productType = CommerceProductType.Subscriptions,
                    failureReason = e.reason
                )
            }
        )
    }

    // Product load and product view are tracked only on the first load after Loading or Error;
    // refetches while Loaded add no tracking.
    private fun updateModelAndMaybeTrackProductLoad(
        state: State,
        loaded: Event.ProductLoaded
    ): List<Action> {
        return when (state) {
            is State.Loading,
            is State.Error -> listOf(
                Action.TrackProductLoad(loaded.product),
                Action.TrackSubscriptionProductView(loaded.product)
            )
            is State.Loaded -> emptyList()
        }
    }

    // Starts this page for a channel. Status observation is set up first so a status change during
    // the first fetch triggers a refetch, and the view style is pushed before any product arrives
    // so the Loaded state is built with it.
    fun bind(
        channelId: Int,
        channelDisplayName: String,
        viewStyle: SubscriptionPagerPresenter.ViewStyle,
        creatorColor: Color?
    ) {
        observeSubscriptionStatusUpdates(channelId)

        stateMachine.pushEvent(Event.ViewStyleChanged(viewStyle))

        // Fetching is gated by onActiveAndAttachedObservable through switchMapFlowable, as the
        // status observation is.
        val byDisposeWise = onActiveAndAttachedObservable()
        // startWith makes the first request CacheFirst with no push needed; switchMap drops an
        // unfinished fetch whenever a newer request arrives, and zipPair waits for both the
        // products and the Amazon status before emitting.
        val fetchObservable = fetchRequestDispatcher.eventObserver()
            .startWith(FetchRequest.CacheFirst)
            .switchMap { requestType ->
                val forceRefresh = requestType == FetchRequest.ForceNetwork
                // forceRefresh is true only for ForceNetwork, which comes from the Refetch action
                // after a retry.
                subscriptionFetcher.fetchSubscriptionProducts(
                    mainPurchaser,
                    channelId,
                    forceRefresh
                ).zipPair(
                    amazonAccountConnectionFetcher.fetchAmazonConnectionStatus()
                ).toFlowable()
            }
        fetchDisposable = byDisposeWise.switchMapFlowable(fetchObservable)
            .async()
            .subscribe(
                { (response, amazonConnectionStatus) ->
                    when (response) {
                        is SubscriptionProductFetcher.SubscriptionProductViewModelResponse.Success -> {
                            // The first product the user is subscribed to or can purchase is shown;
                            // its emotes are combined across the fetched products of its tier.
                            val product = response.products.firstOrNull {
                                // A product qualifies if the user already subscribes to it or
                                // either purchaser reports it eligible; the first qualifying
                                // product in response order is chosen.
                                it.model.isSubscribed() ||
                                    mainPurchaser.isEligibleForPurchase(it.model) ||
                                    primePurchaser.isEligibleForPurchase(it.model)
                            }
                            // A missing creator color is replaced with Color.Unspecified, since
                            // ProductLoaded needs a non-null color.
                            if (product != null) {
                                stateMachine.pushEvent(
                                    Event.ProductLoaded(
                                        product = product,
                                        creatorColor = creatorColor ?: Color.Unspecified,
                                        emotes = subBenefitsMarqueeUtil.combineEmotesForTier(
                                            product.model.tier,
                                            response.products.map { it.model }
                                        ),
                                        amazonConnectionStatus = amazonConnectionStatus,
                                        profileImageUrl = product.model.channelProfileImageURL
                                    )
                                )
                            } else {
                                // No product the user has or can buy is reported as GENERIC, so
                                // the error page offers a retry.
                                stateMachine.pushEvent(
                                    Event.Error(
                                        SubscriptionErrorType.GENERIC,
                                        channelId,
                                        channelDisplayName,
                                        "No product to display"
                                    )
                                )
                            }
                        }
                        is SubscriptionProductFetcher.SubscriptionProductViewModelResponse.Error -> stateMachine.pushEvent(
                            Event.Error(
                                response.errorType,
                                channelId,
                                channelDisplayName
                            )
                        )
                    }
                },
                { e ->
                    CrashReporterUtil.logNonFatalException(
                        e,
                        R.string.error_fetching_subscription_products
                    )
                    // A thrown fetch error is logged as non-fatal and shown as GENERIC with the
                    // exception message as the reason; the message may be null.
                    stateMachine.pushEvent(
                        Event.Error(
                            SubscriptionErrorType.GENERIC,
                            channelId,
                            channelDisplayName,
                            e.localizedMessage
                        )
                    )
                }
            )
    }

    // The animated emotes setting is observed only while active; it is disposed on inactive and
    // subscribed again on each activation. The page is then marked as the current pager page.
    override fun onActive() {
        super.onActive()
        // Each emission triggers an AnimatedEmotesSettingsChanged event, which updates emote URLs
        // only in the Loaded state.
        loggedInUserInfoProvider.animatedEmotesEnabledSettingObservable.asyncSubscribe(
            DisposeOn.INACTIVE
        ) {
            stateMachine.pushEvent(Event.AnimatedEmotesSettingsChanged)
        }
        stateMachine.pushEvent(Event.IsCurrentPageInPagerUpdated(isCurrentPageInPager = true))
    }

    // Removing the listener here pairs with its registration in init; the purchaser is not told
    // about this page afterwards.
    override fun onDestroy() {
        super.onDestroy()
        mainPurchaser.removeSubscriptionUpdateListener(mainPurchaserUpdateListener)
    }

    // Marking the page as not current keeps the rest of the state, including a loaded product,
    // untouched.
    override fun onInactive() {
        super.onInactive()

        stateMachine.pushEvent(Event.IsCurrentPageInPagerUpdated(isCurrentPageInPager = false))
    }

    // The release of bitmaps happens in the state machine through OnViewDetached.
    override fun onViewDetached() {
        super.onViewDetached()

        stateMachine.pushEvent(Event.OnViewDetached)
    }

    // Called by the pager to restyle the page; it goes through the same event that bind pushes.
    override fun setViewStyle(viewStyle: SubscriptionPagerPresenter.ViewStyle) {
        stateMachine.pushEvent(Event.ViewStyleChanged(viewStyle))
    }

    // View events are debounced on the main thread, so only the last event in a 300 ms burst
    // reaches the state machine; for example, two taps 100 ms apart produce only the second. The
    // subscription is made before super.attach and is disposed when the view detaches.
    override fun attach(viewDelegate: MeowSubscriptionProductViewDelegate) {
        directSubscribe(
            viewDelegate.eventObserver().debounce(
                300L,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            ),
            disposeOn = DisposeOn.VIEW_DETACHED,
            onNext = { event ->
                stateMachine.pushEvent(event)
            }
        )
        super.attach(viewDelegate)
    }

    // Tells the fetch pipeline whether to bypass the cache: ForceNetwork comes from retry,
    // CacheFirst from the initial fetch and from subscription status changes.
    private enum class FetchRequest {
        ForceNetwork, CacheFirst
    }

    // Every state carries viewStyle and isCurrentPageInPager so transitions can move them into the
    // next state. All states report the SubModal availability component; Error is reported as
    // unavailable with its reason and Loaded as available.
    sealed class State : PresenterState, ViewDelegateState, AvailabilityTrackable {
        abstract val viewStyle: SubscriptionPagerPresenter.ViewStyle
        abstract val isCurrentPageInPager: Boolean
        override val component: AvailabilityComponent
            get() = AvailabilityComponent.SubModal

        data class Loading(
            override val viewStyle: SubscriptionPagerPresenter.ViewStyle,
            override val isCurrentPageInPager: Boolean
        ) : State()

        /**
         * hasRetryButton is derived from errorType in enterErrorState; channelId and
         * channelDisplayName come from the failed fetch.
         */
        data class Error(
            override val viewStyle: SubscriptionPagerPresenter.ViewStyle,
            override val isCurrentPageInPager: Boolean,
            val errorType: SubscriptionErrorType,
            val channelId: Int,
            val channelDisplayName: String,
            val hasRetryButton: Boolean,
            override val reason: String?
        ) : State(), UnavailableState

        /**
         * emotes is kept apart from the page model so rebuilds and animation setting changes can
         * use it; isPrimeSelected and offerSkuBeingPurchased are reset on every load.
         */
        data class Loaded(
            override val viewStyle: SubscriptionPagerPresenter.ViewStyle,
            override val isCurrentPageInPager: Boolean,
            val subscriptionProductPageUiModel: SubscriptionProductPageUiModel,
            val productSubscriptionStatus: ProductSubscriptionStatus,
            val product: SubscriptionProductViewModel,
            val emotes: List<ChannelEmoteUiModel>,
            val amazonConnectionStatus: AmazonConnectionStatus,
            val googlePlayPurchasesEnabled: Boolean,
            val isPrimeSelected: Boolean,
            /** Sku of the offer currently being purchased, if any. */
            val offerSkuBeingPurchased: String?
        ) : State(), AvailableState

        /**
         * Needed because the sealed parent has no copy; each subclass keeps all its other fields
         * and changes only the pager flag.
         */
        fun copyState(isCurrentPageInPager: Boolean): State {
            return when (this) {
                is Loading -> copy(isCurrentPageInPager = isCurrentPageInPager)
                is Error -> copy(isCurrentPageInPager = isCurrentPageInPager)
                is Loaded -> copy(isCurrentPageInPager = isCurrentPageInPager)
            }
        }
    }

    // Produced only by stateUpdater and carried out by actionHandler, which is where side effects
    // such as tracking, fetching and bitmap loading happen.
    sealed class Action : PresenterAction {
        /**
         * Holds the complete badge and emote lists; the action handler cuts them to the first
         * three badges and the first ten emotes before loading.
         */
        data class LoadBenefitsAssets(
            val profileImageUrl: String?,
            val badgeModels: List<BadgeModel>,
            val emotes: List<ChannelEmoteUiModel>
        ) : Action()

        /**
         * May hold an empty list when a subscribed product has no current badge.
         */
        data class LoadSubscribedBadgeAssets(val badgeModels: List<BadgeModel>) : Action()

        data class TrackProductLoadError(val error: Event.Error) : Action()

        data class TrackProductLoad(val product: SubscriptionProductViewModel) : Action()

        data class TrackSubscriptionProductView(val product: SubscriptionProductViewModel) : Action()

        data class TrackPrimeToggle(val primeSelected: Boolean) : Action()

        data class TrackOfferClicked(val productTrackingData: CommerceProductTrackingData) : Action()

        data class TrackMarqueeView(
            val channelId: Int,
            val pageIndex: Int,
            val pageTrackingName: String
        ) : Action()

        object DismissPage : Action()
        object Refetch : Action()

        data class HandleSubscriptionPageAction(val pageAction: SubscriptionPageAction) : Action()
    }

    sealed class Event : StateUpdateEvent {
        /**
         * reason defaults to the error type's string form; bind passes its own reason for the
         * no-product case and for thrown errors.
         */
        data class Error(
            val errorType: SubscriptionErrorType,
            val channelId: Int,
            val channelDisplayName: String,
            val reason: String? = errorType.toString()
        ) : Event()

        /**
         * Built in bind from the chosen product; emotes are combined across the fetched products
         * for the product's tier.
         */
        data class ProductLoaded(
            val product: SubscriptionProductViewModel,
            val creatorColor: Color,
            val emotes: List<ChannelEmoteUiModel>,
            val amazonConnectionStatus: AmazonConnectionStatus,
            val profileImageUrl: String?
        ) : Event()

        data class ProfileImageBitmapLoaded(val bitmapResult: BitmapResult) : Event()

        data class SubscribedBadgeAssetsLoaded(val bitmapResult: BitmapResult) : Event()

        data class SubBadgeBitmapsLoaded(val bitmapResult: BitmapResult) : Event()
        data class EmoteBitmapsLoaded(val bitmapResult: BitmapResult) : Event()

        object AnimatedEmotesSettingsChanged : Event()

        /**
         * The error type is carried but not read by the state machine, which treats every in-page
         * error like a user cancel.
         */
        data class PurchaseFailedFromInPageError(val errorType: MeowInPagePurchaseErrorType) : Event()

        object UserCancelledPurchase : Event()

        data class ViewStyleChanged(val viewStyle: SubscriptionPagerPresenter.ViewStyle) : Event()

        data class IsCurrentPageInPagerUpdated(val isCurrentPageInPager: Boolean) : Event()

        object OnViewDetached : Event()

        /**
         * These arrive from the view delegate after the 300 ms debounce in attach, then go into
         * the same state machine as every other event.
         */
        sealed class View : Event(), ViewDelegateEvent {
            object DismissClicked : View()
            object RetryClicked : View()
            data class PrimeToggled(val primeSelected: Boolean) : View()
            data class OfferClicked(val sku: String) : View()
            object TermsOfSaleClicked : View()
            object PrimeSignUpClicked : View()
            data class MarqueePageViewed(val marqueePageTrackingData: MarqueePageTrackingData) : View()
        }
    }

    companion object
}
