/*
 * Plays celebration animations over a live stream using a state machine: celebration events come
 * from pubsub, and also from a debug presenter when debug is on, are timed against player
 * metadata, get their image assets loaded, and reach the view as a Running state. Each transition
 * in stateUpdater returns the next state plus an optional Action, which actionHandler carries out
 * by binding pubsub, loading assets or tracking. Channel changes from the stream model reset the
 * state, rebind pubsub and reload the channel's emote-based asset sources. A combined ads,
 * player-state and player-mode stream enables or disables the machine, and calls onActive or
 * onInactive to start or stop the celebration subscription. Celebrations that arrive while assets
 * are loading are queued in the state and started in order as the view reports each animation
 * dispatched.
 */
package tv.twitch.android.shared.celebrations.ui

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.configurationChangeWithLatestStateObserver
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.ads.pub.TheatreAdsState
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.celebrations.animations.CelebrationsAssetFetcher
import tv.twitch.android.shared.celebrations.data.CelebrationConfigManager
import tv.twitch.android.shared.celebrations.data.PubSubCelebrationsProvider
import tv.twitch.android.shared.celebrations.debug.DebugCelebrationsPresenter
import tv.twitch.android.shared.celebrations.model.CelebrationData
import tv.twitch.android.shared.celebrations.model.CelebrationEvent
import tv.twitch.android.shared.celebrations.tracking.CelebrationsTracker
import tv.twitch.android.shared.chat.settings.preferences.ChatSettingsPreferencesFile
import tv.twitch.android.shared.commerce.debug.CommerceDebugSharedPreferenceFile
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.presenters.StreamPlayerPresenter
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.util.Optional
import tv.twitch.android.util.mainThread

/**
 * Holds no view until attachForRxLiveStream attaches one; until then the state machine still
 * tracks channel, enablement and queued celebrations.
 */
class CelebrationsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val experimentHelper: ExperimentHelper,
    private val viewDelegateFactory: CelebrationsViewDelegate.Factory,
    private val pubSubCelebrationsProvider: PubSubCelebrationsProvider,
    private val configManager: CelebrationConfigManager,
    private val emoteFetcher: EmoteFetcher,
    private val assetFetcher: CelebrationsAssetFetcher,
    private val streamModelProvider: DataProvider<StreamModel>,
    private val playerModeProvider: PlayerModeProvider,
    private val streamPlayerPresenter: StreamPlayerPresenter,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val playerPresenterStateProvider: DataProvider<PlayerPresenterState>,
    private val experience: Experience,
    private val chatSettingsPreferencesFile: ChatSettingsPreferencesFile,
    private val debugCelebrationsPresenterProvider: Provider<DebugCelebrationsPresenter>,
    private val debugPrefs: CommerceDebugSharedPreferenceFile,
    private val buildConfigUtil: BuildConfigUtil,
    private val celebrationsTracker: CelebrationsTracker
) : RxPresenter<CelebrationsPresenter.State, CelebrationsViewDelegate>() {

    /**
     * Created only on first access, which happens only on debug paths: the debug-merged observer,
     * debug visibility toggling, and attaching a debug view delegate.
     */
    private val debugCelebrationsPresenter: DebugCelebrationsPresenter by lazy {
        debugCelebrationsPresenterProvider.get().also {
            // Registering it ties the debug presenter's lifecycle to this presenter's, so it is
            // active and torn down together with it.
            registerInternalObjectForLifecycleEvents(it)
        }
    }

    // State machine
    private val stateMachine: StateMachine<State, UpdateEvent, Action>

    init {
        // ChannelIdUnbound ignores everything except ChannelIdUpdated and DisableRequested, so no
        // celebration can load before a channel id is known.
        stateMachine = StateMachine(
            initialState = State.ChannelIdUnbound(
                isParentContainerVisible = shouldShowDebug(), // debug is always visible
                imageAssetSources = null,
                queuedDelayedCelebrationEvents = LinkedList(),
                channelId = null
            ),
            stateUpdater = { state: State, event: UpdateEvent ->
                val isParentContainerVisible = getIsParentContainerVisible(event)
                val queuedCelebrationEvents = LinkedList(state.queuedDelayedCelebrationEvents)
                val imageAssetSources = state.imageAssetSources
                when (state) {
                    is State.Running -> when (event) {
                        is UpdateEvent.AnimationDispatched -> {
                            // After the view dispatches an animation, the head of the queue starts
                            // loading. Example: a queue of [B, C] gives LoadingImageAssets(B) with
                            // the queue left as [C].
                            if (!queuedCelebrationEvents.isEmpty()) {
                                val nextDelayedCelebrationEvent = queuedCelebrationEvents.remove()
                                State.LoadingImageAssets(
                                    delayedCelebrationEvent = nextDelayedCelebrationEvent,
                                    isParentContainerVisible = isParentContainerVisible,
                                    imageAssetSources = imageAssetSources,
                                    queuedDelayedCelebrationEvents = queuedCelebrationEvents,
                                    channelId = state.channelId
                                ) + Action.LoadImageAssets(
                                    celebrationEvent = nextDelayedCelebrationEvent.celebrationEvent,
                                    imageAssetSources = imageAssetSources
                                )
                            } else {
                                // With nothing queued, the state stays Running until
                                // CelebrationCompleted arrives.
                                noAction(state)
                            }
                        }
                        is UpdateEvent.CelebrationCompleted -> {
                            // Only the last playing celebration returns the machine to Idle;
                            // earlier completions keep it Running, so overlapping animations are
                            // not cut short by the state.
                            if (event.isLastPlayingCelebration) {
                                noAction(
                                    State.Idle(
                                        isParentContainerVisible = isParentContainerVisible,
                                        imageAssetSources = imageAssetSources,
                                        queuedDelayedCelebrationEvents = queuedCelebrationEvents,
                                        channelId = state.channelId
                                    )
                                )
                            } else {
                                noAction(state)
                            }
                        }
                        is UpdateEvent.CelebrationReceived -> {
                            // A celebration arriving while one is Running moves straight to
                            // loading, taking the queue head first if the queue has entries.
                            val nextState = getNextCelebrationStateToLoadImageAssets(
                                event.delayedCelebrationEvent,
                                isParentContainerVisible,
                                imageAssetSources,
                                queuedCelebrationEvents,
                                state.channelId
                            )
                            // The action uses nextState's event rather than event's own, because
                            // the helper may have picked the queue head and appended the received
                            // event to the tail.
                            nextState + Action.LoadImageAssets(
                                celebrationEvent = nextState.delayedCelebrationEvent.celebrationEvent,
                                imageAssetSources = imageAssetSources
                            )
                        }
                        is UpdateEvent.ImageAssetSourcesLoaded -> noAction(
                            state.copy(
                                imageAssetSources = event.imageAssetSources
                            )
                        )
                        is UpdateEvent.DisableRequested -> noAction(
                            State.Disabled(
                                isParentContainerVisible = false,
                                imageAssetSources = imageAssetSources,
                                queuedDelayedCelebrationEvents = LinkedList(),
                                channelId = state.channelId
                            )
                        )
                        is UpdateEvent.ChannelIdUpdated -> State.Idle(
                            isParentContainerVisible = isParentContainerVisible,
                            imageAssetSources = null,
                            queuedDelayedCelebrationEvents = LinkedList(),
                            channelId = event.channelId
                        ) + Action.HandleChannelIdUpdate(event.channelId)
                        is UpdateEvent.ImageAssetsLoaded -> noAction(state)
                        is UpdateEvent.EnableRequested -> noAction(state)
                    }
                    is State.LoadingImageAssets -> when (event) {
                        is UpdateEvent.ImageAssetsLoaded -> State.Running(
                            celebrationEvent = state.delayedCelebrationEvent.celebrationEvent,
                            loadedAssetResult = event.loadedAssets,
                            isParentContainerVisible = true,
                            imageAssetSources = imageAssetSources,
                            queuedDelayedCelebrationEvents = queuedCelebrationEvents,
                            channelId = state.channelId
                        ) + Action.TrackCelebrationStartsPlaying(
                            celebrationEvent = state.delayedCelebrationEvent.celebrationEvent,
                            latencyToBroadcasterMs = state.delayedCelebrationEvent.latencyToBroadcasterMs,
                            channelId = state.channelId
                        )
                        is UpdateEvent.AnimationDispatched -> noAction(state)
                        is UpdateEvent.CelebrationCompleted -> noAction(state)
                        is UpdateEvent.CelebrationReceived -> {
                            // While assets are loading, new celebrations wait at the tail of the
                            // queue and are picked up after the next AnimationDispatched.
                            queuedCelebrationEvents.add(event.delayedCelebrationEvent)
                            noAction(state.copy(queuedDelayedCelebrationEvents = queuedCelebrationEvents))
                        }
                        is UpdateEvent.DisableRequested -> noAction(
                            State.Disabled(
                                isParentContainerVisible = false,
                                imageAssetSources = imageAssetSources,
                                queuedDelayedCelebrationEvents = LinkedList(),
                                channelId = state.channelId
                            )
                        )
                        is UpdateEvent.EnableRequested -> noAction(state)
                        is UpdateEvent.ImageAssetSourcesLoaded -> noAction(
                            state.copy(imageAssetSources = event.imageAssetSources)
                        )
                        is UpdateEvent.ChannelIdUpdated -> State.Idle(
                            isParentContainerVisible = isParentContainerVisible,
                            imageAssetSources = null,
                            queuedDelayedCelebrationEvents = LinkedList(),
                            channelId = event.channelId
                        ) + Action.HandleChannelIdUpdate(event.channelId)
                    }
                    is State.Idle -> when (event) {
                        is UpdateEvent.CelebrationReceived -> {
                            // Same queue handling as in Running. Example: Idle with queue [A] and
                            // B received gives a queue of [A, B], then A is removed and loads,
                            // leaving [B].
                            val nextState = getNextCelebrationStateToLoadImageAssets(
                                event.delayedCelebrationEvent,
                                isParentContainerVisible,
                                imageAssetSources,
                                queuedCelebrationEvents,
                                state.channelId
                            )
                            nextState + Action.LoadImageAssets(
                                celebrationEvent = nextState.delayedCelebrationEvent.celebrationEvent,
                                imageAssetSources = imageAssetSources
                            )
                        }
                        is UpdateEvent.ImageAssetSourcesLoaded -> noAction(
                            state.copy(imageAssetSources = event.imageAssetSources)
                        )
                        is UpdateEvent.AnimationDispatched -> noAction(state)
                        is UpdateEvent.CelebrationCompleted -> noAction(state)
                        is UpdateEvent.ImageAssetsLoaded -> noAction(state)
                        is UpdateEvent.ChannelIdUpdated -> state.copy(
                            isParentContainerVisible = isParentContainerVisible,
                            imageAssetSources = null,
                            queuedDelayedCelebrationEvents = LinkedList(),
                            channelId = event.channelId
                        ) + Action.HandleChannelIdUpdate(event.channelId)
                        is UpdateEvent.EnableRequested -> noAction(
                            State.Idle(
                                isParentContainerVisible = isParentContainerVisible,
                                imageAssetSources = imageAssetSources,
                                queuedDelayedCelebrationEvents = queuedCelebrationEvents,
                                channelId = state.channelId
                            )
                        )
                        is UpdateEvent.DisableRequested -> noAction(
                            State.Disabled(
                                isParentContainerVisible = false,
                                imageAssetSources = imageAssetSources,
                                queuedDelayedCelebrationEvents = LinkedList(),
                                channelId = state.channelId
                            )
                        )
                    }
                    is State.ChannelIdUnbound -> when (event) {
                        is UpdateEvent.ChannelIdUpdated -> State.Idle(
                            isParentContainerVisible = isParentContainerVisible,
                            imageAssetSources = null,
                            queuedDelayedCelebrationEvents = LinkedList(),
                            channelId = event.channelId
                        ) + Action.HandleChannelIdUpdate(event.channelId)
                        is UpdateEvent.AnimationDispatched -> noAction(state)
                        is UpdateEvent.CelebrationCompleted -> noAction(state)
                        is UpdateEvent.CelebrationReceived -> noAction(state)
                        is UpdateEvent.DisableRequested -> noAction(
                            State.Disabled(
                                isParentContainerVisible = false,
                                imageAssetSources = null,
                                queuedDelayedCelebrationEvents = LinkedList(),
                                channelId = null
                            )
                        )
                        is UpdateEvent.EnableRequested -> noAction(state)
                        is UpdateEvent.ImageAssetSourcesLoaded -> noAction(state)
                        is UpdateEvent.ImageAssetsLoaded -> noAction(state)
                    }
                    is State.Disabled -> when (event) {
                        is UpdateEvent.AnimationDispatched -> noAction(state)
                        is UpdateEvent.CelebrationCompleted -> noAction(state)
                        is UpdateEvent.CelebrationReceived -> noAction(state)
                        is UpdateEvent.DisableRequested -> noAction(state)
                        is UpdateEvent.ImageAssetsLoaded -> noAction(state)
                        is UpdateEvent.ImageAssetSourcesLoaded -> noAction(
                            state.copy(imageAssetSources = event.imageAssetSources)
                        )
                        is UpdateEvent.ChannelIdUpdated -> state.copy(
                            imageAssetSources = null,
                            queuedDelayedCelebrationEvents = LinkedList(),
                            channelId = event.channelId
                        ) + Action.HandleChannelIdUpdate(event.channelId)
                        is UpdateEvent.EnableRequested -> state.channelId?.let {
                            // Re-enabling goes to Idle when a channel id is already known,
                            // otherwise back to ChannelIdUnbound; in both cases the queue starts
                            // empty.
                            noAction(
                                State.Idle(
                                    isParentContainerVisible = isParentContainerVisible,
                                    imageAssetSources = imageAssetSources,
                                    queuedDelayedCelebrationEvents = LinkedList(),
                                    channelId = it
                                )
                            )
                        } ?: noAction(
                            State.ChannelIdUnbound(
                                isParentContainerVisible,
                                imageAssetSources,
                                LinkedList(),
                                state.channelId
                            )
                        )
                    }
                }
            },
            actionHandler = { action ->
                when (action) {
                    is Action.HandleChannelIdUpdate -> {
                        // Binding pubsub to the new channel switches where celebration events come
                        // from.
                        pubSubCelebrationsProvider.bind(action.channelId)
                        // The transition that produced this action cleared imageAssetSources to
                        // null; this reload fills them in later through ImageAssetSourcesLoaded.
                        loadImageAssetSources(action.channelId)
                    }
                    is Action.LoadImageAssets ->
                        loadImageAssets(action.celebrationEvent, action.imageAssetSources)
                    is Action.TrackCelebrationStartsPlaying -> {
                        // Power-up celebrations fail this cast and give null, so they are always
                        // tracked.
                        val debugEvent =
                            action.celebrationEvent.celebrationData as? CelebrationData.AlertSetsCelebrationData
                        // Alert-set events whose alertEventId is "special-id-for-debug-only" play
                        // without being tracked.
                        if (debugEvent?.alertEventId != "special-id-for-debug-only") {
                            celebrationsTracker.trackCelebrationStartsPlaying(
                                action.channelId,
                                action.celebrationEvent.celebrationData,
                                action.latencyToBroadcasterMs
                            )
                        }
                    }
                }
            }
        )
        // The machine must be assigned and registered before the subscriptions below, because
        // their callbacks push events into it.
        registerStateMachine(stateMachine)
        // Ties the pubsub provider's lifecycle to this presenter's, so its subscription follows
        // this presenter's lifecycle.
        registerInternalObjectForLifecycleEvents(pubSubCelebrationsProvider)
        renderViewOnStateChange()
        // After a configuration change, the recreated view is re-rendered from the latest state
        // instead of waiting for the next transition.
        directSubscribe(configurationChangeWithLatestStateObserver()) { (view, state) ->
            view.render(state)
        }
        // Only ChannelIdUpdated moves the machine out of ChannelIdUnbound, so this subscription is
        // what lets celebrations play at all.
        subscribeToStreamModel()
        subscribeToAdsAndPlayerEvents()
    }

    /**
     * Checked by attachForRxLiveStream, so without the experiment no view is ever attached.
     */
    private fun isExperimentEnabled(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CELEBRATIONS_BETA)

    /**
     * Besides the normal lifecycle, this is also called directly from
     * subscribeToAdsAndPlayerEvents when playback conditions allow celebrations again.
     */
    override fun onActive() {
        super.onActive()
        // Disposed on INACTIVE, so disabling the presenter through onInactive stops celebrations
        // at the source. zip pairs each celebration with a state emission in order and emits only
        // once both sides have an item.
        directSubscribe(
            flowable = Flowable.zip(
                disabledObserver(),
                delayedCelebrationsObserver(),
                BiFunction { _, delayedCelebrationEvent ->
                    delayedCelebrationEvent
                }
            ),
            disposeOn = DisposeOn.INACTIVE
        ) { delayedCelebrationEvent ->
            if (chatSettingsPreferencesFile.isAnimatedEmotesEnabled) {
                // When animated emotes are turned off in chat settings, received celebrations are
                // dropped rather than queued.
                stateMachine.pushEvent(
                    UpdateEvent.CelebrationReceived(delayedCelebrationEvent)
                )
            }
        }
    }

    /**
     * Join celebrations whenever we get a pubsub (external source) event OR we get a debug event from the debug presenter
     */
    private fun delayedCelebrationsObserver(): Flowable<DelayedCelebrationEvent> {
        // onBackpressureBuffer keeps incoming celebrations in a buffer when downstream is slower,
        // instead of failing the stream.
        val debugCelebrationObservable = when {
            shouldShowDebug() -> Flowable.merge(
                pubSubCelebrationsProvider.celebrationsObserver(),
                debugCelebrationsPresenter.celebrationsProvider.celebrationsObserver()
            ).onBackpressureBuffer()
            else -> pubSubCelebrationsProvider.celebrationsObserver().onBackpressureBuffer()
        }
        // withLatestFrom drops any celebration that arrives before the player has emitted
        // PlayerMetadata at least once; after that, each celebration is combined with the most
        // recent metadata.
        return debugCelebrationObservable.withLatestFrom(
            streamPlayerPresenter.playerMetadataObserver()
                .ofType(PlayerEvent.Metadata.PlayerMetadata::class.java)
        ) { delayedCelebrationEvent, playerMetadata: PlayerEvent.Metadata ->
            CelebrationsMetadataLatencyCalculator.delayedCelebrationsCombiner(
                delayedCelebrationEvent, playerMetadata
            )
        }.delay { delayedCelebrationEvent ->
            CelebrationsMetadataLatencyCalculator.delayedCelebrationsDelayer(delayedCelebrationEvent)
        }.mainThread()
    }

    /**
     * Whenever state is disabled, this observer won't emit
     */
    private fun disabledObserver(): Flowable<State> {
        // distinctUntilChanged compares states with equals, so a transition that yields an equal
        // data-class state emits nothing new.
        return stateObserver()
            .filter { state -> state !is State.Disabled }
            .distinctUntilChanged()
    }

    /**
     * Determines whether we should show the celebrations parent container or not
     */
    private fun getIsParentContainerVisible(event: UpdateEvent): Boolean {
        // debug should always show the container
        if (shouldShowDebug()) return true
        // Visibility depends only on the event, not on the current state. Example:
        // CelebrationCompleted with isLastPlayingCelebration = true gives false, hiding the
        // container as the machine returns to Idle.
        return when (event) {
            is UpdateEvent.AnimationDispatched -> true
            is UpdateEvent.CelebrationCompleted -> !event.isLastPlayingCelebration
            is UpdateEvent.CelebrationReceived -> true
            is UpdateEvent.ChannelIdUpdated -> false
            is UpdateEvent.DisableRequested -> false
            is UpdateEvent.EnableRequested -> false
            is UpdateEvent.ImageAssetSourcesLoaded -> true
            is UpdateEvent.ImageAssetsLoaded -> true
        }
    }

    /**
     * Called for every HandleChannelIdUpdate action. Its result reaches the state only through
     * ImageAssetSourcesLoaded, which Disabled and every state with a channel id accept.
     */
    private fun loadImageAssetSources(channelId: Int) {
        // The follower set and the subscription sets are fetched separately and merged into one
        // emote id list.
        val followerEmotesObservable = emoteFetcher.getFollowerEmoteSet(channelId).toFlowable()
        val channelSubEmotesObservable = emoteFetcher.getChannelEmotesForSubscription(channelId)
            .toFlowable()
        // combineLatest waits until both fetches have emitted. Errors are ignored, so a failed
        // fetch leaves imageAssetSources null and alert-set celebrations fall back to default
        // sources.
        asyncSubscribe(
            flowable = Flowable.combineLatest(
                followerEmotesObservable,
                channelSubEmotesObservable,
                BiFunction { followerEmoteSet, subscriptionEmoteSets ->
                    emoteListsCombiner(followerEmoteSet, subscriptionEmoteSets)
                }
            ),
            onNext = { combinedEmotes ->
                val assetSources = assetFetcher.loadAssetSourcesWithEmoteIds(
                    combinedEmotes
                )
                stateMachine.pushEvent(
                    UpdateEvent.ImageAssetSourcesLoaded(assetSources)
                )
            },
            onError = { },
            disposeOn = DisposeOn.VIEW_DETACHED
        )
    }

    /**
     * The emote ids of the channel's follower emote set and of its subscription emote sets, in that order.
     */
    private fun emoteListsCombiner(
        followerEmoteSet: Optional<EmoteSet.OwnerEmoteSet>,
        subscriptionEmoteSets: Optional<List<EmoteSet.OwnerEmoteSet>>
    ): List<String> =
        (listOfNotNull(followerEmoteSet.get()) + subscriptionEmoteSets.get().orEmpty()).flatMap { emoteSet ->
            emoteSet.emotes.map { it.id }
        }

    /**
     * Both branches end by pushing ImageAssetsLoaded, which moves LoadingImageAssets to Running;
     * in any other state that event is ignored.
     */
    private fun loadImageAssets(
        celebrationEvent: CelebrationEvent,
        imageAssetSources: List<CelebrationsAssetFetcher.AssetSource>?
    ) {
        // Alert-set celebrations draw on the channel's emote-based sources, while power-up
        // celebrations need just the one emote named in their data.
        when (celebrationEvent) {
            is CelebrationEvent.AlertSetsCelebrationEvent -> {
                // When sources have not been loaded for the current channel yet (null), the
                // default asset sources are used instead.
                directSubscribe(
                    assetFetcher.loadImageAssetsWithAssetSources(
                        imageAssetSources ?: assetFetcher.loadDefaultAssetSources(),
                        configManager.getSizePx(celebrationEvent)
                    )
                ) { assetResult ->
                    stateMachine.pushEvent(
                        UpdateEvent.ImageAssetsLoaded(
                            assetResult
                        )
                    )
                }
            }
            is CelebrationEvent.PowerUpsCelebrationEvent -> {
                // Example: a power-up naming emote id "e1" loads only that single emote, at the
                // size configManager gives for this event.
                val assetSources = listOf(
                    CelebrationsAssetFetcher.AssetSource.Emote(celebrationEvent.celebrationData.emoteId)
                )
                directSubscribe(
                    assetFetcher.loadEmotesByIds(assetSources, configManager.getSizePx(celebrationEvent))
                ) { assetResult ->
                    stateMachine.pushEvent(
                        UpdateEvent.ImageAssetsLoaded(
                            assetResult
                        )
                    )
                }
            }
        }
    }

    /**
     * Called by the view event handler before CelebrationCompleted is pushed, so a finished
     * animation's assets are released even if the state stays Running.
     */
    private fun releaseAssets(loadedAssets: CelebrationsAssetFetcher.AssetResult) {
        directSubscribe(loadedAssets.releaseCompletable) { }
    }

    /**
     * Both a debug build config and the celebration debug preference must be on; this gates the
     * initial container visibility, merging debug events and the debug view.
     */
    private fun shouldShowDebug(): Boolean {
        return buildConfigUtil.isDebugConfigEnabled() && debugPrefs.isCelebrationDebugEnabled
    }

    /**
     * Celebrations are enabled only in VIDEO_AND_CHAT and CHROMECAST modes; every audio-only,
     * chat-only, minimized and picture-in-picture mode disables them.
     */
    private fun shouldShowForPlayerMode(playerMode: PlayerMode): Boolean {
        return when (playerMode) {
            PlayerMode.VIDEO_AND_CHAT -> true
            PlayerMode.CHROMECAST -> true
            PlayerMode.AUDIO_AND_CHAT -> false
            PlayerMode.CHAT_ONLY -> false
            PlayerMode.MINIMIZED -> false
            PlayerMode.MINIMIZED_AUDIO_ONLY -> false
            PlayerMode.MINIMIZED_CHAT_ONLY -> false
            PlayerMode.PICTURE_IN_PICTURE -> false
        }
    }

    /**
     * Only Loading, FirstPlay and Playing allow celebrations; paused, stopped, finished, errored
     * or unloaded players disable them.
     */
    private fun shouldShowForPlayerState(playerState: PlayerPresenterState): Boolean {
        return when (playerState) {
            is PlayerPresenterState.Loading -> true
            is PlayerPresenterState.FirstPlay -> true
            is PlayerPresenterState.Playing -> true
            is PlayerPresenterState.Unloaded -> false
            is PlayerPresenterState.Paused -> false
            is PlayerPresenterState.Stopped -> false
            is PlayerPresenterState.Finished -> false
            is PlayerPresenterState.Error -> false
        }
    }

    /**
     * Only a video ad hides celebrations; audio and display ads, or no ad, allow them.
     */
    private fun shouldShowForTheatreAdsState(theatreAdsState: TheatreAdsState): Boolean {
        return when (theatreAdsState) {
            is TheatreAdsState.VideoAdActive -> false
            is TheatreAdsState.AudioAdActive -> true
            is TheatreAdsState.DisplayAdActive -> true
            is TheatreAdsState.NoAdActive -> true
        }
    }

    /**
     * Changes whether the presenter is enabled or not, based on state of ads/player events.
     *
     * The lifecycle methods (`onActive`/`onInactive`) are only called when the enabled state changes.
     */
    private fun subscribeToAdsAndPlayerEvents() {
        // combineLatest emits after each of the three sources has emitted once, ANDing the three
        // checks. Example: Playing in VIDEO_AND_CHAT with a video ad active gives false.
        directSubscribe(
            flowable = Flowable.combineLatest(
                theatreAdsStateProvider.getDetailedAdState(),
                playerPresenterStateProvider.dataObserver(),
                playerModeProvider.playerModeObserver(),
                Function3 { theatreAdsState: TheatreAdsState, playerPresenterState: PlayerPresenterState, playerMode: PlayerMode ->
                    shouldShowForTheatreAdsState(theatreAdsState) &&
                        shouldShowForPlayerState(playerPresenterState) &&
                        shouldShowForPlayerMode(playerMode)
                }
            ).withLatestFrom(stateObserver()) { shouldEnable, state ->
                val shouldUpdateEnableState = (shouldEnable && state is State.Disabled) ||
                    (!shouldEnable && state !is State.Disabled)
                // The update flag is true only when the enable decision differs from the current
                // state. Example: true while Idle gives false, so nothing is pushed; false while
                // Running gives true.
                StateUpdateEvaluator.EnableEvent(shouldEnable, shouldUpdateEnableState)
            },
            onNext = { enableEvent ->
                if (enableEvent.shouldUpdateState) {
                    // onActive runs before EnableRequested so the celebration stream is subscribed
                    // again; the isActive check prevents a second subscription.
                    if (enableEvent.shouldEnable) {
                        if (!isActive()) {
                            onActive()
                        }
                        stateMachine.pushEvent(UpdateEvent.EnableRequested)
                    } else {
                        // onInactive disposes the celebration stream subscribed in onActive before
                        // the machine moves to Disabled.
                        if (isActive()) {
                            onInactive()
                        }
                        stateMachine.pushEvent(UpdateEvent.DisableRequested)
                    }
                    // The debug panel's visibility follows the same enable decision as the main
                    // machine.
                    if (shouldShowDebug()) {
                        debugCelebrationsPresenter.setVisibility(enableEvent.shouldEnable)
                    }
                }
            }
        )
    }

    /**
     * Whenever the channel ID is updated, we should refresh state and re-subscribe to necessary observables
     */
    private fun subscribeToStreamModel() {
        // distinctUntilChanged keyed on channelId means stream model updates for the same channel
        // are ignored; only a new channel id resets the state and triggers a rebind.
        directSubscribe(
            flowable = streamModelProvider.dataObserver()
                .distinctUntilChanged { model ->
                    model.channelId
                },
            onNext = { model ->
                stateMachine.pushEvent(UpdateEvent.ChannelIdUpdated(model.channelId))
            }
        )
    }

    /**
     * Returns without attaching any view when the experiment is off or the device has animations
     * disabled; the state machine keeps running either way.
     */
    fun attachForRxLiveStream(container: ViewGroup) {
        if (!isExperimentEnabled()) return
        if (!experience.areDeviceAnimationsEnabled(container.context)) return
        val celebrationViewDelegate = viewDelegateFactory.create(
            activity,
            container,
            shouldShowDebug(),
            configManager
        )
        // The debug presenter is attached only when the view delegate was created with debug
        // enabled and supplies a debug view.
        celebrationViewDelegate.getDebugViewDelegate()?.let { delegate ->
            debugCelebrationsPresenter.attach(delegate)
        }
        // View events are unsubscribed on VIEW_DETACHED, so a later attach must subscribe again,
        // which this method does.
        directSubscribe(celebrationViewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { state ->
            when (state) {
                is CelebrationsViewDelegate.Event.OnCelebrationCompleted -> {
                    // Assets are released before the state update, because CelebrationCompleted
                    // may keep the state Running without touching these assets.
                    releaseAssets(state.assets)
                    stateMachine.pushEvent(
                        UpdateEvent.CelebrationCompleted(state.celebrationEvent, state.isLastPlayingCelebration)
                    )
                }
                is CelebrationsViewDelegate.Event.OnAnimationDispatched -> stateMachine.pushEvent(
                    UpdateEvent.AnimationDispatched(state.celebrationEvent)
                )
            }
        }
        // Attaching the delegate after subscribing to its events means no view event is emitted
        // before this presenter listens.
        attach(celebrationViewDelegate)
    }

    /**
     * Side effects requested by transitions in stateUpdater and carried out by actionHandler.
     */
    sealed class Action : PresenterAction {
        /**
         * Produced by every transition that handles ChannelIdUpdated; triggers both the pubsub
         * rebind and the reload of asset sources.
         */
        data class HandleChannelIdUpdate(val channelId: Int) : Action()

        /**
         * Carries the sources from the state at the time of the transition; null means the
         * defaults will be used for alert-set events.
         */
        data class LoadImageAssets(
            val celebrationEvent: CelebrationEvent,
            val imageAssetSources: List<CelebrationsAssetFetcher.AssetSource>?
        ) : Action()

        /**
         * Emitted only on the LoadingImageAssets to Running transition, so each celebration is
         * tracked once, when its assets are ready.
         */
        data class TrackCelebrationStartsPlaying(
            val celebrationEvent: CelebrationEvent,
            val latencyToBroadcasterMs: Int,
            val channelId: Int
        ) : Action()
    }

    companion object {}

    /**
     * A celebration paired with timing values derived from player metadata by
     * CelebrationsMetadataLatencyCalculator.
     */
    data class DelayedCelebrationEvent(
        val delayMs: Long,
        val celebrationEvent: CelebrationEvent,
        val latencyToBroadcasterMs: Int
    )

    sealed class State : PresenterState, ViewDelegateState {
        /**
         * Decided by getIsParentContainerVisible for each event, except Disabled, which forces
         * false, and Running, which forces true.
         */
        abstract val isParentContainerVisible: Boolean
        /**
         * Null until the channel's emote-based sources load, and reset to null on every channel
         * change.
         */
        abstract val imageAssetSources: List<CelebrationsAssetFetcher.AssetSource>?
        abstract val queuedDelayedCelebrationEvents: LinkedList<DelayedCelebrationEvent>
        /**
         * Non-null in Idle, LoadingImageAssets and Running; Disabled and ChannelIdUnbound may lack
         * one.
         */
        abstract val channelId: Int?

        data class Idle(
            override val isParentContainerVisible: Boolean,
            override val imageAssetSources: List<CelebrationsAssetFetcher.AssetSource>?,
            override val queuedDelayedCelebrationEvents: LinkedList<DelayedCelebrationEvent>,
            override val channelId: Int
        ) : State()

        /**
         * Holds the celebration whose assets are being fetched; the queue keeps only the
         * celebrations that wait behind it.
         */
        data class LoadingImageAssets(
            val delayedCelebrationEvent: DelayedCelebrationEvent,
            override val isParentContainerVisible: Boolean,
            override val imageAssetSources: List<CelebrationsAssetFetcher.AssetSource>?,
            override val queuedDelayedCelebrationEvents: LinkedList<DelayedCelebrationEvent>,
            override val channelId: Int
        ) : State()

        /**
         * Holds the assets the view plays; the machine leaves this state on the last
         * CelebrationCompleted or when a new celebration starts loading.
         */
        data class Running(
            val celebrationEvent: CelebrationEvent,
            val loadedAssetResult: CelebrationsAssetFetcher.AssetResult,
            override val isParentContainerVisible: Boolean,
            override val imageAssetSources: List<CelebrationsAssetFetcher.AssetSource>?,
            override val queuedDelayedCelebrationEvents: LinkedList<DelayedCelebrationEvent>,
            override val channelId: Int
        ) : State()

        /**
         * Accepts new sources and channel updates but drops celebrations, waiting for
         * EnableRequested to return to Idle or ChannelIdUnbound.
         */
        data class Disabled(
            override val isParentContainerVisible: Boolean,
            override val imageAssetSources: List<CelebrationsAssetFetcher.AssetSource>?,
            override val queuedDelayedCelebrationEvents: LinkedList<DelayedCelebrationEvent>,
            override val channelId: Int?
        ) : State()

        /**
         * The initial state, before any stream model has supplied a channel id.
         */
        data class ChannelIdUnbound(
            override val isParentContainerVisible: Boolean,
            override val imageAssetSources: List<CelebrationsAssetFetcher.AssetSource>?,
            override val queuedDelayedCelebrationEvents: LinkedList<DelayedCelebrationEvent>,
            override val channelId: Int?
        ) : State()
    }

    sealed class StateUpdateEvaluator {
        /**
         * shouldUpdateState tells the subscriber whether shouldEnable actually changes anything
         * for the current state.
         */
        data class EnableEvent(val shouldEnable: Boolean, val shouldUpdateState: Boolean) : StateUpdateEvaluator()
    }

    sealed class UpdateEvent : StateUpdateEvent {
        /**
         * Sent by the view when an animation is dispatched; from Running it starts the next queued
         * celebration.
         */
        data class AnimationDispatched(private val celebrationEvent: CelebrationEvent) : UpdateEvent()
        /**
         * isLastPlayingCelebration decides whether Running returns to Idle.
         */
        data class CelebrationCompleted(
            private val celebrationEvent: CelebrationEvent,
            val isLastPlayingCelebration: Boolean
        ) : UpdateEvent()
        /**
         * Pushed from onActive after the animated emotes check; ignored in ChannelIdUnbound and
         * Disabled.
         */
        data class CelebrationReceived(val delayedCelebrationEvent: DelayedCelebrationEvent) : UpdateEvent()
        /**
         * Every state with this event clears the queue and sources and emits
         * HandleChannelIdUpdate.
         */
        data class ChannelIdUpdated(val channelId: Int) : UpdateEvent()
        data class ImageAssetSourcesLoaded(
            val imageAssetSources: List<CelebrationsAssetFetcher.AssetSource>
        ) : UpdateEvent()
        /**
         * Meaningful only in LoadingImageAssets; every other state ignores it.
         */
        data class ImageAssetsLoaded(
            val loadedAssets: CelebrationsAssetFetcher.AssetResult
        ) : UpdateEvent()
        /**
         * Leads to Disabled from every state, clearing the queue and setting the container
         * invisible.
         */
        object DisableRequested : UpdateEvent()
        /**
         * Changes state only from Disabled; other states return noAction with themselves or an
         * equal Idle.
         */
        object EnableRequested : UpdateEvent()
    }

    /**
     * Mutates the queue it is given; callers pass the copy made at the start of stateUpdater, so
     * the previous state's list stays intact.
     */
    private fun getNextCelebrationStateToLoadImageAssets(
        delayedCelebrationEvent: DelayedCelebrationEvent,
        isParentContainerVisible: Boolean,
        imageAssetSources: List<CelebrationsAssetFetcher.AssetSource>?,
        queuedDelayedCelebrationEvents: LinkedList<DelayedCelebrationEvent>,
        channelId: Int
    ) = if (!queuedDelayedCelebrationEvents.isEmpty()) {
        // Add the current celebration event to the end of the queue
        queuedDelayedCelebrationEvents.add(delayedCelebrationEvent)
        // Taking the head keeps arrival order: a celebration received now never jumps ahead of
        // ones already waiting.
        val newDelayedCelebrationEvent = queuedDelayedCelebrationEvents.remove()
        // Start loading image assets for the celebration at the head of the queue
        State.LoadingImageAssets(
            newDelayedCelebrationEvent,
            isParentContainerVisible,
            imageAssetSources,
            queuedDelayedCelebrationEvents,
            channelId
        )
    } else {
        // With an empty queue, the received celebration loads immediately and the queue stays
        // empty.
        State.LoadingImageAssets(
            delayedCelebrationEvent,
            isParentContainerVisible,
            imageAssetSources,
            queuedDelayedCelebrationEvents,
            channelId
        )
    }
}
