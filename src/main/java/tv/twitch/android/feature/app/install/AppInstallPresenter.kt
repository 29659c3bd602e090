/*
 * Shows an app-install banner over the player while a client-side ad marked as an app install
 * plays, and removes it when that ad completes or fails. Ad events write a private state subject.
 * trackLoadedAds combines that subject with the player mode to set visibility, report one
 * impression per creative id and push the result to the view. attachBottomSheetInterface wires
 * view clicks, the overflow bottom sheet, and hiding that sheet when the ad ends or the screen
 * turns landscape. Install, close and impression events leave through trackingEventObservable,
 * paired with the ad metadata they belong to.
 */
package tv.twitch.android.feature.app.install

import android.app.Activity
import android.view.ViewGroup
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.viewStateAndConfigurationChangeObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.ads.Obstruction
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.AdMetadata
import tv.twitch.android.shared.player.BottomSheetInterface
import tv.twitch.android.shared.player.ads.ObstructingViewsProvider
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.util.MarketUtil
import tv.twitch.android.util.flow
import tv.twitch.android.util.safeSubscribe

/**
 * Also acts as an ObstructingViewsProvider, so the ad player can learn which on-screen views cover
 * the video while the banner is shown.
 */
class AppInstallPresenter @Inject constructor(
    private val activity: Activity,
    private val experience: Experience,
    private val marketUtil: MarketUtil,
    private val appInstallBottomSheetViewDelegateFactory: AppInstallBottomSheetViewDelegate.AppInstallBottomSheetViewDelegateFactory,
    @Named("adEventsFlowable") adEventsFlowable: Flowable<AdEvent>,
    @Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>,
    private val viewDelegateFactory: AppInstallViewDelegateFactory,
    playerModeProvider: PlayerModeProvider
) : RxPresenter<AppInstallPresenter.State, AppInstallViewDelegate>(), ObstructingViewsProvider {

    sealed class Event : ViewDelegateEvent {
        object InstallClicked : Event()
        object OverflowClicked : Event()
        object CloseAdClicked : Event()
        object TrackAdBannerImpression : Event()
    }

    sealed class State : PresenterState, ViewDelegateState {
        object AdFinished : State()
        /**
         * The visible flag is set by trackLoadedAds from the player mode. initialLandscape is
         * changed in place just before rendering.
         */
        data class AdInfoLoaded(
            val adMetadata: AdMetadata,
            val visible: Boolean,
            val experience: Experience,
            var initialLandscape: Boolean = true
        ) : State()
    }

    private var viewDelegate: AppInstallViewDelegate? = null
    private val stateSubject: BehaviorSubject<State> = BehaviorSubject.create()
    /**
     * Creative ids that have already had an impression reported. The set is cleared whenever a
     * non-loaded state reaches trackLoadedAds, so a creative that plays again in a later ad is
     * counted again.
     */
    private val trackedAds = mutableSetOf<String>()
    private val trackingEventDispatcher = EventDispatcher<Pair<Event, AdMetadata>>()

    init {
        registerWithContainer(viewDelegateFactory)
        directSubscribe(viewStateAndConfigurationChangeObserver()) {
            val (viewDelegate, state) = it
            (state as? State.AdInfoLoaded)?.let {
                // In portrait the flag is switched off for good on this instance. In landscape it
                // keeps its current value, which starts as true.
                if (experience.isPortraitMode(activity)) {
                    it.initialLandscape = false
                }
            }
            viewDelegate.render(state)
        }
        directSubscribe(adEventsFlowable) {
            when (it) {
                is AdEvent.ClientSide.AdPlaybackStarted -> {
                    if (it.adMetadata.appInstallInfo.isAppInstall) {
                        showAppInstall(it.adMetadata)
                    }
                }
                is AdEvent.ClientSide.AdPlaybackCompleted -> hideAppInstall()
                is AdEvent.AdErrorEvent.VideoAdError -> hideAppInstall()
                else -> {}
            }
        }

        directSubscribe(viewObserver()) {
            // Keeps the most recent attached view delegate for getObstructingViews. A cleared
            // reference is ignored, so the previous delegate stays in place.
            viewDelegate = it.get() ?: return@directSubscribe
        }

        trackLoadedAds(playerModeProvider.playerModeObserver())
    }

    private fun hideBottomSheetWhenAdFinished(bsi: BottomSheetInterface?) {
        directSubscribe(stateObserver().ofType(State.AdFinished::class.java)) {
            bsi?.hideBottomSheet()
        }
    }

    private fun handleViewEvents(bsi: BottomSheetInterface?) {
        // switchMap pairs each view event with the state that is current when the event arrives.
        // Each new state replaces the previous event subscription.
        val viewDelegateEvents = stateObserver()
            .switchMap { state -> viewEventObserver().map { it to state } }

        directSubscribe(viewDelegateEvents) { (event, state) ->
            (state as? State.AdInfoLoaded)?.let {
                when (event) {
                    is Event.InstallClicked -> {
                        // The store opens only when a package is present, but the tracking event
                        // and the click ad event are pushed either way.
                        it.adMetadata.appInstallInfo.appPackage?.let { appPackage -> marketUtil.launchAppStore(activity, appPackage) }
                        trackingEventDispatcher.pushEvent(event to it.adMetadata)
                        adEventDispatcher.pushEvent(AdEvent.ClickEvent.AppInstall)
                    }
                    is Event.CloseAdClicked -> { /* Nothing to do here. */ }
                    is Event.TrackAdBannerImpression -> { /* Nothing to do here. */ }
                    is Event.OverflowClicked -> bsi?.let { overflowClicked(it) }
                }
            }
        }
    }

    private fun overflowClicked(bsi: BottomSheetInterface) {
        val viewDelegate = appInstallBottomSheetViewDelegateFactory.create()
        var disposable: Disposable? = null

        // Both sources must have emitted before anything arrives. Each later state change re-pairs
        // with the last sheet event.
        disposable = Flowable.combineLatest(
            viewDelegate.eventObserver(),
            stateObserver(),
            BiFunction<Event, State, Pair<Event, State>> { event, state -> Pair(event, state) }
        ).safeSubscribe {
            val (event, state) = it
            when (event) {
                is Event.CloseAdClicked -> {
                    hideAppInstall()
                    if (state is State.AdInfoLoaded) {
                        trackingEventDispatcher.pushEvent(event to state.adMetadata)
                    }

                    // Ending this sheet's own subscription stops later state changes from
                    // replaying the close event for the same sheet.
                    disposable?.dispose()
                }
                else -> {}
            }
        }
        bsi.showBottomSheet(viewDelegate)
    }

    private fun hideBottomSheetInLandscape(bsi: BottomSheetInterface?) {
        directSubscribe(configurationChangedObserver) {
            if (experience.isLandscapeMode(activity)) {
                bsi?.hideBottomSheet()
            }
        }
    }

    private fun showAppInstall(metadata: AdMetadata) {
        viewDelegateFactory.inflate()
        // Starts hidden. trackLoadedAds replaces this with a state whose visibility comes from the
        // current player mode.
        stateSubject.onNext(State.AdInfoLoaded(metadata, false, experience))
    }

    private fun hideAppInstall() {
        viewDelegateFactory.detach()
        stateSubject.onNext(State.AdFinished)
    }

    private fun trackLoadedAds(playerModeProvider: Flowable<PlayerMode>) {
        // Example: a loaded state with creative "c" arrives while the mode is VIDEO_AND_CHAT, so
        // one impression is pushed and trackedAds becomes {c}. Switching to any other mode pushes
        // visible=false. Switching back pushes visible=true with no second impression. Each pushed
        // state is a new instance with initialLandscape reset to true.
        directSubscribe(
            stateSubject.flow().switchMap { state -> playerModeProvider.map { state to it } },
        ) { (adState, playerMode) ->
            (adState as? State.AdInfoLoaded)?.let { loadedState ->
                val visible = playerMode == PlayerMode.VIDEO_AND_CHAT
                if (visible && !trackedAds.contains(loadedState.adMetadata.creativeId)) {
                    trackingEventDispatcher.pushEvent(Event.TrackAdBannerImpression to loadedState.adMetadata)
                    trackedAds += loadedState.adMetadata.creativeId
                }
                pushState(
                    State.AdInfoLoaded(
                        adMetadata = loadedState.adMetadata,
                        visible = visible,
                        experience = experience
                    )
                )
            } ?: run {
                // Only AdFinished reaches this branch. It resets impression tracking and forwards
                // the state unchanged.
                trackedAds.clear()
                pushState(adState)
            }
        }
    }

    /**
     * Each call adds another full set of subscriptions using the given interface. A null interface
     * still subscribes, but the bottom sheet actions are then skipped.
     */
    fun attachBottomSheetInterface(bsi: BottomSheetInterface?) {
        hideBottomSheetWhenAdFinished(bsi)
        handleViewEvents(bsi)
        hideBottomSheetInLandscape(bsi)
    }

    /**
     * Returns an empty set until a view delegate has been attached.
     */
    override fun getObstructingViews(): Set<Obstruction> =
        viewDelegate?.allViews?.map {
            Obstruction(it, Obstruction.Purpose.OTHER)
        }?.toSet() ?: emptySet()

    fun setRxViewDelegateContainer(rxLiveContainer: ViewGroup) =
        setViewDelegateContainer(ViewDelegateContainer(rxLiveContainer))

    /**
     * Emits install clicks, close clicks and one-time banner impressions, each paired with the
     * metadata of the ad that was showing.
     */
    fun trackingEventObservable(): Flowable<Pair<Event, AdMetadata>> = trackingEventDispatcher.eventObserver()
}
