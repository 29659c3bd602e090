/*
 * Shows a sponsored-stream disclosure banner in the player and hides it again after a configured
 * number of visible seconds. Sponsorship updates, video ad state, player mode and
 * metadata/orientation changes all become events for one state machine. The state updater returns
 * a new State plus Actions, and the action handler turns those Actions into timer starts and
 * cancels, tracking calls or a browser launch. A one-second interval drives the countdown. One
 * subscription inflates or detaches the view when visibility flips, and another renders Hidden or
 * Showing. All of this wiring runs only when the branded-content experiment is on.
 */
package tv.twitch.android.feature.sponsored.streams

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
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
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.ads.SponsoredStream
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.shared.ads.pub.AdClickThroughRouter
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.sponsored.streams.tracking.SponsoredStreamsTracker
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.ExtendedPlayerMetadataState
import tv.twitch.android.util.CoreDateUtil

/**
 * Only the data source is registered for lifecycle events in every case; everything else in init
 * depends on the experiment check.
 */
class SponsoredStreamsPresenter @Inject constructor(
    private val viewDelegateFactory: SponsoredStreamsViewDelegateFactory,
    sponsoredStreamsDataSource: SponsoredStreamsDataSource,
    private val coreDateUtil: CoreDateUtil,
    theatreAdsStateProvider: TheatreAdsStateProvider,
    playerModeProvider: PlayerModeProvider,
    experimentHelper: ExperimentHelper,
    private val adClickThroughRouter: AdClickThroughRouter,
    private val activity: FragmentActivity,
    private val savantValueProvider: SavantValueProvider,
    private val extendedMetadataEventProvider: @JvmSuppressWildcards DataProvider<ExtendedPlayerMetadataState>,
    private val experience: Experience.Helper,
    private val sponsoredStreamsTracker: SponsoredStreamsTracker
) : RxPresenter<SponsoredStreamsPresenter.State, SponsoredStreamsViewDelegate>() {

    /**
     * Inactive means the stream is not sponsored, ShowingBanner is the countdown while the banner
     * is up, and Idle follows once the countdown ends. Every state carries the visibility inputs
     * and the layout flag, so those survive each transition.
     */
    sealed class State : PresenterState {
        abstract val bannerVisibility: BannerVisibility
        abstract val isHalfWidthLandscape: Boolean

        sealed class Sponsored : State() {
            /**
             * elapsedSeconds counts only seconds in which bannerVisibility allowed the banner to
             * be seen, starting from 0.
             */
            data class ShowingBanner(
                override val bannerVisibility: BannerVisibility,
                val elapsedSeconds: Int = 0,
                override val isHalfWidthLandscape: Boolean
            ) : Sponsored()

            /**
             * timeLastShownAtMillis holds the clock time at which the countdown finished, taken
             * from coreDateUtil.
             */
            data class Idle(
                override val bannerVisibility: BannerVisibility,
                private val timeLastShownAtMillis: Long?,
                override val isHalfWidthLandscape: Boolean
            ) : Sponsored()
        }

        data class Inactive(
            override val bannerVisibility: BannerVisibility,
            override val isHalfWidthLandscape: Boolean
        ) : State()

        /**
         * Only ShowingBanner can be visible, and only while no video ad is active and the player
         * is in a full-size mode.
         */
        fun isViewVisible(): Boolean {
            return when (this) {
                is Inactive -> false
                is Sponsored.Idle -> false
                is Sponsored.ShowingBanner -> bannerVisibility.isVisible()
            }
        }

        /**
         * For example, ShowingBanner during a video ad gives Hidden, and ShowingBanner with no ad
         * in VIDEO_AND_CHAT gives Showing with the current layout flag.
         */
        fun toViewState(): ViewState {
            val isViewVisible = isViewVisible()
            return when (isViewVisible) {
                true -> ViewState.Showing(isHalfWidthLandscape)
                false -> ViewState.Hidden
            }
        }
    }

    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object Click : View()
        }

        /**
         * Metadata hidden in landscape gives true; any other combination, such as metadata visible
         * in landscape, gives false.
         */
        data class MetadataVisibilityChanged(private val isMetadataVisible: Boolean, private val isLandscape: Boolean) :
            Event() {
            val isHalfWidthLandscape = !isMetadataVisible && isLandscape
        }

        data class OnVideoAdStateChanged(val isVideoAdActive: Boolean) : Event()

        data class OnPlayerModeChanged(val playerMode: PlayerMode) : Event()

        data class OnSponsoredStreamDataUpdated(val sponsoredStream: SponsoredStream) : Event()

        /**
         * Equality, hash and toString read only the lateinit sponsoredStream, so calling any of
         * them before it is assigned throws UninitializedPropertyAccessException.
         */
        class SponsoredStreamPubSubUpdated protected constructor() : Event() {
            lateinit var sponsoredStream: SponsoredStream
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SponsoredStreamPubSubUpdated) return false
                return sponsoredStream == other.sponsoredStream
            }

            override fun hashCode(): Int = sponsoredStream.hashCode()

            override fun toString(): String = "SponsoredStreamPubSubUpdated(sponsoredStream=$sponsoredStream)"
        }

        class ShowBanner protected constructor() : Event()

        /**
         * One is pushed per timer tick. In Inactive or Idle a tick cancels both timers, so a timer
         * that outlives the banner stops itself.
         */
        object OnSecondElapsed : Event()
    }

    /**
     * Actions are side effects that the actionHandler runs after the state updater has produced
     * the new state.
     */
    sealed class Action : PresenterAction {
        object OpenDisclosureWebView : Action()
        object StartSecondsElapsedTimer : Action()
        object CancelShowTimer : Action()
        object CancelSecondsTimer : Action()
        object TrackBannerShowStart : Action()
        object TrackBannerShowEnd : Action()
    }

    sealed class ViewState : ViewDelegateState {
        object Hidden : ViewState()
        /**
         * The layout flag is passed through so the view can lay itself out for half-width
         * landscape.
         */
        data class Showing(val isHalfWidthLanscape: Boolean) : ViewState()
    }

    /**
     * Starts Inactive, with no video ad, the provider's current player mode and no half-width
     * layout; any event can then move it forward.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        State.Inactive(BannerVisibility(false, playerModeProvider.activePlayerMode), false),
        stateUpdater = { state, event -> when (event) {
            is Event.SponsoredStreamPubSubUpdated -> updateSponsoredStreamState(
                state,
                event.sponsoredStream
            )
            is Event.View.Click -> when (state) {
                is State.Inactive -> state.noAction()
                is State.Sponsored -> state + Action.OpenDisclosureWebView
            }
            is Event.OnSponsoredStreamDataUpdated -> updateSponsoredStreamState(
                state,
                event.sponsoredStream
            )
            is Event.ShowBanner -> showBanner(state)
            is Event.OnVideoAdStateChanged -> {
                // Ad changes only swap a visibility input. The timer keeps ticking, but ticks stop
                // adding to the count while the banner is hidden.
                updateBannerVisibility(state, event.isVideoAdActive).noAction()
            }
            is Event.OnPlayerModeChanged -> {
                // Player mode changes work the same way: entering PiP or a minimized mode pauses
                // the count without leaving ShowingBanner.
                updateBannerVisibility(state, event.playerMode).noAction()
            }
            is Event.OnSecondElapsed -> when (state) {
                is State.Inactive -> state + Action.CancelSecondsTimer + Action.CancelShowTimer
                is State.Sponsored.Idle -> state + Action.CancelSecondsTimer + Action.CancelShowTimer
                is State.Sponsored.ShowingBanner -> {
                    // Only count seconds while the banner is actually visible
                    val updatedElapsedTime = if (state.bannerVisibility.isVisible()) {
                        // For example, at 3 seconds a visible tick gives 4, while a tick during a
                        // video ad leaves it at 3, which stretches the banner's total time on
                        // screen.
                        state.elapsedSeconds + 1
                    } else state.elapsedSeconds
                    // The original state is passed only for its layout flag, which matches the
                    // copy because only elapsedSeconds changed.
                    maybeHideBanner(state.copy(elapsedSeconds = updatedElapsedTime), state)
                }
            }
            is Event.MetadataVisibilityChanged -> {
                // Each branch changes only the layout flag and keeps the state's type, timers and
                // visibility inputs.
                val newState = when (state) {
                    is State.Inactive -> state.copy(isHalfWidthLandscape = event.isHalfWidthLandscape)
                    is State.Sponsored.Idle -> state.copy(isHalfWidthLandscape = event.isHalfWidthLandscape)
                    is State.Sponsored.ShowingBanner -> state.copy(isHalfWidthLandscape = event.isHalfWidthLandscape)
                }
                newState.noAction()
            }
        } },
        actionHandler = { action ->
            when (action) {
                is Action.OpenDisclosureWebView -> {
                    // The click is tracked before the browser opens.
                    sponsoredStreamsTracker.trackDisclosureClick()
                    // A fixed help page is used when the provider has no configured URL.
                    adClickThroughRouter.launchBrowserWithUrl(
                        activity,
                        savantValueProvider.getBrandedContentHelperCenterUrl() ?: "https://help.example/s/article/branded-content-policy"
                    )
                }
                is Action.StartSecondsElapsedTimer -> startElapsedSecondsTimer()
                is Action.CancelSecondsTimer -> secondsElapsedDisposable = null
                is Action.CancelShowTimer -> showTimerDisposable = null
                is Action.TrackBannerShowStart -> sponsoredStreamsTracker.trackDisclosureStart()
                is Action.TrackBannerShowEnd -> sponsoredStreamsTracker.trackDisclosureEnd()
            }
        }
    )

    /**
     * Both timer handles are held through AutoDisposeProperty. The action handler cancels them by
     * assigning null, and startElapsedSecondsTimer replaces the handle by assignment.
     */
    private var showTimerDisposable: Disposable? by AutoDisposeProperty()
    private var secondsElapsedDisposable: Disposable? by AutoDisposeProperty()

    /**
     * Called only from inflateAndDetachViewDelegate, when visibility turns false.
     */
    private fun hide() {
        viewDelegateFactory.detach()
    }

    /**
     * Called only from inflateAndDetachViewDelegate, when visibility turns true.
     */
    private fun show() {
        viewDelegateFactory.inflate()
    }

    /**
     * Duration in seconds comes from the provider and defaults to 10 when it returns null.
     */
    private fun getBannerDuration() = savantValueProvider.getBrandedContentDurationSeconds()?.toLong() ?: 10

    /**
     * Resets the count to 0 while keeping the visibility inputs and layout flag. It then starts
     * the tick timer and tracks the start. It is reached from a ShowBanner event or when an
     * Inactive state learns the stream is sponsored.
     */
    private fun showBanner(state: State): StateAndAction<State, Action> = State.Sponsored.ShowingBanner(
        state.bannerVisibility,
        0,
        state.isHalfWidthLandscape
    ) + Action.StartSecondsElapsedTimer + Action.TrackBannerShowStart

    private fun maybeHideBanner(updatedState: State.Sponsored.ShowingBanner, state: State): StateAndAction<State, Action> {
        // With a duration of 10, the tick that brings the count to 10 moves to Idle, cancels the
        // tick timer and tracks the end. Using >= also ends the countdown if the configured
        // duration is lower than the current count.
        val newState: StateAndAction<State, Action> = if (updatedState.elapsedSeconds >= getBannerDuration()) {
            State.Sponsored.Idle(
                updatedState.bannerVisibility,
                coreDateUtil.getCurrentTimeInMillis(),
                state.isHalfWidthLandscape
            ) + Action.CancelSecondsTimer + Action.TrackBannerShowEnd
        } else updatedState.noAction()
        return newState
    }

    private fun startElapsedSecondsTimer() {
        // The first tick arrives one second after subscribing, and each tick pushes
        // OnSecondElapsed into the state machine.
        val secondsElapsed = Flowable.interval(1, TimeUnit.SECONDS)
        secondsElapsedDisposable = secondsElapsed.subscribe { stateMachine.pushEvent(Event.OnSecondElapsed) }
    }

    /**
     * Keeps the state's type and replaces only the player mode inside BannerVisibility, which is
     * each state's first constructor parameter.
     */
    private fun updateBannerVisibility(state: State, mode: PlayerMode) = when (state) {
        is State.Inactive -> state.copy(state.bannerVisibility.copy(playerMode = mode))
        is State.Sponsored.Idle -> state.copy(state.bannerVisibility.copy(playerMode = mode))
        is State.Sponsored.ShowingBanner -> state.copy(state.bannerVisibility.copy(playerMode = mode))
    }

    /**
     * Same as the player-mode overload, but replaces only the video ad flag.
     */
    private fun updateBannerVisibility(state: State, isVideoAdActive: Boolean) = when (state) {
        is State.Inactive -> state.copy(state.bannerVisibility.copy(isVideoAdActive = isVideoAdActive))
        is State.Sponsored.Idle -> state.copy(state.bannerVisibility.copy(isVideoAdActive = isVideoAdActive))
        is State.Sponsored.ShowingBanner -> state.copy(state.bannerVisibility.copy(isVideoAdActive = isVideoAdActive))
    }

    /**
     * A repeated Sponsored update while already sponsored changes nothing, so the banner shows
     * once per switch into sponsorship. Switching to NotSponsored emits no cancel actions; any
     * leftover ticks cancel the timers themselves once the state is Inactive.
     */
    private fun updateSponsoredStreamState(
        state: State,
        sponsoredStream: SponsoredStream
    ): StateAndAction<State, Action> = when (state) {
        is State.Inactive -> when (sponsoredStream) {
            SponsoredStream.NotSponsored -> state.noAction()
            SponsoredStream.Sponsored -> showBanner(state)
        }
        is State.Sponsored -> when (sponsoredStream) {
            SponsoredStream.NotSponsored -> State.Inactive(
                state.bannerVisibility,
                state.isHalfWidthLandscape
            ).noAction()
            SponsoredStream.Sponsored -> state.noAction()
        }
    }

    init {
        registerInternalObjectForLifecycleEvents(sponsoredStreamsDataSource)

        // When the experiment is off, the state machine is never registered and no events are
        // pushed, so the banner never appears.
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ADS_BRANDED_CONTENT)) {
            registerStateMachine(stateMachine)
            registerWithContainer(viewDelegateFactory)
            renderViewState()

            // Forwards view clicks; a click opens the disclosure page only in a Sponsored state.
            viewEventObserver().directSubscribe {
                stateMachine.pushEvent(it)
            }

            inflateAndDetachViewDelegate()

            sponsoredStreamsDataSource.observeModelUpdates().directSubscribe {
                stateMachine.pushEvent(Event.OnSponsoredStreamDataUpdated(it))
            }

            observeVideoAdUpdate(theatreAdsStateProvider)
            observePlayerModeUpdates(playerModeProvider)
            observeMetadataVisibilityChanges()
        }
    }

    private fun observeMetadataVisibilityChanges() {
        // The configuration stream starts with Unit, so combineLatest emits as soon as the first
        // metadata state arrives. After that, each configuration change re-reads isLandscape
        // against the latest metadata state.
        Flowable.combineLatest(
            configurationChangedObserver.map { }.startWith(Unit),
            extendedMetadataEventProvider.dataObserver()
        ) { _, metadataState -> metadataState }
        .directSubscribe { metadataState ->
            if (metadataState is ExtendedPlayerMetadataState.ExtendedPlayerMetadataVisibilityChanged) {
                // Other metadata states are ignored, which leaves the layout flag unchanged.
                stateMachine.pushEvent(
                    Event.MetadataVisibilityChanged(
                        isMetadataVisible = metadataState.isVisible,
                        isLandscape = experience.isLandscape
                    )
                )
            }
        }
    }

    private fun observePlayerModeUpdates(provider: PlayerModeProvider) {
        provider.playerModeObserver().directSubscribe {
            stateMachine.pushEvent(Event.OnPlayerModeChanged(it))
        }
    }

    private fun observeVideoAdUpdate(provider: TheatreAdsStateProvider) {
        provider.isVideoAdActive().directSubscribe {
            stateMachine.pushEvent(Event.OnVideoAdStateChanged(it))
        }
    }

    private fun renderViewState() {
        // distinctUntilChanged on the view-and-view-state pair skips re-rendering when ticks
        // change only elapsedSeconds.
        viewAndStateObserver().map { (viewDelegate, state) ->
            viewDelegate to state.toViewState()
        }.distinctUntilChanged().directSubscribe { (viewDelegate, viewState) ->
            viewDelegate.render(viewState)
        }
    }

    private fun inflateAndDetachViewDelegate() {
        // Reduces each state to a visibility boolean and drops repeats, so inflating or detaching
        // happens only when visibility actually flips.
        stateObserver()
            .map { it.isViewVisible() }
            .distinctUntilChanged().asyncSubscribe { viewVisible ->
            if (viewVisible) show() else hide()
        }
    }

    data class BannerVisibility(
        private val isVideoAdActive: Boolean,
        private val playerMode: PlayerMode
    ) {
        /**
         * Full-size modes show the banner unless a video ad is playing. Minimized,
         * picture-in-picture and other minimized modes never show it, whatever the ad state.
         */
        fun isVisible() = when (playerMode) {
            PlayerMode.CHROMECAST,
            PlayerMode.CHAT_ONLY,
            PlayerMode.AUDIO_AND_CHAT,
            PlayerMode.VIDEO_AND_CHAT -> !isVideoAdActive
            PlayerMode.MINIMIZED,
            PlayerMode.PICTURE_IN_PICTURE,
            PlayerMode.MINIMIZED_AUDIO_ONLY,
            PlayerMode.MINIMIZED_CHAT_ONLY -> false
        }
    }

    companion object
}
