/*
 * Chooses and drives the sticky banner for the theatre stream that is currently bound: a
 * sub-only-live notice, a local-language redirect, a multi-view offer or the guest star bar. Each
 * bind starts a scan that folds the UpdateEvents pushed through updatesEventDispatcher (layout,
 * ads, visibility, multi-view metadata, guest star activity, hide requests) into a State, and
 * pushes each result as the presenter's state. A view-state observer renders the current mode
 * whenever isStickyMetadataVisible allows it and acts on the state's one-shot sideEffect. A second
 * observer inflates or detaches the view as that visibility flips. View clicks are paired with the
 * latest state and become navigation, tracking, commerce requests or further HideMode events.
 */
package tv.twitch.android.feature.theatre.metadata

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.viewStateAndConfigurationChangeObserver
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.theatre.metadata.StickyMetadataPresenter.Mode.GuestStar
import tv.twitch.android.feature.theatre.metadata.StickyMetadataPresenter.Mode.LocalizedStreams
import tv.twitch.android.feature.theatre.metadata.StickyMetadataPresenter.Mode.MultiView
import tv.twitch.android.feature.theatre.metadata.StickyMetadataPresenter.Mode.SubOnlyLive
import tv.twitch.android.feature.theatre.metadata.StickyMetadataViewDelegate.StickyMetadataClickEvent
import tv.twitch.android.feature.theatre.multi.MultiViewTracker
import tv.twitch.android.models.ChannelSquadMetadata
import tv.twitch.android.models.MetadataLayoutState
import tv.twitch.android.models.ResourceRestriction
import tv.twitch.android.models.Theatre
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.multistream.MultiStreamTrackingEvents
import tv.twitch.android.models.multiview.ChannelMultiViewMetadata
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.streams.MultiStreamLauncherModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.localized.LocalizedStreamNameInfo
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.gueststar.GuestStarChatOverlayVisibilityObserver
import tv.twitch.android.shared.gueststar.GuestStarMetadataBarPresenter
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.subscriptions.SubscriptionEligibilityFetcher
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState
import tv.twitch.android.util.async
import tv.twitch.android.util.flow
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

/**
 * Reads its inputs from the stream, ads, chat-ban and theatre view-state providers. It sends its
 * outputs to the routers, trackers and the commerce request updater. The view comes from
 * viewDelegateFactory, which observeStateForViewInflation inflates and detaches.
 */
class StickyMetadataPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: StickyMetadataViewDelegateFactory,
    private val theatreRouter: TheatreRouter,
    private val profileRouter: ProfileRouter,
    private val multiStreamLaunchPresenter: MultiStreamLaunchPresenter,
    private val analyticsTracker: AnalyticsTracker,
    private val subscriptionEligibilityFetcher: SubscriptionEligibilityFetcher,
    private val localizedStreamRedirectPresenter: LocalizedStreamRedirectPresenter,
    private val localizedStreamTracker: LocalizedStreamTracker,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val guestStarMetadataBarPresenter: GuestStarMetadataBarPresenter,
    private val guestStarChatOverlayVisibilityObserver: GuestStarChatOverlayVisibilityObserver,
    private val theatreCommerceRequestUpdater: DataUpdater<TheatreCommerceRequest>,
    private val streamModelProvider: DataProvider<StreamModel>,
    private val theatreInitTierProvider: TheatreInitializationTierProvider,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val theatreViewState: DataProvider<TheatreViewState>,
    private val chatModeMetadataProvider: ChatModeMetadataProvider
) :
    RxPresenter<StickyMetadataPresenter.State, StickyMetadataViewDelegate>() {
    /**
     * Which banner the bound stream gets. Every mode carries its StreamModel, so toUnknown can
     * drop the banner while keeping the stream, as the HideMode step does.
     */
    sealed class Mode {
        abstract val streamModel: StreamModel

        data class LocalizedStreams(override val streamModel: StreamModel, val nameInfo: LocalizedStreamNameInfo) : Mode() {
            /**
             * Computed once per instance and passed to the localized tracker for page views, watch
             * clicks and dismiss clicks.
             */
            val channelIdAsString = streamModel.channelId.toString()
        }
        data class SubOnlyLive(override val streamModel: StreamModel) : Mode()
        data class MultiView(override val streamModel: StreamModel) : Mode()
        data class GuestStar(override val streamModel: StreamModel) : Mode()
        /**
         * Means no banner: isStickyMetadataVisible returns false for it, and every bind starts in
         * this mode until StreamBound arrives.
         */
        data class Unknown(override val streamModel: StreamModel) : Mode()

        fun toUnknown() = Unknown(streamModel)
    }

    /**
     * A one-shot action attached to a single emitted state. The scan replaces it with null on
     * every event that does not produce one.
     */
    sealed class SideEffect {
        data class TrackMultiViewViewBanner(val channelMultiViewMetadata: ChannelMultiViewMetadata) : SideEffect()
        /**
         * Handled by pushing a new HideMode event, so the hide is applied in a later scan step,
         * checked against the mode current at that time.
         */
        data class HideForMode(val modeClass: Class<out Mode>) : SideEffect()
        object GuestStarMetadataBarDetached : SideEffect()
    }

    /**
     * showing, adPlaying and isGuestStarChatOverlayVisible each gate visibility. isBelowPlayer is
     * true only while the mode is GuestStar, set by StreamBound or GuestStarStreamActive and
     * cleared by HideMode and MultiViewSupported.
     */
    data class State(
        val channelMultiViewMetadata: ChannelMultiViewMetadata?,
        val channelSquadMetadata: ChannelSquadMetadata?,
        val mode: Mode,
        val metadataLayout: MetadataLayoutState?,
        val adPlaying: Boolean = false,
        val showing: Boolean = true,
        val isBelowPlayer: Boolean = false,
        val isGuestStarChatOverlayVisible: Boolean = false,
        val sideEffect: SideEffect? = null
    ) : PresenterState

    /**
     * Inputs to the scan in bindStickyMetadataIfNeeded. Each event maps the previous state to a
     * copy, and some also set a SideEffect.
     */
    sealed class UpdateEvent {
        data class ForceAdPlaying(val adPlaying: Boolean) : UpdateEvent()
        data class MetadataLayout(val metadataLayoutState: MetadataLayoutState) : UpdateEvent()
        data class MultiViewSupported(val channelMultiViewMetadata: ChannelMultiViewMetadata.Supported) : UpdateEvent()
        object MultiViewUnsupported : UpdateEvent()
        data class StreamBound(val mode: Mode) : UpdateEvent()
        data class Visibility(val visible: Boolean) : UpdateEvent()
        object GuestStarStreamActive : UpdateEvent()
        object GuestStarStreamInactive : UpdateEvent()
        data class HideMode(val modeToHide: Class<out Mode>) : UpdateEvent()
        data class GuestStarChatOverlayVisibilityChanged(val isOverlayVisible: Boolean) : UpdateEvent()
    }

    /**
     * Kept so that a new bind's initial state starts with the latest layout. Without it,
     * metadataLayout would be null and isStickyMetadataVisible would return false until the next
     * layout event.
     */
    private var lastMetadataLayoutStateReceived: MetadataLayoutState? = null
    /**
     * Seeded with false so subscribers get a value before any guest star event. After that, only
     * GuestStarStreamActive and GuestStarStreamInactive change it.
     */
    private val shouldRenderBelowPlayerObserver = StateObserver<Boolean>().apply { pushState(false) }
    private val updatesEventDispatcher: EventDispatcher<UpdateEvent> = EventDispatcher()
    private val viewEventDispatcher: EventDispatcher<MetadataViewEvent> = EventDispatcher()
    /**
     * Reassigned on every bind, which ends the previous stream's scan before the new one emits.
     */
    private var scanDisposable by AutoDisposeProperty()
    private var squadTrackingDisposable by AutoDisposeProperty()
    private var multiViewTrackingDisposable by AutoDisposeProperty()
    private var adPlayingDisposable by AutoDisposeProperty()
    private var multiViewMetadataDisposable by AutoDisposeProperty()
    private var guestStarStateDisposable by AutoDisposeProperty()
    /**
     * Receives banner view, click and dismiss events. The MultiViewTracker created in
     * handleChannelMultiViewMetadata observes it, so events sent before any Supported metadata is
     * rendered have no tracker listening.
     */
    private var multiStreamTrackingSubject: PublishSubject<MultiStreamTrackingEvents> = PublishSubject.create()

    init {
        // Lets the container own the view delegate. The sub-presenters and the ads state provider
        // then follow this presenter's lifecycle.
        registerWithContainer(viewDelegateFactory)
        registerSubPresentersForLifecycleEvents(multiStreamLaunchPresenter, guestStarMetadataBarPresenter)
        registerInternalObjectForLifecycleEvents(theatreAdsStateProvider)

        // Runs on the main thread for each delegate/state pair. Rendering depends on visibility,
        // but the side effect below is handled whether or not the banner is visible.
        viewStateAndConfigurationChangeObserver()
            .mainThread()
            .directSubscribe { (delegate, state) ->
            if (isStickyMetadataVisible(state)) {
                renderModeForState(state, delegate)
            }

            // side effects
            when(val effect = state.sideEffect) {
                // Most states carry no side effect, because the scan clears it on every step that
                // does not set one.
                null -> {}
                is SideEffect.HideForMode -> internalHide(effect.modeClass)
                is SideEffect.TrackMultiViewViewBanner -> trackMultiViewViewBanner(effect.channelMultiViewMetadata, state.mode.streamModel)
                is SideEffect.GuestStarMetadataBarDetached -> guestStarMetadataBarPresenter.hide()
            }
        }
        // Subscribed in the constructor, before any bind, so they observe the first pushed state
        // and the first tier-3 stream model.
        observeStateForViewInflation()
        observeStreamModelUpdates()
        observeGuestStarChatOverlayVisibilityChanges()
    }

    override fun attach(viewDelegate: StickyMetadataViewDelegate) {
        super.attach(viewDelegate)
        // Each click or dismiss is paired with the most recent state, so it is handled for the
        // mode shown at that moment. The subscription is disposed on view detach, so re-attaching
        // does not stack handlers.
        viewDelegate.eventObserver()
            .withLatestFrom(stateObserver()) { event, state ->
                state to event
            }
            .directSubscribe(DisposeOn.VIEW_DETACHED) { (state, viewEvent) ->
                onViewEventReceived(state, viewEvent)
            }
        // The guest star bar renders into the delegate's custom layout container rather than as a
        // dismissable banner.
        guestStarMetadataBarPresenter.setViewDelegateContainer(viewDelegate.customLayoutContainer)
    }

    /**
     * The guest star mode shows the sub-presenter's bar in the custom layout instead of rendering
     * a banner model.
     */
    private fun bindForGuestStar(delegate: StickyMetadataViewDelegate){
        guestStarMetadataBarPresenter.show()
        delegate.showCustomLayout()
    }

    private fun bindForLocalizedStreamRedirect(streams: LocalizedStreams, delegate: StickyMetadataViewDelegate) {
        // The banner text is the redirect target's display name. The click handling in
        // onViewEventReceived opens that channel's profile.
        delegate.render(
            StickyMetadataViewDelegate.State.DismissableBanner(StickyMetadataViewModel(
                nameText = activity.getString(R.string.watch_stream_in_local_language_v2),
                metadataText = streams.nameInfo.displayName,
                actionButtonText = activity.getString(R.string.watch)
            ))
        )
    }

    private fun bindForSubOnlyLive(live: SubOnlyLive, delegate: StickyMetadataViewDelegate) {
        // Eligibility is fetched again on every render of this mode. A failed fetch is rendered as
        // "not eligible", so the banner still appears but has no subscribe button.
        subscriptionEligibilityFetcher.isEligibleForSubscription(live.streamModel.channelId).asyncSubscribe(
            onSuccess = { isEligibleForSub ->
                delegate.render(
                    StickyMetadataViewDelegate.State.DismissableBanner(getStickyMetadataViewModelForSubOnlyLive(live, isEligibleForSub))
                )
            },
            onError = { _ ->
                delegate.render(
                    StickyMetadataViewDelegate.State.DismissableBanner(getStickyMetadataViewModelForSubOnlyLive(live, false))
                )
            }
        )
    }

    /**
     * The tier checks take priority over eligibility. With ALLOW_TIER_3_ONLY the tier-3 title is
     * used, even if ALLOW_TIER_2_AND_3_ONLY is also present. With only ALLOW_TIER_2_AND_3_ONLY the
     * tier-2 title is used. Both tier cases have no action button.
     */
    @VisibleForTesting
    internal fun getStickyMetadataViewModelForSubOnlyLive(live: SubOnlyLive, isEligibleForSub: Boolean) : StickyMetadataViewModel {
        val subtierRestriction = live.streamModel.channel.restriction.options

        return if (subtierRestriction.contains(ResourceRestriction.Option.ALLOW_TIER_3_ONLY)
            || subtierRestriction.contains(ResourceRestriction.Option.ALLOW_TIER_2_AND_3_ONLY)
        ) {
            val title = if(subtierRestriction.contains(ResourceRestriction.Option.ALLOW_TIER_3_ONLY)) {
                activity.getString(
                    R.string.sub_only_banner_title_tier3,
                    live.streamModel.channelDisplayName
                )
            } else {
                activity.getString(
                    R.string.sub_only_banner_title_tier2,
                    live.streamModel.channelDisplayName
                )
            }

            StickyMetadataViewModel(
                nameText = title,
                metadataText = activity.getString(R.string.sub_only_banner_subtitle),
                actionButtonText = null
            )
        } else {
            // Used when there is no tier restriction. The button text and its StringResource are
            // both set only when isEligibleForSub is true, and both are null otherwise.
            StickyMetadataViewModel(
                nameText = activity.getString(
                    R.string.sub_only_banner_title,
                    live.streamModel.channelDisplayName
                ),
                metadataText = activity.getString(R.string.sub_only_banner_subtitle),
                actionButtonText = if (!isEligibleForSub) null else activity.getString(R.string.subscribe),
                actionButtonResType = if (isEligibleForSub) StringResource.fromStringId(R.string.subscribe) else null
            )
        }
    }

    /**
     * For Unsupported metadata a hide is requested for MultiView. For Supported metadata a tracker
     * is started and the multi-view banner is rendered.
     */
    private fun handleChannelMultiViewMetadata(metadata: ChannelMultiViewMetadata, delegate: StickyMetadataViewDelegate) {
        when (metadata) {
            is ChannelMultiViewMetadata.Unsupported -> {
                internalHide(MultiView::class.java)
            }
            is ChannelMultiViewMetadata.Supported -> {
                // A new MultiViewTracker is created on each Supported render, and assigning the
                // auto-dispose property ends the previous one's subscription.
                multiViewTrackingDisposable =
                    MultiViewTracker(
                        analyticsTracker
                    ).observeEvents(multiStreamTrackingSubject)
                delegate.render(StickyMetadataViewDelegate.State.DismissableBanner(
                    StickyMetadataViewModel(
                        nameText = activity.getString(R.string.multi_view_title_v2),
                        metadataText = activity.getString(R.string.multi_view_subtitle),
                        actionButtonText = activity.getString(R.string.watch_multi_view)
                    )
                ))
            }
        }
    }

    /**
     * Goes through the dispatcher so the hide is folded by the scan. It only takes effect if the
     * current mode is exactly class c when the event is processed.
     */
    private fun internalHide(c: Class<out Mode>) {
        updatesEventDispatcher.pushEvent(UpdateEvent.HideMode(c))
    }

    /**
     * Checks the gates in order, cheapest first; any failing gate hides the banner. Example:
     * VIDEO_AND_CHAT, landscape, with an ad playing returns false, while the same state in
     * portrait stays visible.
     */
    private fun isStickyMetadataVisible(state: State): Boolean {
        if(state.showing.not()) return false
        if(state.isGuestStarChatOverlayVisible) return false
        if(state.metadataLayout == null) return false

        state.metadataLayout.let {
            when (it.playerMode) {
                PlayerMode.VIDEO_AND_CHAT -> {
                    // In video-and-chat, a visible Bits UI always hides the banner, and an ad
                    // hides it only in landscape.
                    if (it.bitsUiVisible || (it.isLandscape && state.adPlaying)) return false
                }
                // The minimized and picture-in-picture modes never show the banner.
                PlayerMode.MINIMIZED_CHAT_ONLY,
                PlayerMode.MINIMIZED_AUDIO_ONLY,
                PlayerMode.MINIMIZED,
                PlayerMode.PICTURE_IN_PICTURE -> return false
                PlayerMode.CHAT_ONLY,
                PlayerMode.AUDIO_AND_CHAT,
                PlayerMode.CHROMECAST -> {
                    // The chat-only, audio-and-chat and Chromecast modes show it only in portrait.
                    if (it.isLandscape) return false
                }
            }

        }

        // Even when layout allows it, only a mode that has a banner is visible. Unknown never is.
        return when(state.mode) {
            is SubOnlyLive,
            is LocalizedStreams,
            is MultiView,
            is GuestStar -> {
                true
            }
            is Mode.Unknown -> {
                false
            }
        }
    }

    /**
     * Called on every bind. It turns ad activity and multi-view metadata into scan events, then
     * starts the guest star observation.
     */
    private fun observeDataInputs() {
        adPlayingDisposable = theatreAdsStateProvider.isVideoAdActive()
            .safeSubscribe { adPlaying ->
                updatesEventDispatcher.pushEvent(UpdateEvent.ForceAdPlaying(adPlaying))
            }

        // Each metadata emission becomes MultiViewSupported or MultiViewUnsupported. The scan
        // decides whether the mode changes.
        multiViewMetadataDisposable = multiStreamLaunchPresenter.channelMultiViewMetadataObservable.flow()
            .async().safeSubscribe { channelMultiViewMetadata ->
                when (channelMultiViewMetadata) {
                    is ChannelMultiViewMetadata.Supported -> updatesEventDispatcher.pushEvent(UpdateEvent.MultiViewSupported(channelMultiViewMetadata))
                    is ChannelMultiViewMetadata.Unsupported -> updatesEventDispatcher.pushEvent(UpdateEvent.MultiViewUnsupported)
                }
            }

        observeGuestStarMetadataState()
    }

    private fun observeGuestStarChatOverlayVisibilityChanges() {
        // A present overlay sends Visibility(false) and sets the overlay flag; an absent one sends
        // Visibility(true) and clears the flag. Both gates must allow the banner, so either one
        // alone can hide it.
        guestStarChatOverlayVisibilityObserver.viewDelegateObserver.directSubscribe { guestStarChatOverlay ->
            guestStarChatOverlay.ifPresentOrElse(
                consumer = { hide() },
                orElse = { show() }
            )
            updatesEventDispatcher.pushEvent(UpdateEvent.GuestStarChatOverlayVisibilityChanged(guestStarChatOverlay.isPresent))
        }
    }

    private fun observeGuestStarMetadataState() {
        // combineLatest emits only after all three sources have emitted once. Guest star counts as
        // active only when its bar is visible, the user is not chat-banned, and the view is
        // portrait or uses the Column landscape chat mode. Example: landscape in any other chat
        // mode sends GuestStarStreamInactive.
        guestStarStateDisposable = Flowable.combineLatest(
            guestStarMetadataBarPresenter.observeGuestStarBarVisibility(),
            chatPropertiesProvider.chatBannedStatus(),
            theatreViewState.dataObserver()
        ) { isActive, isBanned, viewState -> Triple(isActive, isBanned, viewState) }
            .safeSubscribe { (isGuestStarBarActive, isBanned, viewState) ->
            if (isGuestStarBarActive && !isBanned && (viewState.isPortrait ||
                        viewState.chatViewModel.landscapeChatMode == LandscapeChatMode.Column)
            ) {
                updatesEventDispatcher.pushEvent(UpdateEvent.GuestStarStreamActive)
            } else {
                updatesEventDispatcher.pushEvent(UpdateEvent.GuestStarStreamInactive)
            }
        }
    }

    /**
     * distinctUntilChanged ensures inflate and detach run only when visibility actually flips, not
     * on every state.
     */
    private fun observeStateForViewInflation() {
        stateObserver()
            .map { state ->
                isStickyMetadataVisible(
                    state
                )
            }
            .distinctUntilChanged()
            .directSubscribe { isVisible ->
                if (isVisible) {
                    viewDelegateFactory.inflate()
                } else {
                    viewDelegateFactory.detach()
                }
            }
    }

    private fun observeStreamModelUpdates() {
        // Nothing binds until the tier-3 initialization signal arrives. After that, every stream
        // model emission re-binds the banner.
        theatreInitTierProvider
            .observerForTier(TheatreInitializationTier.TIER_3)
            .flatMapPublisher { streamModelProvider.dataObserver() }
            .directSubscribe {
                bindStickyMetadataIfNeeded(it)
            }
    }

    /**
     * Unknown and GuestStar modes ignore clicks and dismisses.
     */
    private fun onViewEventReceived(state: State, event: StickyMetadataClickEvent) {
        when (val mode = state.mode) {
            is LocalizedStreams -> {
                when (event) {
                    is StickyMetadataClickEvent.Click -> {
                        localizedStreamTracker.trackWatchClicked(mode.channelIdAsString)
                        // The Bundle flag forceLaunchPlayer=true is sent with the profile request
                        // for the redirect channel.
                        profileRouter.showProfile(
                            activity,
                            mode.nameInfo.name,
                            mode.nameInfo.displayName,
                            null,
                            Bundle().apply { putBoolean("forceLaunchPlayer", true) }
                        )
                    }
                    StickyMetadataClickEvent.Dismiss -> {
                        localizedStreamTracker.trackDismissClicked(mode.channelIdAsString)
                        internalHide(Mode.LocalizedStreams::class.java)
                    }
                }
            }
            is MultiView -> {
                when (event) {
                    is StickyMetadataClickEvent.Click -> {
                        // The click is tracked before navigating, through the subject observed by
                        // the current MultiViewTracker.
                        multiStreamTrackingSubject.onNext(MultiStreamTrackingEvents.ClickBanner(MultiStreamLauncherModel.Type.MultiView, mode.streamModel))
                        theatreRouter.show(
                            activity,
                            MultiStreamLauncherModel(mode.streamModel, MultiStreamLauncherModel.Type.MultiView),
                            tag = Theatre.MultiView
                        )
                    }
                    StickyMetadataClickEvent.Dismiss -> {
                        multiStreamTrackingSubject.onNext(MultiStreamTrackingEvents.DismissBanner(MultiStreamLauncherModel.Type.MultiView, mode.streamModel))
                        internalHide(MultiView::class.java)
                    }
                }
            }
            is SubOnlyLive -> {
                when (event) {
                    is StickyMetadataClickEvent.Click -> {
                        // The same page type and tracking metadata go both to
                        // metadataViewEventObserver subscribers and to the theatre commerce
                        // request. The request also carries the current chat mode metadata.
                        val type = SubscriptionPageType.SubscribePageType
                        viewEventDispatcher.pushEvent(MetadataViewEvent.SubscribeButtonClicked(
                            type,
                            SubscribeButtonTrackingMetadata(event.buttonStringRes),
                            SubscriptionScreen.THEATRE_MODE,
                        ))
                        theatreCommerceRequestUpdater.pushUpdate(
                            TheatreCommerceRequest.ShowSubscriptionOptionsRequested(
                                type,
                                SubscribeButtonTrackingMetadata(event.buttonStringRes),
                                SubscriptionScreen.THEATRE_MODE,
                                chatModeMetadata = chatModeMetadataProvider.chatModeMetadata,
                            )
                        )
                    }
                    StickyMetadataClickEvent.Dismiss -> {
                        internalHide(SubOnlyLive::class.java)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Dispatches rendering by mode. A MultiView mode without stored metadata renders nothing.
     */
    private fun renderModeForState(state: State, delegate: StickyMetadataViewDelegate) {
        when(val mode = state.mode) {
            is SubOnlyLive -> bindForSubOnlyLive(mode, delegate)
            is LocalizedStreams -> bindForLocalizedStreamRedirect(mode, delegate)
            is MultiView -> {
                state.channelMultiViewMetadata?.let {
                    handleChannelMultiViewMetadata(
                        it,
                        delegate
                    )
                }
            }
            is GuestStar -> bindForGuestStar(delegate)
            is Mode.Unknown -> { /* nothing to do right now */ }
        }
    }

    /**
     * Only Supported metadata produces a view-banner tracking event.
     */
    private fun trackMultiViewViewBanner(metadata: ChannelMultiViewMetadata, model: StreamModel) {
        if (metadata is ChannelMultiViewMetadata.Supported) {
            multiStreamTrackingSubject.onNext(MultiStreamTrackingEvents.ViewBanner(MultiStreamLauncherModel.Type.MultiView, model))
        }
    }

    /**
     * Resets the banner for a new stream. It builds a fresh Unknown state, replaces the previous
     * scan, picks a mode and pushes StreamBound, then re-subscribes the data inputs.
     */
    fun bindStickyMetadataIfNeeded(streamModel: StreamModel) {
        val initialState = State(
            channelMultiViewMetadata = null,
            channelSquadMetadata = null,
            mode = Mode.Unknown(streamModel),
            metadataLayout = lastMetadataLayoutStateReceived
        )

        // The seeded scan first emits initialState, so the presenter immediately shows the Unknown
        // state for this stream. Events from the previous bind's scan no longer reach it.
        scanDisposable = updatesEventDispatcher.eventObserver()
            .scan(initialState) { state, event ->
                var newState = state
                var sideEffect: SideEffect? = null

                when(event) {
                    is UpdateEvent.MetadataLayout -> newState = state.copy(metadataLayout = event.metadataLayoutState)
                    is UpdateEvent.ForceAdPlaying -> newState = state.copy(adPlaying = event.adPlaying)
                    is UpdateEvent.Visibility -> newState = state.copy(showing = event.visible)
                    is UpdateEvent.StreamBound -> newState = state.copy(
                        mode = event.mode,
                        isBelowPlayer = event.mode is GuestStar
                    )
                    is UpdateEvent.HideMode -> {
                        // This is an exact class match, so a stale hide is ignored. Example:
                        // dismissing MultiView after the mode has already become GuestStar leaves
                        // GuestStar in place.
                        if(state.mode.javaClass == event.modeToHide) {
                            // Only leaving GuestStar needs extra work: the side effect makes the
                            // view-state observer hide the guest star bar.
                            when (state.mode) {
                                is GuestStar -> sideEffect = SideEffect.GuestStarMetadataBarDetached
                                is MultiView -> {}
                                is SubOnlyLive -> {}
                                is LocalizedStreams -> {}
                                is Mode.Unknown -> {}
                            }
                            // The stream is kept, but the mode falls back to Unknown, which
                            // removes the banner and the below-player placement.
                            newState = state.copy(
                                mode = state.mode.toUnknown(),
                                isBelowPlayer = false
                            )
                        }
                    }
                    is UpdateEvent.MultiViewSupported -> {
                        // The view banner is tracked only when first entering MultiView, not on
                        // repeated Supported updates.
                        if (state.mode !is MultiView) {
                            sideEffect = SideEffect.TrackMultiViewViewBanner(event.channelMultiViewMetadata)
                        }

                        // Supported metadata replaces any current mode, including SubOnlyLive,
                        // LocalizedStreams and GuestStar.
                        newState = state.copy(
                            channelMultiViewMetadata = event.channelMultiViewMetadata,
                            mode = Mode.MultiView(state.mode.streamModel),
                            isBelowPlayer = false
                        )
                    }
                    is UpdateEvent.MultiViewUnsupported -> {
                        // When in MultiView a hide is requested here and the stored metadata is
                        // cleared, so no Supported metadata outlives the change.
                        newState = state.copy(channelMultiViewMetadata = null)
                        if (state.mode is MultiView) {
                            sideEffect = SideEffect.HideForMode(MultiView::class.java)
                        }
                    }
                    is UpdateEvent.GuestStarStreamActive -> {
                        // The mode is replaced with GuestStar, using the stream of the bind that
                        // created this scan.
                        shouldRenderBelowPlayerObserver.pushState(true)
                        newState = state.copy(
                            mode = GuestStar(streamModel),
                            isBelowPlayer = true
                        )
                    }
                    is UpdateEvent.GuestStarStreamInactive -> {
                        // The mode is not changed here. The hide is requested as a side effect,
                        // and the HideMode step applies it only if the mode is still GuestStar,
                        // which in turn detaches the bar.
                        shouldRenderBelowPlayerObserver.pushState(false)
                        sideEffect = SideEffect.HideForMode(GuestStar::class.java)
                    }
                    is UpdateEvent.GuestStarChatOverlayVisibilityChanged -> newState = state.copy(isGuestStarChatOverlayVisible = event.isOverlayVisible)
                }

                // Every emitted state carries only this step's side effect, so one from an earlier
                // step never lingers.
                newState.copy(sideEffect = sideEffect)
            }.safeSubscribe { state ->
                pushState(state)
            }

        // A channel restricted to sub-only-live is treated as SubOnlyLive only when canWatch is
        // exactly false. Example: with canWatch null, the localized and multi-view path is taken
        // instead.
        var mode: Mode = Mode.Unknown(streamModel)
        if (streamModel.channel.restriction.type == ResourceRestriction.Type.SUB_ONLY_LIVE &&
            streamModel.canWatch == false
        ) {
            mode = SubOnlyLive(streamModel)
        } else {
            // A redirect name selects LocalizedStreams and records a page view. Without one, the
            // mode stays Unknown.
            localizedStreamRedirectPresenter.getChannelNameForRedirect(streamModel.channelName)?.let {
                mode = LocalizedStreams(streamModel, it)
                localizedStreamTracker.trackPageView(streamModel.channelId.toString())
            }

            // Multi-view support is refreshed only outside the sub-only case. Its result arrives
            // later through observeDataInputs as a Supported or Unsupported event.
            multiStreamLaunchPresenter.refresh(streamModel.channelId)
        }
        // Pushed after the new scan has subscribed, so this bind's mode is folded into its state.
        updatesEventDispatcher.pushEvent(UpdateEvent.StreamBound(mode))

        // Each bind subscribes the ad, multi-view and guest star inputs again; the auto-dispose
        // properties dispose the previous bind's subscriptions, so they never stack.
        observeDataInputs()
    }

    /**
     * Also called when the guest star chat overlay appears. It clears showing, which hides the
     * banner whatever the mode.
     */
    fun hide() {
        updatesEventDispatcher.pushEvent(UpdateEvent.Visibility(false))
    }
    /**
     * Stored before pushing so that a later bind starts with this layout.
     */
    fun layoutMetadataForState(metadataLayoutState: MetadataLayoutState) {
        lastMetadataLayoutStateReceived = metadataLayoutState
        updatesEventDispatcher.pushEvent(UpdateEvent.MetadataLayout(metadataLayoutState))
    }

    /**
     * Emits the subscribe clicks from the sub-only banner.
     */
    fun metadataViewEventObserver(): Flowable<MetadataViewEvent> {
        return viewEventDispatcher.eventObserver()
    }

    /**
     * Emits false until guest star becomes active, then follows the GuestStarStreamActive and
     * GuestStarStreamInactive events.
     */
    fun shouldRenderBelowPlayerObserver(): Flowable<Boolean> = shouldRenderBelowPlayerObserver.stateObserver()

    /**
     * Sets showing back to true. The banner still appears only if the other visibility gates allow
     * it.
     */
    fun show() {
        updatesEventDispatcher.pushEvent(UpdateEvent.Visibility(true))
    }
}
