/*
 * Runs the screen for gifting one standard subscription to a named recipient in a channel, from
 * loading the offer to handing the purchase to Google Play. When the presenter first becomes
 * active and attached it pushes a fetch event. The fetch joins the channel's product list with the
 * priced gift offer into one loaded or error event. A single state machine turns events from the
 * fetch, the view, the purchaser and Google Play billing into new states and side-effect actions.
 * Bitmap loads for the benefits marquee and purchase results come back as further events.
 * Dismissing releases those bitmaps before the dismiss listener is called.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.single_gifting

import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.ViewAndState
import tv.twitch.android.core.mvp.presenter.firstActiveAndAttached
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.models.commerce.Price
import tv.twitch.android.models.commerce.SkuData
import tv.twitch.android.models.commerce.toCommerceProductTrackingData
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.billing.purchase.GooglePurchaseRequirementsChecker
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.shared.meow.helpers.BitmapResult
import tv.twitch.android.shared.meow.helpers.SubscriptionBitmapFetcher
import tv.twitch.android.shared.meow.model.MeowInPagePurchaseErrorType
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.OfferNotFoundException
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.SubscriptionProductFetcher
import tv.twitch.android.shared.subscriptions.dialog.SubscriptionAlertDialogFactory
import tv.twitch.android.shared.subscriptions.gift.getOfferWithPrice
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.CommerceSessionRelatedEventsTracker
import tv.twitch.android.shared.subscriptions.iap.meow.component.SubscriptionProductPageUiModelHelper
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.MarqueePageTrackingData
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubBenefitsSectionUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubscriptionBenefit
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.updateBadgeBitmapResult
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.updateEmoteBitmapResult
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.updateProfileImageBitmapResult
import tv.twitch.android.shared.subscriptions.iap.meow.component.util.SubBenefitsMarqueeUtil
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.pub.SubscriptionErrorType
import tv.twitch.android.shared.subscriptions.pub.SubscriptionGiftApi
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.OfferWithPriceComparator
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.android.shared.subscriptions.pub.models.gifts.StandardGiftSubscriptionResponse
import tv.twitch.android.shared.subscriptions.purchasers.GiftSubscriptionPurchaseEvent
import tv.twitch.android.shared.subscriptions.purchasers.GiftSubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.purchasers.GooglePlaySubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.purchasers.SubscriptionPurchaseResponse
import tv.twitch.android.util.ColorUtil
import tv.twitch.android.core.strings.R as StringsR

/**
 * Presenter built by injection, with the channel id and the recipient's username and display name
 * supplied as named values; every state change is rendered on the attached view delegate.
 */
class MeowStandardGiftSubscriptionPresenter @Inject constructor(
    private val activity: FragmentActivity,
    @param:Named("channelId") private val channelId: Int,
    @param:Named("recipientUsername") private val recipientUsername: String,
    @param:Named("recipientDisplayName") private val recipientDisplayName: String,
    private val giftSubscriptionPurchaser: GiftSubscriptionPurchaser,
    private val giftApi: SubscriptionGiftApi,
    private val dialogFactory: SubscriptionAlertDialogFactory,
    private val purchaseTracker: CommercePurchaseTracker,
    private val crashReporter: CrashReporterUtil,
    private val buildConfig: BuildConfigUtil,
    private val purchaseRequirementsChecker: GooglePurchaseRequirementsChecker,
    private val webViewRouter: WebViewRouter,
    private val subscriptionProductPageUiModelHelper: SubscriptionProductPageUiModelHelper,
    private val subscriptionProductFetcher: SubscriptionProductFetcher,
    private val colorUtil: ColorUtil,
    private val experience: Experience,
    private val subBenefitsMarqueeUtil: SubBenefitsMarqueeUtil,
    private val mainPurchaser: GooglePlaySubscriptionPurchaser,
    private val bitmapFetcher: SubscriptionBitmapFetcher,
    private val commerceSessionRelatedEventsTracker: CommerceSessionRelatedEventsTracker,
) : RxPresenter<MeowStandardGiftSubscriptionPresenter.State, MeowStandardGiftSubscriptionViewDelegate>() {

    /**
     * Loading holds until the first fetch result arrives, Loaded carries everything the screen
     * shows, and Error answers only to Dismiss.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Loading(private val recipientUsername: String, private val recipientDisplayName: String) : State()
        /**
         * giftSkuBeingPurchased becomes true on a gift click and goes back to false on completion,
         * cancellation or an in-page failure.
         */
        data class Loaded(
            val recipientDisplayName: String,
            val viewModel: MeowStandardGiftSubscriptionViewModel,
            val giftSkuBeingPurchased: Boolean,
            val subBenefitsSectionUiModel: SubBenefitsSectionUiModel,
        ) : State()

        /**
         * Reached from Loading or Loaded when the fetch yields an error event; the stored reason
         * comes from a string resource or the exception's localized message.
         */
        data class Error(private var reason: String?) : State()
    }

    /**
     * Events fall into two groups: those pushed by the presenter from fetch, purchase and bitmap
     * results, and the View subclass, which comes from the view delegate.
     */
    sealed class Event : StateUpdateEvent {
        data object FetchStandardGiftOffersRequested : Event()
        data class FetchStandardGiftOffersError(val reason: String?) : Event()
        data object StartedPurchase : Event()
        data object UserCancelledPurchase : Event()
        data class PurchaseFailedFromInPageError(private val errorType: MeowInPagePurchaseErrorType) : Event()
        data object CompletedPurchase : Event()
        /**
         * Carries the priced gift view model together with the chosen channel product, so that the
         * benefits section can be built from the same event.
         */
        data class SubscriptionDataLoaded(
            val viewModel: MeowStandardGiftSubscriptionViewModel,
            val creatorColor: Color?,
            val emotes: List<ChannelEmoteUiModel>,
            val profileImageUrl: String?,
            val model: SubscriptionProductModel,
        ) : Event()

        /**
         * The three bitmap events change state only in Loaded; in Loading and Error they fall into
         * the no-action branches.
         */
        data class ProfileImageBitmapLoaded(val bitmapResult: BitmapResult) : Event()
        data class SubBadgeBitmapsLoaded(val bitmapResult: BitmapResult) : Event()
        data class EmoteBitmapsLoaded(val bitmapResult: BitmapResult) : Event()

        /**
         * Pushed into the state machine by the subscription set up in attach().
         */
        sealed class View : Event(), ViewDelegateEvent {
            data class GiftSubscriptionClicked(
                val viewModel: MeowStandardGiftSubscriptionViewModel,
                val buttonStringRes: StringResource,
            ) : View()
            data object TermsOfSaleClicked : View()
            data object Dismiss : View()
            data class GiftAnonymouslyToggled(val isSelected: Boolean) : View()
            data class MarqueePageViewed(val marqueePageTrackingData: MarqueePageTrackingData) : View()
        }
    }

    /**
     * Side effects that the actionHandler runs after each state update.
     */
    sealed class Action : PresenterAction {
        data object FetchStandardGiftOffers : Action()
        data class StartSubscriptionPurchaseProcess(
            val viewModel: MeowStandardGiftSubscriptionViewModel,
            val buttonStringRes: StringResource?,
            val isAnonymousGiftOptionSelected: Boolean,
        ) : Action()
        data class TrackProductLoadedEvents(val viewModel: MeowStandardGiftSubscriptionViewModel) : Action()
        data class TrackProductLoadErrorEvent(val productType: CommerceProductType, val failureReason: String?) : Action()
        data object TermsOfSaleClicked : Action()
        data object Dismiss : Action()
        /**
         * Carries the full badge and emote lists; the handler trims them through
         * subBenefitsMarqueeUtil before fetching.
         */
        data class LoadBenefitsAssets(
            val profileImageUrl: String?,
            val badgeModels: List<BadgeModel>,
            val emotes: List<ChannelEmoteUiModel>,
        ) : Action()
        /**
         * The channel id is stored as an Int here and turned into a string only when the event is
         * tracked.
         */
        data class TrackMarqueeView(
            val channelId: Int,
            val pageIndex: Int,
            val pageTrackingName: String,
        ) : Action()
    }

    /**
     * Set by the owner of the screen and called by Action.Dismiss; while it is null, a dismiss
     * action does nothing.
     */
    var dismissListener: (() -> Unit)? = null

    /**
     * stateUpdater maps the current state and an event to a new state plus an optional action, and
     * actionHandler then performs that action. Work that may fail or emit later pushes events back
     * into this same machine.
     */
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State.Loading(recipientUsername, recipientDisplayName),
        stateUpdater = { state, event ->
            when (state) {
                is State.Loading -> when (event) {
                    is Event.FetchStandardGiftOffersRequested -> {
                        // The state stays the same, so the screen keeps showing Loading until the
                        // fetch result arrives as an event.
                        state + Action.FetchStandardGiftOffers
                    }

                    is Event.FetchStandardGiftOffersError -> {
                        // Any failure while loading moves to Error and records a load error for
                        // the StandardGift product type.
                        State.Error(event.reason) + Action.TrackProductLoadErrorEvent(
                            CommerceProductType.StandardGift,
                            event.reason,
                        )
                    }

                    is Event.SubscriptionDataLoaded -> {
                        (State.Loaded(
                            recipientDisplayName = recipientDisplayName,
                            viewModel = event.viewModel,
                            giftSkuBeingPurchased = false,
                            subBenefitsSectionUiModel =
                            subscriptionProductPageUiModelHelper.createSubBenefitsSectionUiModel(
                                creatorColor = event.creatorColor,
                                featuredBenefits = null,
                                emotes = event.emotes,
                                model = event.model,
                                viewStyle = viewStyle,
                                isGift = true,
                            ),
                        ) + Action.TrackProductLoadedEvents(event.viewModel)) + maybeLoadBenefitsAssets(state, event)
                    }

                    else -> noAction(state)
                }

                is State.Loaded -> when (event) {
                    is Event.FetchStandardGiftOffersRequested -> {
                        // A repeated fetch from Loaded leaves the current content on screen while
                        // new data is requested.
                        state + Action.FetchStandardGiftOffers
                    }

                    is Event.FetchStandardGiftOffersError -> {
                        // A failed refetch replaces the loaded content with Error, just as it does
                        // during the first load.
                        State.Error(event.reason) + Action.TrackProductLoadErrorEvent(
                            CommerceProductType.StandardGift,
                            event.reason,
                        )
                    }

                    is Event.SubscriptionDataLoaded -> {
                        // Only the gift view model is replaced; the benefits section and its
                        // bitmaps are kept and no new asset load starts. The new view model is
                        // built with the anonymous option off, so a refetch resets that toggle.
                        state.copy(
                            viewModel = event.viewModel,
                        ) + Action.TrackProductLoadedEvents(event.viewModel)
                    }

                    is Event.View.GiftSubscriptionClicked ->
                        state.copy(giftSkuBeingPurchased = true) +
                            Action.StartSubscriptionPurchaseProcess(
                                viewModel = event.viewModel,
                                buttonStringRes = event.buttonStringRes,
                                // The anonymous gifting choice comes from the current state
                                isAnonymousGiftOptionSelected = state.viewModel.isAnonymousGiftOptionSelected,
                            )

                    is Event.View.GiftAnonymouslyToggled -> noAction(
                        state.copy(
                            viewModel = state.viewModel.copy(isAnonymousGiftOptionSelected = event.isSelected),
                        ),
                    )

                    // Pushed both from the requirements callback and on a successful purchase
                    // launch; giftSkuBeingPurchased is already true from the click, so nothing
                    // more changes.
                    Event.StartedPurchase -> noAction(state)
                    // A processed payment ends the flow: the purchasing flag is cleared and the
                    // screen is dismissed.
                    Event.CompletedPurchase -> {
                        state.copy(giftSkuBeingPurchased = false) + Action.Dismiss
                    }

                    // releaseAssets starts the bitmap releases, resets the bitmap results and
                    // returns the new state together with Action.Dismiss.
                    Event.View.Dismiss -> {
                        releaseAssets(state)
                    }
                    // The state stays the same; the handler opens the terms page and tracks the
                    // click.
                    Event.View.TermsOfSaleClicked -> {
                        state + Action.TermsOfSaleClicked
                    }
                    // Both cancellation and an in-page failure only clear the purchasing flag, so
                    // the gift button can be used again; any dialog is shown by the code that
                    // pushed the event.
                    Event.UserCancelledPurchase,
                    is Event.PurchaseFailedFromInPageError,
                        -> noAction(
                        state.copy(giftSkuBeingPurchased = false),
                    )

                    is Event.ProfileImageBitmapLoaded -> noAction(
                        state.copy(
                            subBenefitsSectionUiModel = state.subBenefitsSectionUiModel.updateProfileImageBitmapResult(
                                event.bitmapResult,
                            ),
                        ),
                    )

                    is Event.SubBadgeBitmapsLoaded -> noAction(
                        state.copy(
                            subBenefitsSectionUiModel = state.subBenefitsSectionUiModel.updateBadgeBitmapResult(
                                event.bitmapResult,
                            ),
                        ),
                    )

                    is Event.EmoteBitmapsLoaded -> noAction(
                        state.copy(
                            subBenefitsSectionUiModel = state.subBenefitsSectionUiModel.updateEmoteBitmapResult(
                                event.bitmapResult,
                            ),
                        ),
                    )

                    is Event.View.MarqueePageViewed -> state + Action.TrackMarqueeView(
                        channelId = channelId,
                        pageIndex = event.marqueePageTrackingData.pageIndex,
                        pageTrackingName = event.marqueePageTrackingData.pageTrackingName,
                    )
                }

                is State.Error -> when (event) {
                    // In Error only Dismiss does anything; refetch requests and all other events
                    // are ignored here.
                    Event.View.Dismiss -> state + Action.Dismiss
                    else -> noAction(state)
                }
            }
        },
        actionHandler = { action ->
            when (action) {
                is Action.FetchStandardGiftOffers -> fetchStandardGiftOffers()
                is Action.StartSubscriptionPurchaseProcess -> {
                    // Tracking starts before the requirements check, so it is recorded whether or
                    // not the callback below runs.
                    startProductTracking(action.viewModel, action.buttonStringRes)
                    // The check's disposable is stored in an auto-dispose property rather than in
                    // the presenter's subscription helpers.
                    purchaseCheckerDisposable =
                        purchaseRequirementsChecker.checkRequirements(
                            CommerceProductType.StandardGift,
                        ) {
                            // The purchase runs only inside the callback, using the anonymous flag
                            // that was captured from state at the moment of the click.
                            stateMachine.pushEvent(Event.StartedPurchase)
                            purchaseGiftSubscription(viewModel = action.viewModel, action.isAnonymousGiftOptionSelected)
                        }
                }

                // Opens the terms-of-sale page and tracks the click.
                Action.TermsOfSaleClicked -> {
                    directToWebViewForTos()
                }
                // A safe call, so a dismiss with no listener set is silently dropped.
                Action.Dismiss -> dismissListener?.invoke()
                is Action.TrackProductLoadedEvents -> trackProductLoaded(action.viewModel)
                is Action.TrackProductLoadErrorEvent -> purchaseTracker.trackProductLoadErrorEvent(
                    action.productType,
                    action.failureReason,
                )

                is Action.LoadBenefitsAssets -> {
                    // Each asset kind is fetched only if present; see observeBenefitsAssetsLoad.
                    observeBenefitsAssetsLoad(
                        action.profileImageUrl,
                        subBenefitsMarqueeUtil.getFirstThreeBadges(action.badgeModels),
                        subBenefitsMarqueeUtil.getFirstTenEmotes(action.emotes),
                    )
                }

                is Action.TrackMarqueeView -> {
                    // Marquee views are tracked under the general Subscriptions product type, not
                    // StandardGift, with the numeric channel id turned into a string.
                    commerceSessionRelatedEventsTracker.trackMarqueeInteractions(
                        productType = CommerceProductType.Subscriptions,
                        channelId = action.channelId.toString(),
                        pageTrackingName = action.pageTrackingName,
                        itemPosition = action.pageIndex,
                    )
                }
            }
        },
    )

    /**
     * Holds the subscription to the most recent purchase-requirements check.
     */
    private var purchaseCheckerDisposable: Disposable? by AutoDisposeProperty()

    /**
     * Read from resources on every access; the view model mapper copies it into each new view
     * model.
     */
    private val anonymousGiftingString: String
        get() = activity.resources.getString(StringsR.string.sub_gift_anonymous)

    /**
     * The state machine is registered before any subscription can push an event into it.
     */
    init {
        registerStateMachine(stateMachine)

        // firstActiveAndAttached limits this to the first time the presenter becomes active with a
        // view, so the fetch is triggered once per presenter.
        directSubscribe(onActiveAndAttachedObservable().firstActiveAndAttached()) {
            stateMachine.pushEvent(Event.FetchStandardGiftOffersRequested)
        }

        // distinctUntilChanged skips rendering when both the view and the state are equal to the
        // last pair; because the states are data classes, equal content counts as unchanged.
        val onViewAndState: Flowable<ViewAndState<MeowStandardGiftSubscriptionViewDelegate, State>> =
            viewAndStateObserver().distinctUntilChanged()
        // Renders every new view-and-state pair.
        directSubscribe(onViewAndState, onNext = { (view, state) -> view.render(state) })
        // Payment processing results from the gift purchaser arrive on this stream and are mapped
        // by handlePurchaseEvent.
        directSubscribe(giftSubscriptionPurchaser.purchaseEventObserver) { gitftSubscriptionPurchaseEvent ->
            handlePurchaseEvent(gitftSubscriptionPurchaseEvent)
        }
        // Google Play's own purchase updates, such as a cancellation in the store sheet, are
        // observed separately.
        observeGooglePlayPurchaseUpdates()
    }

    /**
     * Only the payment success and payment error cases push events; the three verification cases
     * leave state unchanged.
     */
    private fun handlePurchaseEvent(gitftSubscriptionPurchaseEvent: GiftSubscriptionPurchaseEvent) {
        when (gitftSubscriptionPurchaseEvent) {
            is GiftSubscriptionPurchaseEvent.OnProcessAndroidPaymentSuccess -> {
                // In Loaded this clears the purchasing flag and leads to Action.Dismiss; in any
                // other state it is ignored.
                stateMachine.pushEvent(Event.CompletedPurchase)
            }

            // The failure event is pushed first, so the flag is cleared before the error dialog
            // appears.
            GiftSubscriptionPurchaseEvent.OnProcessAndroidPaymentError -> {
                stateMachine.pushEvent(
                    Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_IN_PROCESS_ANDROID_PAYMENT),
                )
                // A new unexpected-error dialog is created for the activity each time this case
                // runs.
                dialogFactory.createUnexpectedErrorDialog(activity).show()
            }

            is GiftSubscriptionPurchaseEvent.OnVerificationStarted -> {
                // no state machine event needed for this
            }

            is GiftSubscriptionPurchaseEvent.OnVerificationCompleted -> {
            }

            is GiftSubscriptionPurchaseEvent.OnVerificationFailed -> {
            }
        }
    }

    /**
     * Maps billing updates to events. The error callback is empty, so a failure of the stream
     * itself changes no state and shows nothing.
     */
    private fun observeGooglePlayPurchaseUpdates() {
        directSubscribe(
            giftSubscriptionPurchaser.observeGooglePlayPurchaseUpdates(),
            { purchasesUpdate ->
                when (purchasesUpdate) {
                    // Closing the store sheet clears the purchasing flag without any dialog.
                    RxBillingClient.PurchasesUpdate.Canceled -> {
                        stateMachine.pushEvent(Event.UserCancelledPurchase)
                    }

                    // Neither Pending nor Updated changes state here; completion is reported
                    // through the purchaser's payment events instead.
                    RxBillingClient.PurchasesUpdate.Pending -> {
                    }

                    is RxBillingClient.PurchasesUpdate.Updated -> {
                    }

                    is RxBillingClient.PurchasesUpdate.Error -> {
                        // Unlike the payment error path, the dialog is shown here before the
                        // failure event is pushed.
                        dialogFactory.createUnexpectedErrorDialog(activity).show()
                        // The failure is recorded as a Google Play error so that it can be told
                        // apart from errors while opening the store or processing payment.
                        stateMachine.pushEvent(Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_IN_GOOGLE_PLAY))
                    }
                }
            },
            { },
        )
    }

    /**
     * Returns the asset-load action or null, and is added after the loaded-state action. In the
     * state updater it is called only from the Loading branch, so it always returns an action
     * there. For a Loaded state, it returns an action only if no badge bitmaps have been loaded
     * yet.
     */
    private fun maybeLoadBenefitsAssets(state: State, event: Event.SubscriptionDataLoaded): Action? {
        return when (state) {
            is State.Loading,
            is State.Error,
            -> {
                Action.LoadBenefitsAssets(
                    profileImageUrl = event.profileImageUrl,
                    badgeModels = event.model.subscriberBadges,
                    emotes = event.emotes,
                )
            }
            is State.Loaded -> {
                // Badge bitmaps act as the marker that assets were already fetched for this
                // section.
                val badgeBitmapResults =
                    subscriptionProductPageUiModelHelper.getBadgeBitmaps(state.subBenefitsSectionUiModel)
                // Null and empty are treated alike: for example, a Loaded state whose badges have
                // no bitmap results yet still gets a fresh load.
                if (badgeBitmapResults.isNullOrEmpty()) {
                    Action.LoadBenefitsAssets(
                        profileImageUrl = event.profileImageUrl,
                        badgeModels = event.model.subscriberBadges,
                        emotes = event.emotes,
                    )
                } else {
                    // Badge bitmaps already present mean no second fetch is started.
                    null
                }
            }
        }
    }

    /**
     * Starts up to three independent bitmap fetches. Each success pushes its own event, which
     * updates only its part of the benefits section. Failures pass no handler here.
     */
    private fun observeBenefitsAssetsLoad(
        profileImageUrl: String?,
        badgeModels: List<BadgeModel>,
        emotes: List<ChannelEmoteUiModel>?,
    ) {
        // A null or empty profile image URL skips the profile image fetch.
        if (!profileImageUrl.isNullOrEmpty()) {
            directSubscribe(
                bitmapFetcher.loadProfileImageForMarquee(profileImageUrl),
                onSuccess = { bitmapResult ->
                    stateMachine.pushEvent(Event.ProfileImageBitmapLoaded(bitmapResult))
                },
            )
        }
        // With no badges there is nothing to fetch, so no SubBadgeBitmapsLoaded event follows.
        if (badgeModels.isNotEmpty()) {
            directSubscribe(
                bitmapFetcher.loadSubBadges(badgeModels),
                onSuccess = { bitmapResult ->
                    stateMachine.pushEvent(Event.SubBadgeBitmapsLoaded(bitmapResult))
                },
            )
        }
        // The emote list may be null here, so both null and empty skip the fetch.
        if (emotes != null && emotes.isNotEmpty()) {
            directSubscribe(
                bitmapFetcher.loadEmotesForMarquee(emotes),
                onSuccess = { bitmapResult ->
                    stateMachine.pushEvent(Event.EmoteBitmapsLoaded(bitmapResult))
                },
            )
        }
    }

    /**
     * Everything the gift card needs: the gift offer response, the one offer chosen for display
     * with its store price, and the anonymous-gift toggle with its label.
     */
    data class MeowStandardGiftSubscriptionViewModel(
        val response: StandardGiftSubscriptionResponse.Success,
        val displayOffer: Offer.Gift,
        val price: Price,
        val isAnonymousGiftOptionSelected: Boolean,
        val anonymousGiftingString: String,
    )

    /**
     * Both requests must succeed for zip to emit. If either fails, the error goes to onError
     * below, and the screen ends in Error either way.
     */
    private fun fetchStandardGiftOffers() {
        /**
         * Channel product data, used for the benefits section and for the loaded event.
         */
        val dataFetchSingle = subscriptionProductFetcher.fetchSubscriptionProducts(channelId)
        /**
         * The gift offer for this recipient, already priced from the store.
         */
        val standardGiftOfferSingle = getStandardGiftSubscriptionViewModel()
        /**
         * Combines both results into one event, so the state machine sees either the loaded data
         * or a single error.
         */
        val eventSingle = Single.zip(dataFetchSingle, standardGiftOfferSingle) { productResponse, viewModel ->
            when (productResponse) {
                is SubscriptionProductsResponse.Success -> {
                    // A success with no usable product becomes a generic unexpected-error event
                    // instead of a loaded one.
                    val subscriptionDataLoaded = buildSubscriptionDataLoadedEvent(productResponse, viewModel)
                    subscriptionDataLoaded ?: Event.FetchStandardGiftOffersError(activity.getString(StringsR.string.unexpected_error))
                }

                is SubscriptionProductsResponse.Error -> {
                    // The message depends on the error type; the not-available text names the
                    // channel using the display name from the gift response.
                    val reason = when (productResponse.type) {
                        SubscriptionErrorType.GENERIC -> activity.getString(StringsR.string.unexpected_error)
                        SubscriptionErrorType.SUBSCRIPTION_NOT_AVAILABLE ->
                            activity.getString(StringsR.string.subscription_not_available, viewModel.response.channelDisplayName)
                    }
                    Event.FetchStandardGiftOffersError(reason)
                }
            }
        }

        /**
         * The resulting event, loaded or error, is pushed on success; on failure an error event is
         * built from the exception.
         */
        asyncSubscribe(
            eventSingle,
            onSuccess = {
                stateMachine.pushEvent(it)
            },
            onError = {
                if (!buildConfig.isDebugConfigEnabled) {
                    // Non-fatal reports are sent only outside the debug configuration, and a
                    // missing priced offer is reported under its own message.
                    when (it) {
                        is OfferNotFoundException -> {
                            crashReporter.logNonFatalException(it, R.string.failed_to_find_standard_gift_offer)
                        }
                        else -> {
                            crashReporter.logNonFatalException(it, R.string.failed_to_fetch_standard_gifts)
                        }
                    }
                }

                stateMachine.pushEvent(Event.FetchStandardGiftOffersError(it.localizedMessage))
            },
        )
    }

    /**
     * An Error response is turned into an IllegalStateException, so it leaves through the zip's
     * onError path rather than as a value.
     */
    private fun getStandardGiftSubscriptionViewModel(): Single<MeowStandardGiftSubscriptionViewModel> =
        giftApi.getStandardGiftOffers(channelId.toString(), recipientUsername)
            .flatMap {
                // Only a successful response goes on to the store price lookup.
                when (it) {
                    is StandardGiftSubscriptionResponse.Success -> buildMeowStandardGiftSubscriptionViewModelList(it)
                    is StandardGiftSubscriptionResponse.Error -> Single.error(IllegalStateException(it.errorReason))
                }
            }

    /**
     * Looks up store sku data for the one gift product and maps it to a view model through
     * viewModelMapper.
     */
    private fun buildMeowStandardGiftSubscriptionViewModelList(
        output: StandardGiftSubscriptionResponse.Success,
    ) = giftSubscriptionPurchaser.getSkuData(listOf(output.giftProductModel))
        .map {
            // viewModelMapper returns a function, which is applied at once to the sku map.
            viewModelMapper(
                output,
                this@MeowStandardGiftSubscriptionPresenter,
            )(it)
        }

    /**
     * Prices the gift offers from the store's sku data and picks the one offer to show; the
     * anonymous option starts unselected. No priced offer fails with OfferNotFoundException.
     */
    private fun viewModelMapper(
        output: StandardGiftSubscriptionResponse.Success,
        presenter: MeowStandardGiftSubscriptionPresenter,
    ): (Map<String, SkuData>) -> MeowStandardGiftSubscriptionViewModel = { skuToDetailsMap ->
        val displayOffer = output.giftProductModel.giftOffers
            .mapNotNull { offer -> getOfferWithPrice(offer, output.giftProductModel, skuToDetailsMap) }
            .sortedWith(OfferWithPriceComparator)
            .firstOrNull() ?: throw OfferNotFoundException()
        MeowStandardGiftSubscriptionViewModel(
            response = output,
            displayOffer = displayOffer.offer,
            price = displayOffer.price,
            isAnonymousGiftOptionSelected = false,
            anonymousGiftingString = presenter.anonymousGiftingString,
        )
    }

    /**
     * Returns null when no product qualifies, which the caller turns into an error event.
     */
    private fun buildSubscriptionDataLoadedEvent(
        output: SubscriptionProductsResponse.Success,
        viewModel: MeowStandardGiftSubscriptionViewModel,
    ): Event.SubscriptionDataLoaded? {
        // Picks the first product the user is already subscribed to or may buy; for example, with
        // [A: neither, B: eligible, C: subscribed], B is chosen because it comes first.
        val model = output.products.firstOrNull { subscriptionProductModel ->
            subscriptionProductModel.isSubscribed() ||
                mainPurchaser.isEligibleForPurchase(subscriptionProductModel)
        }
        // With no qualifying product, no loaded event is built.
        return if (model == null) {
            null
        } else {
            // Passed on so that the profile image can be fetched for the benefits marquee.
            val profileImageUrl = model.channelProfileImageURL
            // The owner may be null, in which case a null hex is passed to the parser.
            val creatorColorHex = colorUtil.parseCreatorColorHex(
                output.owner?.primaryColorHex,
                null,
            )
            // A missing or unparsed colour leaves creatorColor null; otherwise the value goes to
            // Compose's Color(Int), which reads it as packed ARGB.
            val creatorColor = creatorColorHex?.let { Color(it.toInt()) }

            // Emotes are combined across all products for the chosen product's tier, not taken
            // only from that product.
            Event.SubscriptionDataLoaded(
                viewModel = viewModel,
                creatorColor = creatorColor,
                emotes = subBenefitsMarqueeUtil.combineEmotesForTier(model.tier, output.products),
                profileImageUrl = profileImageUrl,
                model = model,
            )
        }
    }

    /**
     * Launches the gift purchase on the activity with the displayed offer. Launch problems clear
     * the purchasing flag and show a dialog, while completion is reported later through the
     * purchaser's event stream.
     */
    private fun purchaseGiftSubscription(viewModel: MeowStandardGiftSubscriptionViewModel, isAnonymousGift: Boolean) {
        asyncSubscribe(
            giftSubscriptionPurchaser.purchase(
                activity,
                viewModel.response.giftProductModel,
                viewModel.displayOffer,
                isAnonymousGift,
            ),
            { response ->
                when (response) {
                    // Success here means only that the store flow opened; the resulting event
                    // leaves a Loaded state unchanged.
                    SubscriptionPurchaseResponse.Success -> {
                        stateMachine.pushEvent(Event.StartedPurchase)
                    }

                    // An ineligible user gets a separate ineligible-gift dialog rather than the
                    // generic one.
                    SubscriptionPurchaseResponse.Error.Ineligible -> {
                        stateMachine.pushEvent(
                            Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_OPENING_GOOGLE_PLAY),
                        )
                        // Shown after the failure event, so the button is usable again behind the
                        // dialog.
                        dialogFactory.createIneligibleGiftDialog(activity).show()
                    }

                    is SubscriptionPurchaseResponse.Error.UnexpectedError -> {
                        // Other purchase errors are recorded the same way as ineligibility but
                        // show the generic dialog.
                        stateMachine.pushEvent(
                            Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_OPENING_GOOGLE_PLAY),
                        )
                        // The generic unexpected-error dialog, shown for every purchase error
                        // except ineligibility.
                        dialogFactory.createUnexpectedErrorDialog(activity).show()
                    }
                }
            },
            {
                // A failing purchase stream is handled like an unexpected error returned by the
                // purchaser.
                stateMachine.pushEvent(Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_OPENING_GOOGLE_PLAY))
                // Shows the same generic dialog as the UnexpectedError branch.
                dialogFactory.createUnexpectedErrorDialog(activity).show()
            },
        )
    }

    /**
     * Opens the terms page in a web view, then records the click for the StandardGift product
     * type.
     */
    private fun directToWebViewForTos() {
        // Both the URL and the page title come from string resources.
        webViewRouter.showWebViewActivity(
            activity,
            R.string.subscription_terms_of_sale_url,
            StringsR.string.subscription_terms_of_sale,
        )
        // The click is tracked after the web view has been requested.
        purchaseTracker.trackTermsOfSaleClickedEvent(CommerceProductType.StandardGift)
    }

    /**
     * Starts the release of the profile image and badge bitmaps, then replaces both results with
     * empty ones and returns them together with Action.Dismiss. Emote bitmaps are neither released
     * nor reset here.
     */
    private fun releaseAssets(state: State.Loaded): StateAndAction<State, Action> {
        // Clean up bitmaps that need to be cleaned up and reset bitmap results
        state.subBenefitsSectionUiModel.subBenefitsList.forEach {
            // Only Intro and Badge entries hold bitmaps that are released by this loop.
            when (it) {
                is SubscriptionBenefit.Intro -> {
                    // An entry with no bitmap result yet, or with no release completable, is
                    // skipped.
                    it.profileImageBitmapResult?.let { bitmapResult ->
                        bitmapResult.releaseCompletable?.let { releaseAssetsCompletable ->
                            directSubscribe(
                                releaseAssetsCompletable,
                                onComplete = {},
                            )
                        }
                    }
                }

                is SubscriptionBenefit.Badge -> {
                    // Badge bitmaps are released the same way as the profile image.
                    it.badgeBitmapResult?.let { bitmapResult ->
                        bitmapResult.releaseCompletable?.let { releaseAssetsCompletable ->
                            directSubscribe(
                                releaseAssetsCompletable,
                                onComplete = {},
                            )
                        }
                    }
                }

                is SubscriptionBenefit.AdFree -> {
                }

                is SubscriptionBenefit.Emotes -> {
                }
            }
        }
        // Each result is replaced by an empty one whose release is already complete; the updates
        // are chained so that both apply to one copy of the section.
        return state.copy(
            subBenefitsSectionUiModel = state.subBenefitsSectionUiModel.let { model ->
                model.updateProfileImageBitmapResult(
                    BitmapResult(
                        bitmaps = emptyList(),
                        releaseCompletable = Completable.complete(),
                    ),
                )
            }.let { model ->
                model.updateBadgeBitmapResult(
                    BitmapResult(
                        bitmaps = emptyList(),
                        releaseCompletable = Completable.complete(),
                    ),
                )
            },
        ) + Action.Dismiss
    }

    /**
     * Starts purchase tracking with the store price, the gift product id and the offer quantity,
     * plus the label of the button that was tapped, if any.
     */
    private fun startProductTracking(viewModel: MeowStandardGiftSubscriptionViewModel, buttonStringRes: StringResource?) {
        purchaseTracker.startProductTracking(
            productData = viewModel.price.skuPrice.toCommerceProductTrackingData(
                productId = viewModel.response.giftProductModel.productId,
                quantity = viewModel.displayOffer.quantity,
            ),
            productType = CommerceProductType.StandardGift,
            resource = buttonStringRes,
        )
    }

    /**
     * Records one loaded product, built from the same price, product id and quantity as purchase
     * tracking.
     */
    private fun trackProductLoaded(viewModel: MeowStandardGiftSubscriptionViewModel) {
        purchaseTracker.trackProductLoadedEvents(
            CommerceProductType.StandardGift,
            listOf(
                viewModel.price.skuPrice.toCommerceProductTrackingData(
                    productId = viewModel.response.giftProductModel.productId,
                    quantity = viewModel.displayOffer.quantity,
                ),
            ),
        )
    }

    /**
     * Read again on each access; for example, a tablet in landscape gives MEOW_LANDSCAPE_TABLET,
     * while a phone in landscape gives MEOW_LANDSCAPE_HALF.
     */
    internal val viewStyle: SubscriptionPagerPresenter.ViewStyle
        get() {
            // The tablet check decides the outer branch, and orientation picks between the two
            // styles inside it.
            val isTablet = experience.isTablet()
            // The orientation check is given the application context.
            val context = activity.applicationContext
            val isPortrait = experience.isPortraitMode(context)
            return if (isTablet) {
                if (isPortrait) {
                    SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT_TABLET
                } else {
                    SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_TABLET
                }
            } else {
                if (isPortrait) {
                    SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT
                } else {
                    SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_HALF
                }
            }
        }
    /**
     * Ends the StandardGift tracking session; it is public so that the owner of the screen can
     * call it.
     */
    fun stopSessionTracking() {
        purchaseTracker.stopSessionTracking(CommercePurchaseTracker.ProductGroup.StandardGift)
    }

    /**
     * Each attach subscribes to the new view's events. DisposeOn.VIEW_DETACHED ends that
     * subscription on detach, so a later view does not receive a duplicate.
     */
    override fun attach(viewDelegate: MeowStandardGiftSubscriptionViewDelegate) {
        super.attach(viewDelegate)

        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            stateMachine.pushEvent(it)
        }
    }
}
