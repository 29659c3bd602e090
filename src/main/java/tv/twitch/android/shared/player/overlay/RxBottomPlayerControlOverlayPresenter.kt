/*
 * Drives the player's bottom control bar by keeping one State and rebuilding it from UpdateEvents
 * in a single reducer, updatePresenterState. Events come from the overlay view model, theatre view
 * state, cast session and channel providers, from public calls such as updateViewerCount and the
 * tooltip methods, and from configuration changes. Each new state is paired with the attached view
 * delegate, mapped to the delegate's own State and rendered. Taps from the delegate become
 * preference writes, tracking calls and RxPlayerOverlayEvents, sent to the shared updater, to the
 * local dispatcher behind viewEventObserver, or to both.
 */
package tv.twitch.android.shared.player.overlay

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.VideoType
import tv.twitch.android.provider.experiments.helpers.OneChatExperiment
import tv.twitch.android.shared.analytics.theatre.PlayerOverlayTracker
import tv.twitch.android.shared.chromecast.CastSessionStatus
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.stream.pubsub.StreamUpdatePubSubClient
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState
import tv.twitch.android.util.CoreDateUtil

/**
 * videoType is read only by subscribeToLiveViewerCountUpdates, once at construction, so a
 * presenter built for a non-LIVE video never subscribes to viewer counts.
 */
class RxBottomPlayerControlOverlayPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val experience: Experience,
    private val playerOverlayTracker: PlayerOverlayTracker,
    private val theatreLayoutPreferences: TheatreLayoutPreferences,
    private val coreDateUtil: CoreDateUtil,
    private val videoType: VideoType,
    private val theatreViewStateProvider: DataProvider<TheatreViewState>,
    private val overlayViewModelProvider: DataProvider<BottomPlayerOverlayViewModel>,
    @Named("streamChannelProvider") private val channelModelProvider: DataProvider<ChannelModel>,
    private val playerOverlayEventUpdater: DataUpdater<RxPlayerOverlayEvent>,
    private val castSessionStatusProvider: DataProvider<CastSessionStatus>,
    private val streamUpdatePubSubClient: StreamUpdatePubSubClient,
    private val playerModeUpdater: DataUpdater<PlayerMode>,
    private val oneChatExperiment: OneChatExperiment
) : RxPresenter<RxBottomPlayerControlOverlayPresenter.State, RxBottomPlayerControlOverlayViewDelegate>() {

    /**
     * Assigned at the end of attach; reading it before the first attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewDelegate: RxBottomPlayerControlOverlayViewDelegate

    /**
     * Everything the bar shows, produced only by the reducer; renderViewOnStateChange copies it
     * into the delegate's State, except landscapeChatMode, which is replaced by the mode the
     * chat-mode button would switch to next.
     */
    data class State(
        val viewModel: BottomPlayerOverlayViewModel,
        val isExpandVideoVisible: Boolean,
        val isVideoExpanded: Boolean,
        val landscapeChatMode: LandscapeChatMode,
        val playbackPositionText: String?,
        val isChatVisibilityToggleVisible: Boolean,
        val isPlayerModeSwitchVisible: Boolean,
        val playerModeLabel: StringResource,
        val isRotateButtonVisible: Boolean,
        val isTooltipVisible: Boolean,
    ) : PresenterState, ViewDelegateState

    /**
     * The reducer input; the when in updatePresenterState is an expression over this sealed class,
     * so it must stay exhaustive and a new subclass needs its own branch there.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        /**
         * Equality and hashing are written by hand on the single field, so two events with the
         * same count compare equal, like a data class.
         */
        class ViewerCountUpdated(val viewerCount: Int) : UpdateEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ViewerCountUpdated) return false

                if (viewerCount != other.viewerCount) return false

                return true
            }

            /**
             * Returning the count itself is consistent with equals, since equal counts give equal
             * hashes.
             */
            override fun hashCode(): Int {
                return viewerCount
            }

            override fun toString(): String {
                return "ViewerCountUpdated(viewerCount=$viewerCount)"
            }
        }

        /**
         * Carries a whole view model; the reducer replaces the stored one, including any viewer
         * count set earlier.
         */
        class ViewModelUpdated(val viewModel: BottomPlayerOverlayViewModel) : UpdateEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ViewModelUpdated) return false

                if (viewModel != other.viewModel) return false

                return true
            }

            override fun hashCode(): Int {
                return viewModel.hashCode()
            }

            override fun toString(): String {
                return "ViewModelUpdated(viewModel=$viewModel)"
            }
        }

        class LandscapeChatModeChanged(val mode: LandscapeChatMode) : UpdateEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LandscapeChatModeChanged) return false

                if (mode != other.mode) return false

                return true
            }

            override fun hashCode(): Int {
                return mode.hashCode()
            }

            override fun toString(): String {
                return "LandscapeChatModeChanged(mode=$mode)"
            }
        }

        /**
         * Pushed both from theatre view state and from the layout button; either source overwrites
         * isVideoExpanded.
         */
        class VideoLayoutChanged(val isExpanded: Boolean) : UpdateEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VideoLayoutChanged) return false

                if (isExpanded != other.isExpanded) return false

                return true
            }

            override fun hashCode(): Int {
                return isExpanded.hashCode()
            }

            override fun toString(): String {
                return "VideoLayoutChanged(isExpanded=$isExpanded)"
            }
        }

        /**
         * isLandscape is sampled when the event is created, in onConfigurationChanged, not when it
         * is reduced.
         */
        class ConfigurationChanged(val isLandscape: Boolean): UpdateEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ConfigurationChanged) return false

                if (isLandscape != other.isLandscape) return false

                return true
            }

            override fun hashCode(): Int {
                return isLandscape.hashCode()
            }

            override fun toString(): String {
                return "ConfigurationChanged(isLandscape=$isLandscape)"
            }
        }

        /**
         * Both positions default to 0 and can only be set from inside the class; the reducer
         * formats them with convertSecondsToHMS into the progress label.
         */
        class PlaybackPositionUpdated protected constructor(): UpdateEvent() {
            var currentPositionSeconds: Long = 0
                private set

            var endPositionSeconds: Long = 0
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PlaybackPositionUpdated) return false

                if (currentPositionSeconds != other.currentPositionSeconds) return false
                if (endPositionSeconds != other.endPositionSeconds) return false

                return true
            }

            override fun hashCode(): Int {
                // Combines the two positions with the usual 31 multiplier so events differing in
                // either field usually hash differently.
                var result = currentPositionSeconds.hashCode()
                result = 31 * result + endPositionSeconds.hashCode()
                return result
            }

            override fun toString(): String {
                return "PlaybackPositionUpdated(currentPositionSeconds=$currentPositionSeconds, endPositionSeconds=$endPositionSeconds)"
            }
        }

        /**
         * A singleton, matched by identity in the reducer; it clears the progress text to null.
         */
        object PlaybackPositionHidden : UpdateEvent()

        class PlayerModeChanged(val playerMode: PlayerMode) : UpdateEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PlayerModeChanged) return false

                if (playerMode != other.playerMode) return false

                return true
            }

            override fun hashCode(): Int {
                return playerMode.hashCode()
            }

            override fun toString(): String {
                return "PlayerModeChanged(playerMode=$playerMode)"
            }
        }

        /**
         * The name may be empty, because observeCastConnected maps a null device name to "";
         * processCastConnected ignores such events.
         */
        class CastConnected(val castDeviceName: String) : UpdateEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CastConnected) return false

                if (castDeviceName != other.castDeviceName) return false

                return true
            }

            override fun hashCode(): Int {
                return castDeviceName.hashCode()
            }

            override fun toString(): String {
                return "CastConnected(castDeviceName=$castDeviceName)"
            }
        }

        /**
         * Pushed with true only by maybeShowTooltip after its check, and with false by
         * hideTooltip.
         */
        class UpdateTooltipVisibility(val isVisible: Boolean) : UpdateEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is UpdateTooltipVisibility) return false

                if (isVisible != other.isVisible) return false

                return true
            }

            override fun hashCode(): Int {
                return isVisible.hashCode()
            }

            override fun toString(): String {
                return "UpdateTooltipVisibility(isVisible=$isVisible)"
            }
        }
    }

    /**
     * The initial state is read from preferences and the orientation at construction. Example:
     * landscape with the stored mode Column gives isExpandVideoVisible true and the chat toggle
     * shown; portrait gives both false whatever the stored mode.
     */
    private val stateUpdater = object : StateUpdater<State, UpdateEvent>(
        // Initial state
        State(
            viewModel = BottomPlayerOverlayViewModel(null, null),
            isExpandVideoVisible = experience.isLandscapeMode(activity) && theatreLayoutPreferences.getLandscapeChatMode(oneChatExperiment.isEnabled()) == LandscapeChatMode.Column,
            isVideoExpanded = theatreLayoutPreferences.isVideoExpanded,
            landscapeChatMode = theatreLayoutPreferences.getLandscapeChatMode(oneChatExperiment.isEnabled()),
            playbackPositionText = null,
            isChatVisibilityToggleVisible = experience.isLandscapeMode(activity),
            isPlayerModeSwitchVisible = false,
            playerModeLabel = StringResource.fromEmpty(),
            isRotateButtonVisible = true,
            isTooltipVisible = shouldShowTooltip(),
        )
    ) {
        // Delegates to updatePresenterState so the reducer can use the presenter's members.
        override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
            return updatePresenterState(currentState, updateEvent)
        }
    }

    /**
     * Local event stream for viewEventObserver; it gets ViewCountClicked, VideoLayoutChanged and
     * LandscapeChatModeChanged, which also go to playerOverlayEventUpdater, plus
     * OrientationChanged, which goes only here.
     */
    private val viewEventDispatcher = EventDispatcher<RxPlayerOverlayEvent>()

    /**
     * Registers the reducer, then wires rendering and every provider subscription once, at
     * construction; the view's own events are wired later, per attach.
     */
    init {
        registerStateUpdater(stateUpdater)

        renderViewOnStateChange()
        observeBottomPlayerViewModelUpdates()
        subscribeToLiveViewerCountUpdates()
        observerTheatreViewUpdates()
        observeCastConnected()

        // Once the tooltip becomes visible, remember that it has been shown
        directSubscribe(stateUpdater.sideEffectObserver) { sideEffect ->
            if (sideEffect.newState.isTooltipVisible) {
                // With this flag set, shouldShowTooltip returns false from then on, so
                // maybeShowTooltip cannot show the tooltip again; the visible tooltip itself stays
                // until hideTooltip.
                theatreLayoutPreferences.chatModeButtonTooltipShown = true
            }
        }
    }

    /**
     * Each emission goes through updateViewModel and replaces the whole view model, so it
     * overwrites a viewer count pushed earlier by the pubsub stream.
     */
    private fun observeBottomPlayerViewModelUpdates() {
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(overlayViewModelProvider.dataObserver()
            )
        ) { viewModel ->
            updateViewModel(viewModel)
        }
    }

    /**
     * Only Connected statuses pass; other cast statuses push nothing, so the cast label and hidden
     * buttons stay until a PlayerModeChanged with a mode other than CHROMECAST resets them.
     */
    private fun observeCastConnected() {
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(castSessionStatusProvider.dataObserver()
                    .ofType(CastSessionStatus.Connected::class.java)
                    .map { it.castDeviceName ?: "" }
            )
        ) { deviceName ->
            stateUpdater.pushStateUpdate(
                UpdateEvent.CastConnected(deviceName),
            )
        }
    }

    /**
     * Three subscriptions to the same provider: the first two map one field and drop repeats, so
     * they push only when that field changes.
     */
    private fun observerTheatreViewUpdates() {
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(theatreViewStateProvider.dataObserver()
                    .map { it.chatViewModel.overlaysPlayerInLandscape }
                    .distinctUntilChanged(),
            )
        ) { isVideoExpanded ->
            stateUpdater.pushStateUpdate(
                UpdateEvent.VideoLayoutChanged(
                    isVideoExpanded,
                )
            )
        }

        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(theatreViewStateProvider.dataObserver()
                    .map { it.chatViewModel.landscapeChatMode }
                    .distinctUntilChanged(),
            )
        ) { chatMode ->
            stateUpdater.pushStateUpdate(UpdateEvent.LandscapeChatModeChanged(chatMode))
        }

        // Here repeats are dropped on the whole theatre state, so a change to any of its fields
        // pushes PlayerModeChanged again with the same mode; the reducer gives the same result for
        // a repeated mode.
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(theatreViewStateProvider.dataObserver()
                    .distinctUntilChanged()
            )
        ) { state ->
            stateUpdater.pushStateUpdate(UpdateEvent.PlayerModeChanged(state.playerMode))
        }
    }

    /**
     * Only hides; the preference flag set when the tooltip was shown stays set.
     */
    fun hideTooltip() {
        stateUpdater.pushStateUpdate(UpdateEvent.UpdateTooltipVisibility(false))
    }

    /**
     * Checks the preferences and the current orientation at call time; when the check fails
     * nothing is pushed, so a visible tooltip is not hidden.
     */
    fun maybeShowTooltip() {
        if (shouldShowTooltip()) {
            stateUpdater.pushStateUpdate(UpdateEvent.UpdateTooltipVisibility(true))
        }
    }

    /**
     * Reads the orientation after the base class has handled the change; the reducer then
     * recomputes expand visibility from the stored chat mode. Example: turning to landscape with
     * Column shows both the expand and chat toggles, turning to portrait hides both.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        stateUpdater.pushStateUpdate(UpdateEvent.ConfigurationChanged(experience.isLandscapeMode(activity)))
    }

    /**
     * Public entry used by the view-model subscription; the new model replaces the old one.
     */
    fun updateViewModel(viewModel: BottomPlayerOverlayViewModel) {
        stateUpdater.pushStateUpdate(UpdateEvent.ViewModelUpdated(viewModel))
    }

    /**
     * Only changes the count inside the current view model; a later ViewModelUpdated replaces it.
     */
    fun updateViewerCount(viewerCount: Int) {
        stateUpdater.pushStateUpdate(UpdateEvent.ViewerCountUpdated(viewerCount))
    }

    /**
     * Translates the delegate's tap events; each branch decides which of the preferences, tracker,
     * reducer, shared updater and local dispatcher are told.
     */
    private fun onViewEventReceived(event: RxBottomPlayerControlOverlayViewDelegate.Event) {
        when (event) {
            is RxBottomPlayerControlOverlayViewDelegate.Event.ViewCountClicked -> {
                // Sent to both streams and changes no state here.
                viewEventDispatcher.pushEvent(RxPlayerOverlayEvent.ViewCountClicked)
                playerOverlayEventUpdater.pushUpdate(RxPlayerOverlayEvent.ViewCountClicked)
            }
            is RxBottomPlayerControlOverlayViewDelegate.Event.VideoStatsClicked -> {
                playerOverlayEventUpdater.pushUpdate(RxPlayerOverlayEvent.VideoStatsClicked)
            }
            is RxBottomPlayerControlOverlayViewDelegate.Event.VideoLayoutChanged -> {
                // The preference is written first so a presenter built later starts with this
                // layout; the tracking label is "disable_letterbox_mode" when expanding and
                // "enable_letterbox_mode" when collapsing.
                theatreLayoutPreferences.isVideoExpanded = event.isExpanded
                viewEventDispatcher.pushEvent(RxPlayerOverlayEvent.VideoLayoutChanged(event.isExpanded))
                playerOverlayTracker.trackPlayerButtonClicked(
                    if (event.isExpanded) "disable_letterbox_mode"
                    else "enable_letterbox_mode"
                )

                stateUpdater.pushStateUpdate(UpdateEvent.VideoLayoutChanged(isExpanded = event.isExpanded))
                playerOverlayEventUpdater.pushUpdate(RxPlayerOverlayEvent.VideoLayoutChanged(event.isExpanded))
            }
            is RxBottomPlayerControlOverlayViewDelegate.Event.LandscapeChatModeChanged -> {
                // The tracking context reads the stored chat mode before setLandscapeChatMode
                // overwrites it, so the item names the new mode and the context the old one;
                // swapping the two steps would log the new mode twice.
                playerOverlayTracker.trackPlayerButtonClicked(
                    playerOverlayTracker.getItemNameForLandscapeChatMode(event.mode),
                    context = playerOverlayTracker.getCellNameForLandscapeChatMode(
                        theatreLayoutPreferences.getLandscapeChatMode(oneChatExperiment.isEnabled())
                    )
                )
                theatreLayoutPreferences.setLandscapeChatMode(event.mode)
                stateUpdater.pushStateUpdate(UpdateEvent.LandscapeChatModeChanged(event.mode))
                playerOverlayEventUpdater.pushUpdate(RxPlayerOverlayEvent.LandscapeChatModeChanged(event.mode))
                viewEventDispatcher.pushEvent(RxPlayerOverlayEvent.LandscapeChatModeChanged(event.mode))

            }
            is RxBottomPlayerControlOverlayViewDelegate.Event.RotateClicked -> {
                // The label is chosen before the toggle, so a tap in portrait logs
                // "expand_full_screen" and a tap in landscape "shrink_from_full_screen".
                playerOverlayTracker.trackPlayerButtonClicked(
                    if (experience.isPortraitMode(activity)) "expand_full_screen"
                    else "shrink_from_full_screen"
                )
                experience.toggleOrientation(activity)
                // No state is pushed here; the visible changes come through onConfigurationChanged
                // when the orientation actually changes.
                viewEventDispatcher.pushEvent(RxPlayerOverlayEvent.OrientationChanged)
            }
            is RxBottomPlayerControlOverlayViewDelegate.Event.PlayerModeSwitchClicked -> {
                // The switch is shown only after AUDIO_AND_CHAT or CHAT_ONLY; the tap always
                // requests VIDEO_AND_CHAT.
                playerModeUpdater.pushUpdate(PlayerMode.VIDEO_AND_CHAT)
            }
        }
    }

    /**
     * Runs on every view or state change; nextLandscapeChatMode is computed from the experiment
     * flag and all enum values, and consecutive equal delegate–state pairs are dropped before
     * render.
     */
    private fun renderViewOnStateChange() {
        directSubscribe(
            viewAndStateObserver()
                .map { (viewDelegate, state) ->
                    viewDelegate to RxBottomPlayerControlOverlayViewDelegate.State(
                        viewModel = state.viewModel,
                        isExpandVideoVisible = state.isExpandVideoVisible,
                        isVideoExpanded = state.isVideoExpanded,
                        nextLandscapeChatMode = state.landscapeChatMode.nextChatMode(
                            oneChatExperiment.isEnabled(),
                            LandscapeChatMode.values().toList()
                        ),
                        playbackPositionText = state.playbackPositionText,
                        isChatVisibilityToggleVisible = state.isChatVisibilityToggleVisible,
                        isPlayerModeSwitchVisible = state.isPlayerModeSwitchVisible,
                        playerModeLabel = state.playerModeLabel,
                        isRotateButtonVisible = state.isRotateButtonVisible,
                        isTooltipVisible = state.isTooltipVisible,
                    )
                }.distinctUntilChanged()
        ) { (viewDelegate, state) -> viewDelegate.render(state) }
    }

    /**
     * Emits only what onViewEventReceived pushes to the local dispatcher.
     */
    fun viewEventObserver(): Flowable<RxPlayerOverlayEvent> = viewEventDispatcher.eventObserver()

    /**
     * The view's event subscription is disposed on detach, so each attach subscribes once and
     * re-attaching does not double-handle taps.
     */
    override fun attach(viewDelegate: RxBottomPlayerControlOverlayViewDelegate) {
        super.attach(viewDelegate)
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            onViewEventReceived(it)
        }

        this.viewDelegate = viewDelegate
    }

    /**
     * All three must hold. Example: settings tooltip already shown, chat-mode tooltip not yet
     * shown and landscape gives true; in portrait, or after the flag set in init, it is false.
     */
    private fun shouldShowTooltip(): Boolean {
        return theatreLayoutPreferences.settingsTooltipShown &&
                theatreLayoutPreferences.chatModeButtonTooltipShown.not() &&
                experience.isLandscapeMode(activity)
    }

    /**
     * The inner switchMap drops the previous channel's viewer stream when the channel model
     * changes; the channel id is passed as a string.
     */
    private fun subscribeToLiveViewerCountUpdates() {
        if (videoType == VideoType.LIVE) {
            directSubscribe(
                onActiveAndAttachedObservable().switchMapFlowable(channelModelProvider.dataObserver()
                        .switchMap {
                            streamUpdatePubSubClient.streamViewerCountUpdates(it.id.toString())
                        }
                )
            ) {
                updateViewerCount(it)
            }
        }
    }

    /**
     * Each branch returns a copy of the state; LandscapeChatModeChanged reads the live orientation
     * when reduced, whereas ConfigurationChanged uses the value carried in its event.
     */
    private fun updatePresenterState(state: State, event: UpdateEvent): State {
        return when (event) {
            is UpdateEvent.UpdateTooltipVisibility -> state.copy(
                isTooltipVisible = event.isVisible
            )
            is UpdateEvent.ViewModelUpdated -> state.copy(viewModel = event.viewModel)
            is UpdateEvent.ViewerCountUpdated -> state.copy(
                viewModel = state.viewModel.copy(viewerCount = event.viewerCount),
            )
            is UpdateEvent.LandscapeChatModeChanged -> state.copy(
                isExpandVideoVisible = experience.isLandscapeMode(activity) &&
                        event.mode == LandscapeChatMode.Column,
                landscapeChatMode = event.mode,
            )
            is UpdateEvent.VideoLayoutChanged -> {
                // Only the flag changes; whether the expand button is visible at all depends on
                // orientation and chat mode, handled in other branches.
                state.copy(
                    isVideoExpanded = event.isExpanded
                )
            }
            is UpdateEvent.ConfigurationChanged -> state.copy(
                isExpandVideoVisible = event.isLandscape && state.landscapeChatMode == LandscapeChatMode.Column,
                isChatVisibilityToggleVisible = event.isLandscape
            )
            is UpdateEvent.PlaybackPositionUpdated -> {
                // Formats both positions to H:M:S and fills them into the progress_duration_label
                // string resource.
                state.copy(
                    playbackPositionText = activity.getString(
                        R.string.progress_duration_label,
                        coreDateUtil.convertSecondsToHMS(event.currentPositionSeconds),
                        coreDateUtil.convertSecondsToHMS(event.endPositionSeconds)
                    )
                )
            }
            UpdateEvent.PlaybackPositionHidden -> {
                state.copy(
                    playbackPositionText = null
                )
            }
            is UpdateEvent.PlayerModeChanged -> {
                // Mode handling lives in processPlayerModeChange; it may keep or clear the label
                // set by CastConnected.
                processPlayerModeChange(event.playerMode, state)
            }
            is UpdateEvent.CastConnected -> {
                processCastConnected(event.castDeviceName, state)
            }
        }
    }

    /**
     * A non-empty name hides both the mode switch and the rotate button and sets the cast label
     * with the name on a new line; an empty name returns the state unchanged.
     */
    private fun processCastConnected(castDeviceName: String, state: State): State {
        return if (castDeviceName.isNotEmpty()) {
            state.copy(
                isPlayerModeSwitchVisible = false,
                playerModeLabel = StringResource.fromStringId(
                    R.string.chromecast_playing_text,
                    "\n$castDeviceName"
                ),
                isRotateButtonVisible = false
            )
        } else {
            state
        }
    }

    /**
     * AUDIO_AND_CHAT and CHAT_ONLY show the switch with their own label and hide rotate;
     * CHROMECAST hides both; every other mode clears the label and shows rotate again.
     */
    private fun processPlayerModeChange(
        mode: PlayerMode,
        state: State
    ) = when (mode) {
        PlayerMode.AUDIO_AND_CHAT -> {
            state.copy(
                isPlayerModeSwitchVisible = true,
                playerModeLabel = StringResource.fromStringId(R.string.audio_only_label),
                isRotateButtonVisible = false
            )
        }
        PlayerMode.CHAT_ONLY -> {
            state.copy(
                isPlayerModeSwitchVisible = true,
                playerModeLabel = StringResource.fromStringId(R.string.chat_only_label),
                isRotateButtonVisible = false
            )
        }
        // Keeps the current label, so a cast label set by CastConnected survives repeated
        // CHROMECAST events.
        PlayerMode.CHROMECAST -> {
            state.copy(
                isPlayerModeSwitchVisible = false,
                playerModeLabel = state.playerModeLabel,
                isRotateButtonVisible = false
            )
        }
        else -> {
            // Clearing the label here also removes a cast label, so a non-cast mode arriving after
            // CastConnected ends the cast display.
            state.copy(
                isPlayerModeSwitchVisible = false,
                playerModeLabel = StringResource.fromEmpty(),
                isRotateButtonVisible = true
            )
        }
    }
}
