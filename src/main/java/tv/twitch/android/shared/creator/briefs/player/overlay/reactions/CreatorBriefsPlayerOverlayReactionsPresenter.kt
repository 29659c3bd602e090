/*
 * Drives the reaction button and reaction list shown over a creator brief player. A brief from the
 * repository seeds an Initial state. View clicks, list picks from the shared list-event dispatcher
 * and a force-close signal then move the presenter between ReactionsClosed and ReactionsExpanded.
 * Each move pushes Open or Collapsed to the panel-state dispatcher. A reaction change is tracked
 * and sent through ReactionsApi. Only a response without an error updates the list selection,
 * requests an animation and writes the reaction onto the brief. Expanding pauses playback and
 * closing resumes it, but only when the state says the brief was playing; play/pause events keep
 * that flag current.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.reactions

import android.content.Context
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.max
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.player.overlay.reactions.CreatorBriefsPlayerOverlayReactionsViewDelegate.ViewEvent
import tv.twitch.android.shared.creator.briefs.player.overlay.reactions.list.CreatorBriefsReactionsListAdapterBinder
import tv.twitch.android.shared.creator.briefs.player.overlay.reactions.touchHandler.CreatorBriefsPlayerOverlayReactionsTouchPresenter.ReactionsPanelState
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsReactionsTracker
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsTrackingInteraction
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsViewerTheatreTracker
import tv.twitch.android.shared.creator.reactions.network.ReactionModel
import tv.twitch.android.shared.creator.reactions.network.ReactionModelHelper
import tv.twitch.android.shared.creator.reactions.network.ReactionsApi
import tv.twitch.android.shared.creator.reactions.network.ReactionsListEvent

/**
 * Play/pause requests go out and come back on the same playback dispatcher, and panel states go
 * out and come back on the same reactions_button_state dispatcher.
 */
class CreatorBriefsPlayerOverlayReactionsPresenter @Inject constructor(
    private val context: Context,
    private val adapterBinder: CreatorBriefsReactionsListAdapterBinder,
    private val viewFactory: CreatorBriefsPlayerOverlayReactionsViewDelegateFactory,
    private val reactionsApi: ReactionsApi,
    private val reactionsListEventProvider: SharedEventDispatcher<ReactionsListEvent>,
    @Named("reactions_animation") private val reactionsAnimationsRequestEventDispatcher: SharedEventDispatcher<Pair<ReactionModel, Boolean>>,
    private val reactionModelHelper: ReactionModelHelper,
    private val creatorBriefModelRepository: StateObserverRepository<CreatorBrief>,
    private val playbackEventProvider: SharedEventDispatcher<CreatorBriefPlaybackEvent>,
    private val viewerTheatreTracker: CreatorBriefsViewerTheatreTracker,
    @Named("reactions_button_state") private val reactionsStateDataUpdater: SharedEventDispatcher<ReactionsPanelState>,
    private val storiesExperiment: StoriesExperiment
) : RxPresenter<CreatorBriefsPlayerOverlayReactionsPresenter.State, CreatorBriefsPlayerOverlayReactionsViewDelegate>() {

    /**
     * Holds the Love reaction found while loading the available reaction types. It is null until
     * that load returns one, and while it is null a button tap always opens the list instead of
     * reacting at once.
     */
    private var oneTapReaction: ReactionModel? = null

    /**
     * All subscriptions are made once, at construction. The first state is pushed only when the
     * brief repository emits, and every handler reads the latest state through
     * withLatestFromStateObserver.
     */
    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        observeViewEvents()
        observeReactionsClickEvents()
        observePlaybackEvents()
        observeForceClose()
        observeCreatorInfoAndPushInitialState()
    }

    /**
     * The shared fields let handlers copy values from any subtype without checking which one they
     * hold. The subtype records whether the list is closed, open, or still waiting to be set up
     * with its initial reaction. wasPlaying lets closing resume only playback that expanding
     * paused.
     */
    sealed class State(
        open val currentReaction: ReactionModel?,
        open val briefId: String,
        open val creatorId: String,
        open val wasPlaying: Boolean,
        open val totalReactions: Int,
        open val canShowReactionCount: Boolean,
        open val isOneTapEnabled: Boolean,
        open val reactionIconResId: Int,
        open val lastUpdatedFromPlayback: Boolean
    ) : PresenterState, ViewDelegateState {

        data class Initial(override val currentReaction: ReactionModel?,
                           override val briefId: String,
                           override val creatorId: String,
                           override val wasPlaying: Boolean,
                           override val totalReactions: Int,
                           override val canShowReactionCount: Boolean,
                           override val isOneTapEnabled: Boolean,
                           override val reactionIconResId: Int,
                           override val lastUpdatedFromPlayback: Boolean = false) : State(
            currentReaction,
            briefId,
            creatorId,
            wasPlaying,
            totalReactions,
            canShowReactionCount,
            isOneTapEnabled,
            reactionIconResId,
            lastUpdatedFromPlayback
        )

        /**
         * shouldAnimate is set only in handleReactionClick, where it is true for a one-tap
         * reaction. Every other push of this state leaves it at the default false.
         */
        data class ReactionsClosed(override val currentReaction: ReactionModel?,
                                   override val briefId: String,
                                   override val creatorId: String,
                                   override val wasPlaying: Boolean,
                                   override val totalReactions: Int,
                                   override val canShowReactionCount: Boolean,
                                   override val isOneTapEnabled: Boolean,
                                   override val reactionIconResId: Int,
                                   override val lastUpdatedFromPlayback: Boolean = false,
                                   val shouldAnimate: Boolean = false) : State(
            currentReaction,
            briefId,
            creatorId,
            wasPlaying,
            totalReactions,
            canShowReactionCount,
            isOneTapEnabled,
            reactionIconResId,
            lastUpdatedFromPlayback
        )

        data class ReactionsExpanded(override val currentReaction: ReactionModel?,
                                     override val briefId: String,
                                     override val creatorId: String,
                                     override val wasPlaying: Boolean,
                                     override val totalReactions: Int,
                                     override val canShowReactionCount: Boolean,
                                     override val isOneTapEnabled: Boolean,
                                     override val reactionIconResId: Int,
                                     override val lastUpdatedFromPlayback: Boolean = false) : State(
            currentReaction,
            briefId,
            creatorId,
            wasPlaying,
            totalReactions,
            canShowReactionCount,
            isOneTapEnabled,
            reactionIconResId,
            lastUpdatedFromPlayback
        )
    }

    fun show() {
        viewFactory.inflate()
    }

    fun hide() {
        viewFactory.detach()
    }

    /**
     * Bitmaps are reloaded on each attach. The list setup needs this view delegate, and the state
     * subscription started in maybeSetupReactionsList is disposed when the view detaches.
     */
    override fun attach(viewDelegate: CreatorBriefsPlayerOverlayReactionsViewDelegate) {
        super.attach(viewDelegate)

        loadReactionsBitmaps(viewDelegate)
    }

    private fun observeViewEvents() {
        // A tap goes through the one-tap logic, a long press always opens the list, and the close
        // button closes it.
        directSubscribe(viewEventObserver().withLatestFromStateObserver()) { (event, state) ->
            when (event) {
                ViewEvent.ReactionButtonClicked -> handleReactionButtonClick(state)
                ViewEvent.ReactionButtonLongClicked -> expandReactionsAndMaybePauseBrief(state)
                ViewEvent.CloseButtonClicked -> closeReactionsAndMaybePlayBrief(state)
            }
        }
    }

    private fun observeReactionsClickEvents() {
        directSubscribe(
            reactionsListEventProvider.dataObserver()
                    .ofType(ReactionsListEvent.ReactionClicked::class.java).withLatestFromStateObserver()
        ) { (reactionClickedEvent, state) ->
            handleReactionClick(reactionClickedEvent.reaction, state, false)
        }
    }

    /**
     * Records only the requested play state and marks the state as updated from playback; the
     * panel stays as it is. The three branches match because copy is defined separately on each
     * data class.
     */
    private fun observePlaybackEvents() {
        directSubscribe(
            playbackEventProvider.dataObserver()
                    .ofType(CreatorBriefPlaybackEvent.TogglePlayPauseRequested::class.java).withLatestFromStateObserver()
        ) { (event, state) ->
            when (state) {
                is State.Initial -> {
                    pushState(
                        state.copy(
                            wasPlaying = event.play,
                            lastUpdatedFromPlayback = true
                        )
                    )
                }
                is State.ReactionsClosed -> {
                    pushState(
                        state.copy(
                            wasPlaying = event.play,
                            lastUpdatedFromPlayback = true
                        )
                    )
                }
                is State.ReactionsExpanded -> {
                    pushState(
                        state.copy(
                            wasPlaying = event.play,
                            lastUpdatedFromPlayback = true
                        )
                    )
                }
            }
        }
    }

    /**
     * Only ForceClosed is acted on. Open and Collapsed, which this presenter pushes to the same
     * dispatcher, fall through to the empty branch.
     */
    private fun observeForceClose() {
        directSubscribe(reactionsStateDataUpdater.dataObserver().withLatestFromStateObserver()) { (currentState, lastState) ->
            when (currentState) {
                ReactionsPanelState.ForceClosed -> {
                    closeReactionsAndMaybePlayBrief(lastState)
                }
                else -> {}
            }
        }
    }

    private fun observeCreatorInfoAndPushInitialState() {
        // Each brief emission resets the state to Initial, dropping any open panel. wasPlaying
        // starts true, and the count falls back to 0 when the brief has no aggregate counts.
        // Experiment flags are read again on each emission. DESTROY keeps this subscription alive
        // across view detaches.
        directSubscribe(creatorBriefModelRepository.dataObserver(), DisposeOn.DESTROY) {
            pushState(
                State.Initial(
                    currentReaction = it.reaction,
                    briefId = it.id,
                    creatorId = it.creator.id,
                    wasPlaying = true,
                    totalReactions = it.aggregateReactionCounts?.totalCount ?: 0,
                    canShowReactionCount = storiesExperiment.storiesViewerReactionCountEnabled(),
                    isOneTapEnabled = storiesExperiment.storiesOneTapReactionsEnabled(),
                    reactionIconResId = this.getReactionIconResId()
                )
            )
        }
    }

    /**
     * Example with one-tap on and Love loaded: with nothing selected, Love is applied with
     * animation. If Love is already selected, it is sent again, and handleReactionClick treats a
     * matching type as a removal. With one-tap off or Love not yet loaded, the list opens instead.
     */
    private fun handleReactionButtonClick(state: State) {
        val defaultReaction = oneTapReaction
        val selectedReaction = state.currentReaction

        if (state.isOneTapEnabled && defaultReaction != null) {
            if (selectedReaction == null) {
                handleReactionClick(defaultReaction, state, shouldAnimate = true)
            } else {
                handleReactionClick(selectedReaction, state, false)
            }
        } else expandReactionsAndMaybePauseBrief(state)
    }

    /**
     * The icon depends only on the one-tap flag, which is the same flag stored as isOneTapEnabled.
     */
    private fun getReactionIconResId(): Int {
        return if (storiesExperiment.storiesOneTapReactionsEnabled()) {
            R.drawable.follow
        } else {
            R.drawable.emote_add
        }
    }

    /**
     * The expand interaction is tracked on every open, from a tap or a long press. Pause is
     * requested only when the brief was playing, and the expanded state keeps that wasPlaying
     * value. Closing later can then resume exactly what this call paused.
     */
    private fun expandReactionsAndMaybePauseBrief(state: State) {
        viewerTheatreTracker.trackStoriesDisplayInteraction(CreatorBriefsTrackingInteraction.React)

        if (state.wasPlaying) {
            pauseBrief()
        }

        pushState(
            State.ReactionsExpanded(
                currentReaction = state.currentReaction,
                briefId = state.briefId,
                creatorId = state.creatorId,
                wasPlaying = state.wasPlaying,
                totalReactions = state.totalReactions,
                canShowReactionCount = state.canShowReactionCount,
                isOneTapEnabled = state.isOneTapEnabled,
                reactionIconResId = state.reactionIconResId
            )
        )

        reactionsStateDataUpdater.pushUpdate(ReactionsPanelState.Open)
    }

    /**
     * Called from the close button and from ForceClosed. Playback resumes only when the latest
     * state says the brief was playing.
     */
    private fun closeReactionsAndMaybePlayBrief(state: State) {
        if (state.wasPlaying) {
            playBrief()
        }

        pushState(
            State.ReactionsClosed(
                currentReaction = state.currentReaction,
                briefId = state.briefId,
                creatorId = state.creatorId,
                wasPlaying = state.wasPlaying,
                totalReactions = state.totalReactions,
                canShowReactionCount = state.canShowReactionCount,
                isOneTapEnabled = state.isOneTapEnabled,
                reactionIconResId = state.reactionIconResId
            )
        )

        reactionsStateDataUpdater.pushUpdate(ReactionsPanelState.Collapsed)
    }

    /**
     * Toggle example: current Love, click Love gives null, a removal, and a count of 5 to 4. No
     * current reaction, click Love gives an add and 4 to 5. Current Love, click another type gives
     * an update and the count stays the same. A removal never takes the count below 0. The closed
     * state is pushed straight away, while the network call made above is still in flight.
     */
    private fun handleReactionClick(clickedReaction: ReactionModel, state: State, shouldAnimate: Boolean) {
        var totalReactions = state.totalReactions

        val newReaction = if (clickedReaction.type == state.currentReaction?.type) {
            null
        } else {
            clickedReaction
        }

        if (newReaction != null) {
            updateReaction(newReaction, clickedReaction, state, shouldAnimate)
            if (state.currentReaction == null) {
                totalReactions++
            }
        } else {
            removeReaction(clickedReaction, state)
            totalReactions--
            totalReactions = max(0, totalReactions)
        }

        pushState(
            State.ReactionsClosed(
                currentReaction = newReaction,
                briefId = state.briefId,
                creatorId = state.creatorId,
                wasPlaying = state.wasPlaying,
                totalReactions = totalReactions,
                canShowReactionCount = state.canShowReactionCount,
                isOneTapEnabled = state.isOneTapEnabled,
                reactionIconResId = state.reactionIconResId,
                shouldAnimate = shouldAnimate
            )
        )

        reactionsStateDataUpdater.pushUpdate(ReactionsPanelState.Collapsed)
    }

    private fun pauseBrief() {
        playbackEventProvider.pushUpdate(CreatorBriefPlaybackEvent.TogglePlayPauseRequested(false))
    }

    private fun playBrief() {
        playbackEventProvider.pushUpdate(CreatorBriefPlaybackEvent.TogglePlayPauseRequested(true))
    }

    /**
     * A removal is tracked without animation. A null response is ignored. A response whose removal
     * error is null finishes through handleSuccessfulReactionClick with no new reaction.
     */
    private fun removeReaction(clickedReaction: ReactionModel, state: State) {
        viewerTheatreTracker.trackReactionsInteraction(
            CreatorBriefsReactionsTracker.CreatorBriefsReactionsActions.Remove,
            clickedReaction,
            false
        )

        asyncSubscribe(
            reactionsApi.removeReactionForStory(
                state.briefId,
                state.creatorId
            )
        ) { data ->
            data?.let {
                if (data.removeReactionByContentKey?.error == null) {
                    handleSuccessfulReactionClick(clickedReaction, state, newReaction = null)
                }
            }
        }
    }

    /**
     * The action is Update when an existing reaction is replaced and Add when there was none. Only
     * a non-null response with a null update error continues to the success handling.
     */
    private fun updateReaction(
        newReaction: ReactionModel,
        clickedReaction: ReactionModel,
        state: State,
        shouldAnimate: Boolean
    ) {
        val action =
            if (state.currentReaction != null) CreatorBriefsReactionsTracker.CreatorBriefsReactionsActions.Update
            else CreatorBriefsReactionsTracker.CreatorBriefsReactionsActions.Add

        viewerTheatreTracker.trackReactionsInteraction(
            action,
            newReaction,
            shouldAnimate
        )

        asyncSubscribe(
            reactionsApi.updateReactionForStory(
                state.briefId,
                state.creatorId,
                newReaction.type
            )
        ) { data ->
            data?.let {
                if (data.updateReactionByContentKey?.error == null) {
                    handleSuccessfulReactionClick(clickedReaction, state, newReaction)
                }
            }
        }
    }

    /**
     * Runs in this order: the list indicator first, then either an animation request carrying
     * wasPlaying for a new reaction or resumed playback after a removal, then the brief model. It
     * uses the state captured at click time, not the state pushed since then.
     */
    private fun handleSuccessfulReactionClick(
        clickedReaction: ReactionModel,
        state: State,
        newReaction: ReactionModel?
    ) {
        updateSelectedIndicator(state.currentReaction, clickedReaction)

        if (newReaction != null) {
            reactionsAnimationsRequestEventDispatcher.pushUpdate(Pair(newReaction, state.wasPlaying))
        } else if (state.wasPlaying) {
            playBrief()
        }

        updateCreatorBriefsModel(newReaction)
    }

    /**
     * Example: current Love and clicked Love unselects Love. Current Love and clicked another type
     * moves the selection. No current reaction selects the clicked one.
     */
    private fun updateSelectedIndicator(currentReaction: ReactionModel?, clickedReaction: ReactionModel) {
        if (currentReaction != null) {
            if (currentReaction.type == clickedReaction.type) {
                adapterBinder.unselectReaction(clickedReaction)
            } else {
                adapterBinder.updateSelectedReaction(currentReaction, clickedReaction)
            }
        } else {
            adapterBinder.setSelectedReaction(clickedReaction)
        }
    }

    /**
     * The new reaction is written onto the brief object itself; no new value is pushed to the
     * repository.
     */
    private fun updateCreatorBriefsModel(newReaction: ReactionModel?) {
        // Take the brief currently held by the repository and store the new reaction on it
        var brief: CreatorBrief? = null
        directSubscribe(creatorBriefModelRepository.dataObserver().take(1)) { data -> brief = data }
        brief?.reaction = newReaction
    }

    /**
     * Each available reaction's bitmap is loaded with a callback that counts completed loads, and
     * the list is set up once that count reaches the list size. The Love reaction becomes the
     * one-tap default as soon as it is seen, whether or not its bitmap has loaded yet.
     */
    private fun loadReactionsBitmaps(viewDelegate: CreatorBriefsPlayerOverlayReactionsViewDelegate) {
        asyncSubscribe(reactionsApi.getAvailableReactionTypesForStory()) { reactions ->
            var bitmapsLoaded = 0
            reactions.forEach {
                reactionModelHelper.loadBitmap(it, viewDelegate.context) {
                    bitmapsLoaded++
                    maybeSetupReactionsList(bitmapsLoaded, viewDelegate, reactions)
                }
                if (it.type is ReactionModel.ReactionType.Love) oneTapReaction = it
            }
        }
    }

    /**
     * Example with 6 reactions: the callbacks for counts 1 to 5 return early. Count 6 installs the
     * adapter, stores the items and starts watching state until the view detaches. Only an Initial
     * state starts the initial-reaction load, and distinctUntilChanged skips repeats of an equal
     * state.
     */
    internal fun maybeSetupReactionsList(
        i: Int,
        viewDelegate: CreatorBriefsPlayerOverlayReactionsViewDelegate,
        reactions: List<ReactionModel>
    ) {
        if (i >= reactions.size) {
            viewDelegate.setupListView(adapterBinder)
            adapterBinder.storeItems(reactions)
        } else return

        directSubscribe(stateObserver().distinctUntilChanged(), DisposeOn.VIEW_DETACHED) {
            if (it is State.Initial) {
                loadInitialReactionBitmap(it)
            } else if (it is State.ReactionsClosed) {
            } else if (it is State.ReactionsExpanded) {
            }
        }
    }

    /**
     * When the brief already has a reaction, its bitmap is loaded before the list is marked. With
     * no reaction, this moves on at once.
     */
    private fun loadInitialReactionBitmap(state: State) {
        val selectedReaction = state.currentReaction
        if (selectedReaction != null) {
            reactionModelHelper.loadBitmap(selectedReaction, context) {
                setInitialReactionAndPushLoadedState(selectedReaction, state)
            }
        } else {
            setInitialReactionAndPushLoadedState(null, state)
        }
    }

    /**
     * Replacing Initial with ReactionsClosed means the watcher in maybeSetupReactionsList does not
     * start the load again. A later brief emission pushes Initial, and the whole sequence repeats.
     */
    private fun setInitialReactionAndPushLoadedState(selectedReaction: ReactionModel?, state: State) {
        setReactionListItems(selectedReaction)
        pushState(
            State.ReactionsClosed(
                currentReaction = selectedReaction,
                briefId = state.briefId,
                creatorId = state.creatorId,
                wasPlaying = state.wasPlaying,
                totalReactions = state.totalReactions,
                canShowReactionCount = state.canShowReactionCount,
                isOneTapEnabled = state.isOneTapEnabled,
                reactionIconResId = state.reactionIconResId
            )
        )
    }

    private fun setReactionListItems(selectedReaction: ReactionModel?) {
        adapterBinder.setItemsWithSelectedItem(selectedReaction)
    }
}
