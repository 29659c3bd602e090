/*
 * Drives the subscribe and gift pager. Through its event stream, the parent asks it to load a
 * channel's products, to show a page and to note visibility changes. The presenter answers with
 * view states, and with show and hide requests back to the parent. A successful load stores
 * SubscriptionProductsInfo, and show() needs it before anything appears. show() then picks the
 * parent, layout and optional meow config from orientation, device and experiments, builds a new
 * adapter, starts purchase session tracking and pushes Displayed. displayedState records whether
 * the pager is shown: hideInternal clears it, stops tracking and emits Hidden, and
 * onConfigurationChanged moves a shown pager to a new parent.
 */
package tv.twitch.android.shared.subscriptions.pager

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.CommerceSessionTrackingData
import tv.twitch.android.shared.subscriptions.pager.parent.SubscriptionPagerParent
import tv.twitch.android.shared.subscriptions.pager.parent.SubscriptionPagerParentEvent
import tv.twitch.android.shared.subscriptions.pager.parent.SubscriptionPagerParentRequest
import tv.twitch.android.shared.subscriptions.pager.parent.SubscriptionPagerParentType
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionProductFetcher
import tv.twitch.android.shared.subscriptions.pub.SubscriptionErrorType
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.android.shared.subscriptions.purchasers.GiftSubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.theatre.ITheatreSubscriptionPresenter
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightState

/**
 * The store's subscription flow: a pager with a subscribe page and, when the channel can be
 * gifted to, a gift page. The pager is shown inside its parent (the theatre overlays or a dialog),
 * which also tells it when it stops being visible there.
 */
class SubscriptionPagerPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val subscriptionProductFetcher: ISubscriptionProductFetcher,
    private val giftSubscriptionPurchaser: GiftSubscriptionPurchaser,
    private val pagerAdapterFactory: SubscriptionPagerAdapterFactory,
    private val viewDelegateFactory: SubscriptionPagerViewDelegateFactory,
    private val pagerParent: SubscriptionPagerParent,
    private val purchaseTracker: CommercePurchaseTracker,
    private val meowSubsExperiment: MeowSubsExperiment,
    private val experience: Experience,
    private val backPressManager: BackPressManager,
    private val eventDispatcher: EventDispatcher<ITheatreSubscriptionPresenter.Event>,
    communityHighlightStateProvider: DataProvider<TheatreCommunityHighlightState>,
    @Named("OverlaySubscriptionExperienceInLandscapeSupported")
    private val isOverlaySubscriptionExperienceInLandscapeSupported: Boolean
) : RxPresenter<SubscriptionPagerPresenter.State, SubscriptionPagerViewDelegate>(), ITheatreSubscriptionPresenter {

    /**
     * The style handed to each page. OVERLAY is the translucent landscape overlay over the player;
     * the MEOW styles follow the meow pager configs.
     */
    enum class ViewStyle {
        DEFAULT,
        OVERLAY,
        MEOW_PORTRAIT,
        MEOW_LANDSCAPE_FULL,
        MEOW_LANDSCAPE_TABLET,
        MEOW_PORTRAIT_TABLET,
        MEOW_LANDSCAPE_HALF
    }

    /**
     * How the standard (non-meow) pager sits in its container.
     */
    enum class PagerLayout(val viewStyle: ViewStyle) {
        /**
         * DEFAULT and CENTERED both map to ViewStyle.DEFAULT; only the pagerLayout stored in
         * Displayed tells them apart.
         */
        DEFAULT(ViewStyle.DEFAULT),
        CENTERED(ViewStyle.DEFAULT),
        /**
         * The only layout with the overlay style, produced only for the Theatre.Overlay parent.
         */
        OVERLAY(ViewStyle.OVERLAY)
    }

    /**
     * The pager's view and whether it covers the whole screen in landscape (the overlay) rather
     * than the chat area.
     */
    data class SubscriptionViewDelegateInfo(
        val viewDelegate: BaseViewDelegate,
        val shouldDisplayFullScreenInLandscapeMode: Boolean
    )

    /**
     * What the loaded products say about the channel. creatorColorHex is empty when the channel
     * has no creator color.
     */
    data class SubscriptionProductsInfo(
        val channelId: Int,
        val channelDisplayName: String,
        val isSubscribed: Boolean,
        val pageTypes: List<SubscriptionPageType>,
        val creatorColorHex: String
    )

    /**
     * A typical run goes Initialized, then ViewInflated if the view exists before products, then
     * Hidden after a load or a hide, and Displayed while shown. Error replaces these when loading
     * fails.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Initialized : State()

        object ViewInflated : State()

        /**
         * Pushed after a successful load while the pager is not shown, and again on every hide.
         */
        data class Hidden(val subscriptionProductsInfo: SubscriptionProductsInfo) : State()

        /**
         * meowPagerConfig is null for the standard pager, which then uses pagerLayout.
         */
        data class Displayed(
            val subscriptionProductsInfo: SubscriptionProductsInfo,
            val pageType: SubscriptionPageType,
            val pagerLayout: PagerLayout,
            val meowPagerConfig: MeowSubPagerConfig?,
            val isHypeTrainActiveInCommunityHighlight: Boolean,
            val slidePagerIn: Boolean,
            val parent: SubscriptionPagerParentType
        ) : State()

        /**
         * Pushed when a load fails; productsInfo is cleared at the same time, so show() does
         * nothing until a later load succeeds.
         */
        data class Error(val errorType: SubscriptionErrorType) : State()
    }

    sealed class Event {
        sealed class ViewEvent : Event(), ViewDelegateEvent {
            object DismissClicked : ViewEvent()

            /**
             * Only displayedState is updated, with no new state pushed, so a later rotation
             * re-renders on the page the user swiped to.
             */
            data class PageChanged(val pageType: SubscriptionPageType) : ViewEvent()
        }
    }

    /**
     * Listeners learn here when the pager hides, and whether it used the overlay layout.
     */
    override val eventObserver: Flowable<ITheatreSubscriptionPresenter.Event> = eventDispatcher.eventObserver()

    /**
     * Set by attach(). inflateViewDelegate() skips inflation once this is non-null.
     */
    private var pagerViewDelegate: SubscriptionPagerViewDelegate? = null
    /**
     * Adapter from the latest show(). It is destroyed before a replacement is built, and in
     * onDestroy().
     */
    private var pagerAdapter: SubscriptionPagerAdapter? = null
    /**
     * Non-null only after the latest load succeeded; show() returns early while it is null.
     */
    private var productsInfo: SubscriptionProductsInfo? = null
    /**
     * Non-null exactly while the pager is shown; isVisible() and the hide and rotation paths read
     * it.
     */
    private var displayedState: State.Displayed? = null
    /**
     * Cleared on each ShowInParent request and set once the parent reports the pager visible. A
     * hidden report that arrives before that is therefore ignored.
     */
    private var hasBeenVisibleInParent = false
    /**
     * Latest value from the community highlight provider, copied into Displayed at show time.
     */
    private var isHypeTrainActive = false
    /**
     * Re-read on every show(). Page-event handling and meowPagerConfigFor use the value from the
     * latest show.
     */
    private var meowExperimentConfig = MeowExperimentConfig.CONTROL
    /**
     * Replaced on each show() and set to null in hideInternal to stop handling page events.
     */
    private var pageEventsDisposable: Disposable? by AutoDisposeProperty()
    /**
     * Load counter: each response checks it, so only the newest request's result is applied.
     */
    private var latestLoadRequest = 0

    init {
        // Starting state, before any view or products exist.
        pushState(State.Initialized)
        renderViewOnStateChange()

        // A dismiss click hides the pager; a page swipe records the new page.
        directSubscribe(viewEventObserver()) { event ->
            when (event) {
                Event.ViewEvent.DismissClicked -> hide()
                is Event.ViewEvent.PageChanged -> displayedState = displayedState?.copy(pageType = event.pageType)
            }
        }

        // Tracked all the time, so show() can pass the current hype-train flag without waiting.
        directSubscribe(communityHighlightStateProvider.dataObserver()) { state ->
            isHypeTrainActive = state.isHypeTrainActive
        }

        // The parent's events are the entry points for loading, showing and visibility changes.
        directSubscribe(pagerParent.eventProvider.dataObserver()) { event ->
            when (event) {
                is SubscriptionPagerParentEvent.LoadRequested -> loadSubscriptionProducts(event.channelModel)
                is SubscriptionPagerParentEvent.ShowRequested -> show(
                    event.pageType,
                    event.trackingMetadata,
                    event.subscriptionScreen,
                    event.chatModeMetadata
                )
                is SubscriptionPagerParentEvent.ParentVisibilityUpdated -> onParentVisibilityUpdated(event)
            }
        }
    }

    override fun attach(viewDelegate: SubscriptionPagerViewDelegate) {
        super.attach(viewDelegate)
        // Kept so show() and onConfigurationChanged() can reach the view.
        pagerViewDelegate = viewDelegate
    }

    override fun inflateViewDelegate() {
        // Inflates only once; later shows reuse the same view.
        if (pagerViewDelegate != null) return
        registerViewFactory(viewDelegateFactory)
        viewDelegateFactory.inflate()
        // ViewInflated is pushed only before products load, so it does not replace the Hidden
        // state of loaded products.
        if (productsInfo == null) {
            pushState(State.ViewInflated)
        }
    }

    /**
     * The gift page is offered only when a community gift of this channel can be bought here.
     */
    private fun pageTypesFor(products: List<SubscriptionProductModel>): List<SubscriptionPageType> =
        if (products.any { giftSubscriptionPurchaser.isEligibleForCommunityGiftPurchase(it) }) {
            // For example, one eligible product among three gives Subscribe then Gift. show()
            // takes the starting page index from this order.
            listOf(SubscriptionPageType.SubscribePageType, SubscriptionPageType.GiftPageType)
        } else {
            listOf(SubscriptionPageType.SubscribePageType)
        }

    override fun loadSubscriptionProducts(channel: SubscriptionChannelModel) {
        // For example, loads for channel A and then channel B get ids 1 and 2; if A's response
        // arrives last, it is dropped.
        val loadRequest = ++latestLoadRequest
        asyncSubscribe(
            subscriptionProductFetcher.fetchSubscriptionProducts(channel.id),
            { response ->
                if (loadRequest != latestLoadRequest) return@asyncSubscribe
                when (response) {
                    is SubscriptionProductsResponse.Success -> {
                        // A missing owner or colour becomes an empty creatorColorHex.
                        val info = SubscriptionProductsInfo(
                            channelId = channel.id,
                            channelDisplayName = channel.displayName,
                            isSubscribed = response.isSubscribed,
                            pageTypes = pageTypesFor(response.products),
                            creatorColorHex = response.owner?.primaryColorHex.orEmpty()
                        )
                        productsInfo = info
                        // A reload while shown keeps the pager up; the new info applies on the
                        // next show.
                        if (displayedState == null) {
                            pushState(State.Hidden(info))
                        }
                    }
                    is SubscriptionProductsResponse.Error -> {
                        // With the info cleared, show() stays blocked until a later load succeeds.
                        productsInfo = null
                        pushState(State.Error(response.type))
                    }
                }
            },
            {
                // Stale failures are ignored in the same way as stale responses.
                if (loadRequest != latestLoadRequest) return@asyncSubscribe
                productsInfo = null
                // Any thrown error is mapped to the GENERIC error type.
                pushState(State.Error(SubscriptionErrorType.GENERIC))
            }
        )
    }

    /**
     * The sub experiment wins: with both experiments on, the config is
     * MEOW_SUB_EXPERIMENT_ENABLED.
     */
    private fun currentMeowExperimentConfig(): MeowExperimentConfig = when {
        meowSubsExperiment.meowSubsEnabled() -> MeowExperimentConfig.MEOW_SUB_EXPERIMENT_ENABLED
        meowSubsExperiment.meowGiftSubsEnabled() -> MeowExperimentConfig.MEOW_GIFT_EXPERIMENT_ENABLED
        else -> MeowExperimentConfig.CONTROL
    }

    /**
     * Where the pager goes: hosts without the landscape overlay (the dialog) take it as it is; in
     * the theatre, landscape uses the full-screen overlay and portrait the chat area.
     */
    private fun parentForCurrentOrientation(): SubscriptionPagerParentType = when {
        !isOverlaySubscriptionExperienceInLandscapeSupported -> SubscriptionPagerParentType.Dialog
        experience.isLandscapeMode(activity) -> SubscriptionPagerParentType.Theatre.Overlay
        else -> SubscriptionPagerParentType.Theatre.ChatOverlay
    }

    private fun pagerLayoutFor(parent: SubscriptionPagerParentType): PagerLayout = when (parent) {
        // Only the full-screen overlay gets OVERLAY. The dialog and the chat area use CENTERED in
        // landscape and DEFAULT in portrait.
        SubscriptionPagerParentType.Theatre.Overlay -> PagerLayout.OVERLAY
        else -> if (experience.isLandscapeMode(activity)) PagerLayout.CENTERED else PagerLayout.DEFAULT
    }

    private fun meowPagerConfigFor(parent: SubscriptionPagerParentType): MeowSubPagerConfig? {
        // Under the control config, null selects the standard pager.
        if (!meowExperimentConfig.useMeowSubscriptionPresenter) return null
        val isLandscape = experience.isLandscapeMode(activity)
        return when {
            // Within the meow experiments, the dialog parent always gets the bottom sheet,
            // whatever the device or orientation.
            parent == SubscriptionPagerParentType.Dialog -> MeowSubPagerConfig.BOTTOM_SHEET_DIALOG
            // Tablet checks run before the phone landscape case, so a landscape tablet gets
            // LANDSCAPE_TABLET and not LANDSCAPE_FULL.
            experience.isTablet() && isLandscape -> MeowSubPagerConfig.LANDSCAPE_TABLET
            experience.isTablet() -> MeowSubPagerConfig.PORTRAIT_TABLET
            isLandscape -> MeowSubPagerConfig.LANDSCAPE_FULL
            else -> MeowSubPagerConfig.PORTRAIT
        }
    }

    /**
     * For example, a dialog in a meow experiment gets BOTTOM_SHEET_DIALOG and therefore
     * MEOW_PORTRAIT.
     */
    private fun viewStyleFor(pagerLayout: PagerLayout, meowPagerConfig: MeowSubPagerConfig?): ViewStyle =
        when (meowPagerConfig) {
            // Without a meow config, the style follows the layout.
            null -> pagerLayout.viewStyle
            MeowSubPagerConfig.PORTRAIT,
            MeowSubPagerConfig.BOTTOM_SHEET_DIALOG -> ViewStyle.MEOW_PORTRAIT
            MeowSubPagerConfig.LANDSCAPE_FULL -> ViewStyle.MEOW_LANDSCAPE_FULL
            MeowSubPagerConfig.LANDSCAPE_LEFT_HALF,
            MeowSubPagerConfig.LANDSCAPE_RIGHT_HALF -> ViewStyle.MEOW_LANDSCAPE_HALF
            MeowSubPagerConfig.LANDSCAPE_TABLET -> ViewStyle.MEOW_LANDSCAPE_TABLET
            MeowSubPagerConfig.PORTRAIT_TABLET -> ViewStyle.MEOW_PORTRAIT_TABLET
        }

    /**
     * Nothing is shown before the channel's products have loaded, or while already shown.
     */
    override fun show(
        pageType: SubscriptionPageType,
        subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
        subscriptionScreen: SubscriptionScreen,
        chatModeMetadata: ChatModeMetadata
    ) {
        // These early returns run before any side effect, so a show without products, or while
        // already shown, changes nothing.
        val info = productsInfo ?: return
        if (isVisible()) return
        inflateViewDelegate()
        // If inflation leaves no view delegate attached, show() stops here.
        val viewDelegate = pagerViewDelegate ?: return

        // Experiments are re-read here, so a change applies the next time the pager opens.
        meowExperimentConfig = currentMeowExperimentConfig()
        val parent = parentForCurrentOrientation()
        val pagerLayout = pagerLayoutFor(parent)
        val meowPagerConfig = meowPagerConfigFor(parent)
        val viewStyle = viewStyleFor(pagerLayout, meowPagerConfig)

        // The previous adapter is destroyed before its replacement is created.
        pagerAdapter?.onDestroy()
        val adapter = pagerAdapterFactory.createPagerAdapter(
            pageTypes = info.pageTypes,
            channelId = info.channelId,
            channelDisplayName = info.channelDisplayName,
            creatorColorHex = info.creatorColorHex,
            meowExperimentConfig = meowExperimentConfig,
            multiStreamId = null,
            screen = subscriptionScreen,
            style = viewStyle
        )
        pagerAdapter = adapter
        viewDelegate.setAdapter(adapter)
        // indexOf gives -1 when the requested page type is not in info.pageTypes.
        viewDelegate.setPosition(info.pageTypes.indexOf(pageType))
        // Replaces the page-event subscription with one on this adapter's pages.
        observePageEvents(adapter)

        // The product type follows the page requested at show time, not later swipes; hideInternal
        // stops this tracking.
        purchaseTracker.startSessionTracking(
            CommerceSessionTrackingData(
                source = subscriptionScreen,
                productType = when (pageType) {
                    SubscriptionPageType.SubscribePageType -> CommerceProductType.Subscriptions
                    SubscriptionPageType.GiftPageType -> CommerceProductType.CommunityGift
                },
                channelId = info.channelId,
                isSubscribed = info.isSubscribed,
                chatModeMetadata = chatModeMetadata
            ),
            subscribeButtonTrackingMetadata.buttonStringRes
        )

        // slidePagerIn follows the animation setting here; a later move on rotation sets it to
        // false.
        val displayed = State.Displayed(
            subscriptionProductsInfo = info,
            pageType = pageType,
            pagerLayout = pagerLayout,
            meowPagerConfig = meowPagerConfig,
            isHypeTrainActiveInCommunityHighlight = isHypeTrainActive,
            slidePagerIn = meowSubsExperiment.allowAnimations(),
            parent = parent
        )
        displayedState = displayed
        hasBeenVisibleInParent = false
        pushState(displayed)
        // The parent places the view and reports back through ParentVisibilityUpdated.
        pagerParent.requestUpdater.pushUpdate(SubscriptionPagerParentRequest.ShowInParent(parent, viewDelegate))
        // Paired with onInactive() in hideInternal.
        adapter.onActive()
        // While shown, back press hides the pager; hideInternal releases it.
        backPressManager.enableBackPressFor(this) { hide() }
    }

    private fun observePageEvents(adapter: SubscriptionPagerAdapter) {
        // Only adapter presenters that implement SubscriptionPage contribute. The streams are
        // merged, so an event from any page is handled the same way.
        val pageEvents = adapter.presenters.filterIsInstance<SubscriptionPage>().map { it.pageEventObserver() }
        pageEventsDisposable = Flowable.merge(pageEvents).subscribe { event ->
            when (event) {
                // A dismiss or any completed purchase closes the pager.
                SubscriptionPageEvent.DismissClicked,
                is SubscriptionPageEvent.SubscriptionPurchased,
                is SubscriptionPageEvent.CommunityGiftSubscriptionPurchased,
                is SubscriptionPageEvent.StandardGiftSubscriptionPurchased -> hide()
                SubscriptionPageEvent.EnteringGooglePlayPurchaseFlow -> {
                    // Only experiment configs with this flag close the pager when the store's
                    // purchase flow opens.
                    if (meowExperimentConfig.shouldHideSubscriptionPresenterOnEnteringGooglePurchaseFlow) {
                        hide(false)
                    }
                }
                is SubscriptionPageEvent.ProcessAndroidPaymentSucceeded,
                is SubscriptionPageEvent.ConnectAmazonClicked,
                SubscriptionPageEvent.PurchaseProcessingInitiated -> Unit
            }
        }
    }

    /**
     * The pager has no exit animation of its own; the parent removes the view.
     */
    override fun hide(animated: Boolean) {
        // Also asks the parent to remove the view.
        hideInternal(requestHideInParent = true)
    }

    private fun hideInternal(requestHideInParent: Boolean) {
        // Back press is released before the shown check, so it is disabled even when nothing is
        // displayed.
        backPressManager.disableBackPressFor(this)
        val displayed = displayedState ?: return
        // Cleared first, so isVisible() is already false and a nested hide returns early.
        displayedState = null
        // Stops handling the closed adapter's page events.
        pageEventsDisposable = null
        pagerAdapter?.onInactive()
        purchaseTracker.stopSessionTracking(CommercePurchaseTracker.ProductGroup.SubscriptionAndCommunityGift)
        // Keeps the loaded info in Hidden, so a later show() works without reloading.
        pushState(State.Hidden(displayed.subscriptionProductsInfo))
        // Skipped when the parent itself reported that it lost the pager.
        if (requestHideInParent) {
            pagerParent.requestUpdater.pushUpdate(SubscriptionPagerParentRequest.HideInParent(displayed.parent))
        }
        // Emitted on every hide, with whether the hidden pager used the overlay layout.
        eventDispatcher.pushEvent(
            ITheatreSubscriptionPresenter.Event.Hidden(displayed.pagerLayout == PagerLayout.OVERLAY)
        )
    }

    /**
     * Once the pager has been seen in its parent, the parent closing or showing other content
     * hides the pager; the parent has already removed the view.
     */
    private fun onParentVisibilityUpdated(event: SubscriptionPagerParentEvent.ParentVisibilityUpdated) {
        val displayed = displayedState ?: return
        // Reports about another parent, such as the one just left on rotation, are ignored.
        if (event.parent != displayed.parent) return
        // For example: shown, then the parent reports it visible and the flag is set, then the
        // parent reports it gone, and the pager hides without asking the parent again.
        if (event.isParentVisible && event.isVisibleInParent) {
            hasBeenVisibleInParent = true
        } else if (hasBeenVisibleInParent) {
            hideInternal(requestHideInParent = false)
        }
    }

    override fun isVisible(): Boolean = displayedState != null

    /**
     * A rotation that changes where the pager belongs moves it to the new parent with the matching
     * style.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        val displayed = displayedState ?: return
        val viewDelegate = pagerViewDelegate ?: return
        val parent = parentForCurrentOrientation()
        val pagerLayout = pagerLayoutFor(parent)
        val meowPagerConfig = meowPagerConfigFor(parent)
        // A rotation that keeps the same parent, layout and config changes nothing.
        if (parent == displayed.parent && pagerLayout == displayed.pagerLayout && meowPagerConfig == displayed.meowPagerConfig) {
            return
        }
        val viewStyle = viewStyleFor(pagerLayout, meowPagerConfig)
        // Pages get the new style before their views are reattached with it.
        pagerAdapter?.updateContentPagesViewStyle(viewStyle)
        pagerAdapter?.reattachViewDelegates(viewStyle)
        // Only a change of parent asks the old parent to drop the view; the same parent just
        // receives ShowInParent again.
        if (parent != displayed.parent) {
            pagerParent.requestUpdater.pushUpdate(SubscriptionPagerParentRequest.HideInParent(displayed.parent))
        }
        // pageType from the last swipe carries over, and the move is not slid in.
        val moved = displayed.copy(
            pagerLayout = pagerLayout,
            meowPagerConfig = meowPagerConfig,
            slidePagerIn = false,
            parent = parent
        )
        displayedState = moved
        // Cleared so that reports about the new placement start from scratch.
        hasBeenVisibleInParent = false
        pushState(moved)
        pagerParent.requestUpdater.pushUpdate(SubscriptionPagerParentRequest.ShowInParent(parent, viewDelegate))
    }

    override fun onDestroy() {
        // Releases the latest adapter's pages before the base presenter's teardown runs.
        pagerAdapter?.onDestroy()
        pagerAdapter = null
        super.onDestroy()
    }
}
