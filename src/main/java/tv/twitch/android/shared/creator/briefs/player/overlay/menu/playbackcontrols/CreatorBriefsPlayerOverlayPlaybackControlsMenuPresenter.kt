/*
 * Drives the play/pause and mute buttons of a brief player overlay menu, keeping one State that
 * the view delegate renders. On attach it seeds that state from the saved mute preference. It then
 * folds five streams into it: theatre state changes, the current brief, button taps, mute
 * preference events and the playback state repository. Each event is paired with the latest state
 * and disposed when the view detaches. A play/pause tap updates the state and sends a playback
 * toggle request. A mute tap only saves the preference and dispatches an event, which comes back
 * through the mute stream to change the state. show and hide inflate and detach the view through
 * the injected factory.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.menu.playbackcontrols

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefBaseLayerData
import tv.twitch.android.shared.creator.briefs.player.overlay.menu.playbackcontrols.CreatorBriefsPlayerOverlayPlaybackControlsMenuViewDelegate.ViewEvent
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreEventsDispatcher
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreStateRepository
import tv.twitch.android.shared.creator.briefs.theatre.data.PlaybackStateRepository
import tv.twitch.android.shared.creator.briefs.theatre.data.model.BriefTheatreStateChangeEvent
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefsTheatreEvent
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode
import tv.twitch.android.shared.creator.briefs.theatre.data.prefs.CreatorBriefsTheatrePrefs
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsTrackingInteraction
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsViewerTheatreTracker

class CreatorBriefsPlayerOverlayPlaybackControlsMenuPresenter @Inject constructor(
    private val viewFactory: CreatorBriefsPlayerOverlayPlaybackControlsMenuViewDelegateFactory,
    private val playbackEventDataUpdater: DataUpdater<CreatorBriefPlaybackEvent>,
    private val creatorBriefsTheatrePrefs: CreatorBriefsTheatrePrefs,
    private val theatreEventsDispatcher: CreatorBriefsTheatreEventsDispatcher,
    private val theatreStateRepository: CreatorBriefsTheatreStateRepository,
    private val creatorBriefProvider: DataProvider<CreatorBrief>,
    private val storiesTheatreMode: StoriesTheatreMode,
    private val viewerTheatreTracker: CreatorBriefsViewerTheatreTracker,
    private val theatrePlaybackStateRepository: PlaybackStateRepository
) : RxPresenter<CreatorBriefsPlayerOverlayPlaybackControlsMenuPresenter.State, CreatorBriefsPlayerOverlayPlaybackControlsMenuViewDelegate>() {

    /**
     * The two show flags decide whether each button is visible, and the other two pick its icon
     * and accessibility description.
     */
    data class State(
        val showPlayPauseControl: Boolean,
        val isPlaying: Boolean,
        val showMuteControl: Boolean,
        val isMuted: Boolean
    ) : PresenterState, ViewDelegateState

    init {
        // Runs once per presenter, before any attach, and hands the factory that show and hide
        // later use to this presenter.
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
    }

    override fun attach(viewDelegate: CreatorBriefsPlayerOverlayPlaybackControlsMenuViewDelegate) {
        super.attach(viewDelegate)
        // The initial state is pushed before any observer is subscribed, so the state each one
        // combines its events with is already set. Every subscription is disposed on view detach,
        // so a later attach subscribes afresh rather than doubling up.
        pushState(initialState())
        observeTheatreStateChanges()
        observeCreatorBriefs()
        observeViewEvents()
        observeMuteEvents()
        observePlaybackState()
    }

    fun show() {
        viewFactory.inflate()
    }

    fun hide() {
        viewFactory.detach()
    }

    /**
     * isPlaying starts true and both controls start hidden until observeCreatorBriefs sees a
     * brief. isMuted comes from prefs so the icon matches the last saved choice.
     */
    private fun initialState(): State =
        State(
            showPlayPauseControl = false,
            isPlaying = true,
            showMuteControl = false,
            isMuted = creatorBriefsTheatrePrefs.getIsMuted()
        )

    private fun observePlaybackState() {
        // The repository's value is used directly as isPlaying, so an actual playback change
        // overrides whatever a tap set earlier.
        theatrePlaybackStateRepository.dataObserver().withLatestFromStateObserver().directSubscribe(disposeOn = DisposeOn.VIEW_DETACHED) { (isPlaying, state) ->
            pushState(state.copy(isPlaying = isPlaying))
        }
    }

    private fun observeTheatreStateChanges() {
        // An event whose new state has no active brief is ignored, and the last isPlaying stays in
        // place.
        theatreStateRepository.observeStateChanges().withLatestFromStateObserver().directSubscribe(disposeOn = DisposeOn.VIEW_DETACHED) { (event, state) ->
            // Whenever the theatre has an active brief, the controls are shown as playing.
            if (event.newState.activeBrief != null) {
                pushState(state.copy(isPlaying = true))
            }
        }
    }

    private fun observeCreatorBriefs() {
        creatorBriefProvider.dataObserver().withLatestFromStateObserver()
            .directSubscribe(disposeOn = DisposeOn.VIEW_DETACHED) { (briefChanged, state) ->
                val isVideo = briefChanged.baseLayer is CreatorBriefBaseLayerData.Clip || briefChanged.baseLayer is CreatorBriefBaseLayerData.Video
                // Only a Clip or Video base layer counts as video. Example: a Video brief shows
                // both buttons. A non-video brief in Creator mode hides both. The same brief in
                // any other mode shows play/pause and hides mute.
                val showPlayPause = isVideo || storiesTheatreMode != StoriesTheatreMode.Creator

                pushState(
                    state.copy(
                        showMuteControl = isVideo,
                        showPlayPauseControl = showPlayPause
                    )
                )
            }
    }

    private fun observeViewEvents() {
        // The when covers both cases of the sealed ViewEvent, and each handler gets the state as
        // it was at the moment of the tap.
        viewEventObserver().withLatestFromStateObserver().directSubscribe(disposeOn = DisposeOn.VIEW_DETACHED) { (event, state) ->
            when (event) {
                ViewEvent.PlayPauseToggled -> handlePlayPauseToggled(state)
                ViewEvent.MuteUnmuteToggled -> handleMuteToggled(state)
            }
        }
    }

    private fun observeMuteEvents() {
        // ofType keeps only MutePreferenceUpdated. This is the only place isMuted changes after
        // attach, including for the event handleMuteToggled itself dispatches.
        theatreEventsDispatcher.dataObserver()
            .ofType(CreatorBriefsTheatreEvent.MutePreferenceUpdated::class.java)
            .withLatestFromStateObserver()
            .directSubscribe(disposeOn = DisposeOn.VIEW_DETACHED) { (event, state) ->
                pushState(state.copy(isMuted = event.mute))
            }
    }

    private fun handlePlayPauseToggled(state: State) {
        // Example: with isPlaying true the new value is false, so Pause is tracked, the view
        // switches to the play icon and TogglePlayPauseRequested(false) is sent. The state is
        // updated before the request, so the icon changes without waiting for playback.
        val newIsPlayingValue = !state.isPlaying
        trackPlayPauseInteraction(newIsPlayingValue)
        pushState(state.copy(isPlaying = newIsPlayingValue))
        playbackEventDataUpdater.pushUpdate(CreatorBriefPlaybackEvent.TogglePlayPauseRequested(newIsPlayingValue))
    }

    private fun handleMuteToggled(state: State) {
        val newMuteValue = !state.isMuted
        trackMuteInteraction(newMuteValue)
        // We save the mute preference, and dispatch the mute event.
        creatorBriefsTheatrePrefs.setIsMuted(newMuteValue)
        // No state is pushed here; the icon flips only when this event returns through
        // observeMuteEvents. The pref is saved first, so it already holds the new value when
        // subscribers react.
        theatreEventsDispatcher.pushUpdate(CreatorBriefsTheatreEvent.MutePreferenceUpdated(newMuteValue))
    }

    /**
     * The argument is the value after the toggle, so Resume is tracked when playback is being
     * started.
     */
    private fun trackPlayPauseInteraction(isPlaying: Boolean) {
        viewerTheatreTracker.trackStoriesDisplayInteraction(
            if (isPlaying) CreatorBriefsTrackingInteraction.Resume
            else CreatorBriefsTrackingInteraction.Pause
        )
    }

    private fun trackMuteInteraction(isMuted: Boolean) {
        viewerTheatreTracker.trackStoriesDisplayInteraction(
            if (isMuted) CreatorBriefsTrackingInteraction.Mute
            else CreatorBriefsTrackingInteraction.Unmute
        )
    }
}
