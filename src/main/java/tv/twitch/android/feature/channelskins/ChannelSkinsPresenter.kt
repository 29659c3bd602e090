package tv.twitch.android.feature.channelskins

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.ads.sponsored.ChannelSkin
import tv.twitch.android.models.ads.sponsored.ChannelSkinImageAssets
import tv.twitch.android.models.ads.sponsored.ChannelSkinLocation
import tv.twitch.android.models.ads.sponsored.ChannelSkinRenderContext
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.pub.AdClickThroughRouter
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.ads.pub.network.ChannelSkinsResponse
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider

class ChannelSkinsPresenter @Inject constructor(
    private val viewDelegateFactory: ChannelSkinsViewDelegateFactory,
    playerModeProvider: PlayerModeProvider,
    theatreAdsStateProvider: TheatreAdsStateProvider,
    experimentHelper: ExperimentHelper,
    channelSkinsDataSource: ChannelSkinsDataSource,
    private val tracker: ChannelSkinsTracker,
    private val router: AdClickThroughRouter,
    private val activity: FragmentActivity,
    @Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>
) : RxPresenter<ChannelSkinsPresenter.State, ChannelSkinsViewDelegate>() {

    /** State */
    sealed class State : PresenterState {
        data class Inactive(
            override val bannerVisibility: BannerVisibility,
            override val avatarURL: String? = null,
            override val channelID: String? = null
        ) : State()

        data class Active(
            override val bannerVisibility: BannerVisibility,
            override val avatarURL: String?,
            override val channelID: String?,
            val channelSkin: ChannelSkin
        ) : State()

        abstract val bannerVisibility: BannerVisibility
        abstract val avatarURL: String?
        abstract val channelID: String?

        val isViewVisible get() = when (this) {
                is Inactive -> false
                is Active -> bannerVisibility.isVisible
            }

        fun toViewState() = when (this) {
                is Inactive -> ViewState.Hidden
                is Active -> if (bannerVisibility.isVisible) {
                    // An Active skin with no AndroidBanner placement renders Hidden;
                    // updateChannelSkin normally keeps such skins out of Active.
                    val placement = channelSkin.facet
                        .placements.find { it.location == ChannelSkinLocation.AndroidBanner }
                    val advertiser = channelSkin.facet.advertiser
                    if (placement != null) {
                        ViewState.Showing(avatarURL, advertiser.ctaMessage, placement.hexColorCode, advertiser.logoAsset)
                    } else {
                        ViewState.Hidden
                    }
                } else {
                    ViewState.Hidden
                }
            }
    }

    /** View State */
    sealed class ViewState : ViewDelegateState {
        object Hidden : ViewState()
        data class Showing(val avatarURL: String?, val ctaMessage: String, val colorHexCode: String?, val logoAsset: ChannelSkinImageAssets) : ViewState()
    }

    /** Events */
    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object Click : View()
        }

        data class OnPlayerModeChanged(val playerMode: PlayerMode) : Event()
        data class OnVideoAdStateChanged(val isVideoAdActive: Boolean) : Event()
        data class OnChannelSkinDataUpdated(val response: ChannelSkinsResponse) : Event()
    }

    /** Actions */
    sealed class Action : PresenterAction {
        data class TrackChannelSkinsRender(val props: ChannelSkinsTracker.Props) : Action()
        data class TrackChannelSkinsDeclined(val props: ChannelSkinsTracker.Props) : Action()
        data class TrackChannelSkinsClick(val props: ChannelSkinsTracker.Props) : Action()
    }

    /**
     * A click on an active skin is tracked and opens the advertiser's link. Player mode and video ad
     * updates only change the banner visibility; channel skin responses update the state and may
     * track a render or a decline when the skin becomes active.
     */
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State.Inactive(
            BannerVisibility(
                isVideoAdActive = false,
                playerMode = playerModeProvider.activePlayerMode,
                showToTurbo = false,
                showToChannelSub = false,
                hasTurbo = false,
                hasAdFree = false
            )
        ),
        stateUpdater = { state, event ->
            when (event) {
                is Event.View -> {
                    when (event) {
                        Event.View.Click -> {
                            // Clicks on an inactive banner are ignored.
                            when (state) {
                                is State.Active -> state + Action.TrackChannelSkinsClick(getTrackingProps(state))
                                is State.Inactive -> state.noAction()
                            }
                        }
                    }
                }
                is Event.OnPlayerModeChanged -> state.updateBannerVisibility(event.playerMode).noAction()
                is Event.OnChannelSkinDataUpdated -> processResponse(state, event.response)
                is Event.OnVideoAdStateChanged -> state.updateBannerVisibility(event.isVideoAdActive).noAction()
            }
        },
        actionHandler = { action ->
            when (action) {
                is Action.TrackChannelSkinsClick -> action.props.channelSkin?.facet?.advertiser?.ctaUrl?.let { url ->
                    tracker.trackClick(action.props)
                    // The click is tracked and the browser opened only when the skin has an
                    // advertiser CTA URL; without one the click does nothing.
                    router.launchBrowserWithUrl(activity, url, false, true)
                }
                is Action.TrackChannelSkinsDeclined -> tracker.trackDeclined(action.props)
                is Action.TrackChannelSkinsRender -> tracker.trackRender(action.props)
            }
        }
    )

    private fun processResponse(state: State, response: ChannelSkinsResponse): StateAndAction<State, Action> {
        return when (response) {
            is ChannelSkinsResponse.ChannelSkinUnavailable -> {
                // The policy flags reset to false along with the skin, so a stale policy cannot
                // carry over to the next skin.
                decideTrackingAction(
                    state.updateBannerVisibility(null as ChannelSkin?).updateChannelSkin(null),
                    state
                )
            }
            is ChannelSkinsResponse.PubSubUpdate -> {
                decideTrackingAction(
                    state.updateBannerVisibility(response.channelSkin).updateChannelSkin(response.channelSkin),
                    state
                )
            }
            is ChannelSkinsResponse.QueryResult -> {
                // The old state is passed as the second argument so the edge can be detected;
                // QueryResult also fills avatar and channel ID before the skin, so Active is built
                // with them in place.
                decideTrackingAction(
                    state.updateAvatarURL(response.renderContext.creatorAvatarUrl)
                        .updateChannelID(response.renderContext.channelID)
                        .updateBannerVisibility(response.channelSkin)
                        .updateBannerVisibility(response.renderContext)
                        .updateChannelSkin(response.channelSkin),
                    state
                )
            }
        }
    }

    private fun decideTrackingAction(state: State, oldState: State): StateAndAction<State, Action> {
        return when (state) {
            is State.Active -> {
                // Render or decline is tracked only on the Inactive to Active edge; later updates
                // to an already active skin track nothing, so each activation is counted once.
                if (oldState is State.Active) state.noAction() else if (state.bannerVisibility.shouldRenderToViewer) {
                    state + Action.TrackChannelSkinsRender(getTrackingProps(state))
                } else {
                    state + Action.TrackChannelSkinsDeclined(getTrackingProps(state))
                }
            }
            is State.Inactive -> state.noAction()
        }
    }

    private fun getTrackingProps(state: State): ChannelSkinsTracker.Props {
        return ChannelSkinsTracker.Props(
            channelID = state.channelID ?: "",
            hasTurbo = state.bannerVisibility.hasTurbo,
            hasAdFreeSub = state.bannerVisibility.hasAdFree,
            channelSkin = (state as? State.Active)?.channelSkin
        )
    }

    init {
        registerInternalObjectForLifecycleEvents(channelSkinsDataSource)
        // Outside the experiment's on group, nothing is registered or subscribed and the banner
        // never appears; only the data source gets lifecycle events.
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CHANNEL_SKINS)) {
            registerStateMachine(stateMachine)
            registerWithContainer(viewDelegateFactory)

            // Renderer and visibility observers are subscribed before the data, ad and player mode
            // inputs start pushing events.
            renderViewState()
            inflateAndDetatchViewDelegate()
            viewEventObserver().directSubscribe { stateMachine.pushEvent(it) }
            channelSkinsDataSource.observeModelUpdates().asyncSubscribe { response ->
                stateMachine.pushEvent(Event.OnChannelSkinDataUpdated(response))
            }
            observeVideoAdUpdate(theatreAdsStateProvider)
            observePlayerModeUpdates(playerModeProvider)
            updateAdEventDispatcher()
        }
    }

    private fun observePlayerModeUpdates(playerModeProvider: PlayerModeProvider) {
        playerModeProvider.playerModeObserver().directSubscribe { playerMode ->
            stateMachine.pushEvent(Event.OnPlayerModeChanged(playerMode))
        }
    }

    private fun observeVideoAdUpdate(theatreAdsStateProvider: TheatreAdsStateProvider) {
        theatreAdsStateProvider.isVideoAdActive().directSubscribe {
            stateMachine.pushEvent(Event.OnVideoAdStateChanged(it))
        }
    }

    private fun inflateAndDetatchViewDelegate() {
        // The delegate is inflated or detached only when visibility flips, because
        // distinctUntilChanged drops repeated values.
        stateObserver()
            .map { it.isViewVisible }
            .distinctUntilChanged()
            .directSubscribe {
                if (it) {
                    show()
                } else {
                    hide()
                }
            }
    }

    private fun renderViewState() {
        // Rendering is skipped when neither the view nor its derived ViewState changed.
        viewAndStateObserver()
            .map { (view, state) -> view to state.toViewState() }
            .distinctUntilChanged()
            .directSubscribe { (view, state) ->
                view.render(state)
            }
    }

    private fun show() {
        viewDelegateFactory.inflate()
    }

    private fun hide() {
        viewDelegateFactory.detach()
    }

    private fun updateAdEventDispatcher() {
        // The ad event dispatcher hears Active or Inactive once per change of skin activity, not
        // per state update; banner visibility does not affect it.
        stateObserver()
            .map { state -> state is State.Active }
            .distinctUntilChanged()
            .directSubscribe { result ->
                if (result) {
                    adEventDispatcher.pushEvent(AdEvent.ChannelSkins.Active)
                } else {
                    adEventDispatcher.pushEvent(AdEvent.ChannelSkins.Inactive)
                }
            }
    }

    /**
     * A null skin reads as a policy that shows to neither Turbo nor channel subscribers.
     */
    private fun State.updateBannerVisibility(channelSkin: ChannelSkin?): State {
        val visibility = bannerVisibility

        val audiencePolicy = channelSkin?.adsAudiencePolicy
        val showToTurbo = audiencePolicy?.showToTurbo == true
        val showToChannelSub = audiencePolicy?.showToChannelSubs == true
        return when (this) {
            is State.Inactive -> {
                this.copy(bannerVisibility = visibility.copy(showToTurbo = showToTurbo, showToChannelSub = showToChannelSub))
            }
            is State.Active -> {
                this.copy(bannerVisibility = visibility.copy(showToTurbo = showToTurbo, showToChannelSub = showToChannelSub))
            }
        }
    }

    private fun State.updateBannerVisibility(isVideoAdActive: Boolean): State {
        val visibility = bannerVisibility
        return when (this) {
            is State.Inactive -> { this.copy(bannerVisibility = visibility.copy(isVideoAdActive = isVideoAdActive)) }
            is State.Active -> { this.copy(bannerVisibility = visibility.copy(isVideoAdActive = isVideoAdActive)) }
        }
    }

    private fun State.updateBannerVisibility(renderContext: ChannelSkinRenderContext?): State {
        val visibility = bannerVisibility
        // A null render context counts as no Turbo and no ad-free subscription.
        val hasTurbo = renderContext?.hasTurbo == true
        val hasAdFree = renderContext?.hasAdFreeSubscription == true
        return when (this) {
            is State.Inactive -> copy(
                bannerVisibility = visibility.copy(
                    hasTurbo = hasTurbo,
                    hasAdFree = hasAdFree
                )
            )
            is State.Active -> copy(
                bannerVisibility = visibility.copy(
                    hasTurbo = hasTurbo,
                    hasAdFree = hasAdFree
                )
            )
        }
    }

    private fun State.updateBannerVisibility(playerMode: PlayerMode): State {
        val visibility = bannerVisibility
        return when (this) {
            is State.Inactive -> copy(bannerVisibility = visibility.copy(playerMode = playerMode))
            is State.Active -> copy(bannerVisibility = visibility.copy(playerMode = playerMode))
        }
    }

    private fun State.updateChannelSkin(channelSkin: ChannelSkin?): State {
        return if (channelSkin == null || channelSkin.facet?.placements.isNullOrEmpty() ||
            channelSkin.facet?.placements?.any { it.location == ChannelSkinLocation.AndroidBanner } != true
        ) {
            // A missing skin, no facet placements, or none at AndroidBanner all yield Inactive;
            // the avatar and channel ID carry over to the Inactive state.
            State.Inactive(bannerVisibility = bannerVisibility, avatarURL = avatarURL, channelID = channelID)
        } else {
            when (this) {
                is State.Inactive -> {
                    State.Active(bannerVisibility, avatarURL, channelID, channelSkin)
                }
                is State.Active -> {
                    copy(channelSkin = channelSkin)
                }
            }
        }
    }

    private fun State.updateChannelID(channelID: String?): State {
        return when (this) {
            is State.Inactive -> this.copy(channelID = channelID)
            is State.Active -> this.copy(channelID = channelID)
        }
    }

    private fun State.updateAvatarURL(avatarURL: String?): State {
        return when (this) {
            is State.Inactive -> this.copy(avatarURL = avatarURL ?: "")
            is State.Active -> this.copy(avatarURL = avatarURL ?: "")
        }
    }

    /** Inputs that decide whether the channel skin banner is shown to the viewer. */
    data class BannerVisibility(
        private val isVideoAdActive: Boolean,
        private val playerMode: PlayerMode,
        private val showToTurbo: Boolean,
        private val showToChannelSub: Boolean,
        val hasTurbo: Boolean,
        val hasAdFree: Boolean,
    ) {
        /**
         * Minimized and picture-in-picture modes never show the banner; the other modes show it
         * only while no video ad plays and the audience rules allow it.
         */
        val isVisible: Boolean get() = when (playerMode) {
            PlayerMode.VIDEO_AND_CHAT, PlayerMode.AUDIO_AND_CHAT, PlayerMode.CHAT_ONLY, PlayerMode.CHROMECAST -> !isVideoAdActive && shouldRenderToViewer
            PlayerMode.MINIMIZED, PlayerMode.MINIMIZED_AUDIO_ONLY, PlayerMode.MINIMIZED_CHAT_ONLY, PlayerMode.PICTURE_IN_PICTURE -> false
        }

        private val declineForTurbo: Boolean get() = hasTurbo && !showToTurbo
        private val declineForChannelSub: Boolean get() = hasAdFree && !showToChannelSub

        /**
         * Shown unless the viewer is excluded by a benefit the skin does not target: hasTurbo with
         * showToTurbo false declines, hasAdFree with showToChannelSub false declines. With neither
         * benefit the banner always renders.
         */
        val shouldRenderToViewer: Boolean get() = !declineForTurbo && !declineForChannelSub
    }

}
