/*
 * Drives one creator's story pager inside the stories theatre, turning taps, long presses,
 * playback events and incoming story lists into pager position changes through a single state
 * machine. View events and data-provider emissions are all pushed into the state machine, whose
 * state updater returns a new State plus Actions. Those actions feed the composition adapter
 * binder, the current-story repository and the fetch-more request. Side effects such as
 * pause/resume, swipe locking, creator switching and latency timing are pushed straight to shared
 * dispatchers from inside the handlers. attach wires the overlay, banner, tooltip and ViewPager2
 * before loading cached stories and requesting a fresh fetch for creatorId.
 */
package tv.twitch.android.feature.stories.theatre.storypager

import android.graphics.PointF
import android.graphics.RectF
import android.util.Size
import android.util.SizeF
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Named

import kotlin.math.cos
import kotlin.math.sin

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.stories.theatre.composition.StoriesTheatreCompositionAdapterBinder
import tv.twitch.android.feature.stories.theatre.mentions.SelectedMentionData
import tv.twitch.android.feature.stories.theatre.mentions.StoryMentionToolTipPresenter
import tv.twitch.android.feature.stories.theatre.mentions.StoryMentionToolTipViewDelegate
import tv.twitch.android.feature.stories.theatre.mentions.StorySelectedMentionedUserRepository
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.creator.briefs.creator.info.banner.CreatorBriefsBottomBannerPresenter
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefBaseLayerData
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreatorInfoModel
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefInteractiveItemData
import tv.twitch.android.shared.creator.briefs.data.models.MentionStickerInteractiveArea
import tv.twitch.android.shared.creator.briefs.data.models.Placement
import tv.twitch.android.shared.creator.briefs.player.overlay.CreatorBriefsPlayerOverlayPresenter
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreDataProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreEventsDispatcher
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreStateRepository
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefsTheatreEvent
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsTrackingInteraction
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsViewerTheatreTracker
import tv.twitch.android.shared.creator.briefs.tracking.StoriesLatencyTracker
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

/**
 * Owns the page state for the single creator identified by creatorId. initialStoryId, when
 * present, is the story to land on once it shows up in a received list.
 */
class StoriesTheatreStoryPagerPresenter @Inject constructor(
    @Named("selectedCreatorId") private val creatorId: String,
    @Named("selectedStoryId") private val initialStoryId: String?,
    private val bottomBannerPresenter: CreatorBriefsBottomBannerPresenter<out PresenterState, out BaseViewDelegate>,
    private val overlayPresenter: CreatorBriefsPlayerOverlayPresenter,
    private val storiesTheatreDataProvider: CreatorBriefsTheatreDataProvider,
    private val storyDataUpdater: DataUpdater<CreatorBrief>,
    private val storyDataProvider: DataProvider<CreatorBrief>,
    private val theatreStateRepository: CreatorBriefsTheatreStateRepository,
    private val compositionAdapterBinder: StoriesTheatreCompositionAdapterBinder,
    private val theatreEventsDispatcher: CreatorBriefsTheatreEventsDispatcher,
    private val playbackEventDataProvider: DataProvider<CreatorBriefPlaybackEvent>,
    private val playbackEventDataUpdater: DataUpdater<CreatorBriefPlaybackEvent>,
    private val viewerTheatreTracker: CreatorBriefsViewerTheatreTracker,
    private val experimentHelper: ExperimentHelper,
    private val toolTipPresenter: StoryMentionToolTipPresenter,
    private val selectedMentionedUserRepository: StorySelectedMentionedUserRepository,
    private val storiesLatencyTracker: StoriesLatencyTracker,
    @Named("cancel_reactions") private val cancelReactionsOverlayEventDispatcher: SharedEventDispatcher<Boolean>,
) : RxPresenter<StoriesTheatreStoryPagerPresenter.State, StoriesTheatreStoryPagerViewDelegate>() {

    // currentPosition indexes storyModels; wasPlaying remembers whether playback should resume
    // after a long press; targetInitialStoryId is non-null only until a story list has been
    // applied.
    data class State(
        val currentPosition: Int = 0,
        val storyModels: List<CreatorBrief> = emptyList(),
        val targetInitialStoryId: String? = null,
        val wasPlaying: Boolean,
        val isLongPressing: Boolean,
    ) : PresenterState, ViewDelegateState

    // View events come from the view delegate; the rest are pushed by this presenter's own
    // subscriptions to data providers.
    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            data class TapInteraction(
                val tapPoint: PointF,
                val touchableAreaSize: Size,
                val compositionSize: Size,
                val compositionLocation: PointF,
            ) : View()

            object CompositionLongPressReleased : View()
            object CompositionLongPressed : View()
            object BottomBannerClicked : View()
        }

        data class StoriesUpdatedForCreator(
            val newStories: List<CreatorBrief>,
            val allStories: List<CreatorBrief>,
        ) : Event()

        // Carries the initial position to use for the adapter.
        data class AdapterAttached(val initialPosition: Int) : Event()

        data class PlayPauseUpdated(val isPlaying: Boolean) : Event()
        object PlaybackComplete : Event()
    }

    // Produced by the state updater and carried out by the actionHandler below, keeping side
    // effects that touch the adapter, story repository and data fetching out of the pure state
    // transitions.
    sealed class Action : PresenterAction {
        data class UpdateCompositionAdapter(val stories: List<CreatorBrief>) : Action()
        object RequestMoreStories : Action()

        data class UpdateStoryRepository(val story: CreatorBrief) : Action()
    }

    // Playback is assumed to be running at start (wasPlaying = true), so the first long press
    // pauses and its release resumes.
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State(targetInitialStoryId = initialStoryId, wasPlaying = true, isLongPressing = false),
        actionHandler = { action ->
            when (action) {
                is Action.UpdateCompositionAdapter -> compositionAdapterBinder.addItems(action.stories)
                is Action.UpdateStoryRepository -> storyDataUpdater.pushUpdate(action.story)
                // Asks the data provider for more briefs; the results come back through
                // observeStoriesForCreator as a StoriesUpdatedForCreator event.
                Action.RequestMoreStories -> storiesTheatreDataProvider.fetchMoreBriefsForCreator(creatorId)
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.View.TapInteraction -> handleTapInteraction(
                    tapPoint = event.tapPoint,
                    touchableAreaSize = event.touchableAreaSize,
                    compositionSize = event.compositionSize,
                    compositionLocation = event.compositionLocation,
                    state = state,
                )
                is Event.StoriesUpdatedForCreator -> handleStoriesReceived(event, state)
                is Event.AdapterAttached -> state.copy(currentPosition = event.initialPosition).noAction()
                // Auto-advance at the end of a story follows the same path as a tap on the right
                // half, including switching creators after the last story.
                Event.PlaybackComplete -> handleNextClicked(state)
                is Event.PlayPauseUpdated -> {
                    // Don't override the previous recorded play/pause state while long pressing, because the
                    // pause comes from the long press.
                    (if (state.isLongPressing) state else state.copy(wasPlaying = event.isPlaying)).noAction()
                }
                Event.View.CompositionLongPressed -> handleCompositionLongPressed(state)
                Event.View.CompositionLongPressReleased -> handleCompositionLongPressReleased(state)
                Event.View.BottomBannerClicked -> handleBottomBannerClicked(state)
            }
        },
    )

    // The state machine is registered before any subscription below can push events into it.
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        registerSubPresentersForLifecycleEvents(overlayPresenter, bottomBannerPresenter)

        // Every view event is forwarded unchanged; all handling happens in the stateUpdater.
        directSubscribe(viewEventObserver()) { event: Event.View ->
            stateMachine.pushEvent(event)
        }

        observeStateChanges()
        observeStateForUpdates()
        observeStoriesForCreator()
        observePlaybackEvents()
    }

    // Only delegates the click to the banner presenter; the pager state is unchanged.
    private fun handleBottomBannerClicked(state: State): StateAndAction<State, Action> {
        bottomBannerPresenter.handleClick()
        return state.noAction()
    }

    private fun handleCompositionLongPressReleased(state: State): StateAndAction<State, Action> {
        // Resumes playback only if it was playing before the press, so a story the user paused
        // stays paused after release.
        if (state.wasPlaying) {
            playbackEventDataUpdater.pushUpdate(
                CreatorBriefPlaybackEvent.TogglePlayPauseRequested(true),
            )
        }
        // Re-enables swiping between creators, which the long press turned off.
        theatreEventsDispatcher.pushUpdate(
            CreatorBriefsTheatreEvent.UpdateSwipeEnabledRequested(true),
        )
        return state.copy(isLongPressing = false).noAction()
    }

    // Pauses playback and locks creator swiping for the duration of the hold, and records a
    // TapHold interaction.
    private fun handleCompositionLongPressed(state: State): StateAndAction<State, Action> {
        if (state.wasPlaying) {
            playbackEventDataUpdater.pushUpdate(
                CreatorBriefPlaybackEvent.TogglePlayPauseRequested(false),
            )
        }
        theatreEventsDispatcher.pushUpdate(
            CreatorBriefsTheatreEvent.UpdateSwipeEnabledRequested(false),
        )
        viewerTheatreTracker.trackStoriesDisplayInteraction(CreatorBriefsTrackingInteraction.TapHold)
        return state.copy(isLongPressing = true).noAction()
    }

    private fun handleTapInteraction(
        tapPoint: PointF,
        touchableAreaSize: Size,
        compositionSize: Size,
        compositionLocation: PointF,
        state: State,
    ): StateAndAction<State, Action> {
        // A tap on a mention sticker, or on the reshared creator, takes priority over left/right
        // navigation.
        return when (
            val mentionData = maybeGetMentionedUserInfoModel(
                tapPoint = tapPoint,
                size = compositionSize,
                location = compositionLocation,
                state = state,
            )
        ) {
            null -> {
                // If the user didn't press on a mention, navigate left/right based on which half of the
                // touchable area was tapped.
                if (tapPoint.x < touchableAreaSize.width / 2) {
                    handlePreviousClicked(state)
                } else {
                    handleNextClicked(state)
                }
            }
            else -> handleMentionStickerTapped(mentionData, tapPoint, state)
        }
    }

    // Returns the user tied to the tapped sticker, or to the reshared creator when no sticker is
    // hit, or null when nothing is hit.
    private fun maybeGetMentionedUserInfoModel(
        tapPoint: PointF,
        size: Size,
        location: PointF,
        state: State,
    ): CreatorBriefCreatorInfoModel? {
        // Returns null when no story is at currentPosition, such as a tap before any stories
        // arrive.
        val story = state.storyModels.getOrNull(state.currentPosition) ?: return null
        // Only the story at currentPosition is hit-tested, so stickers on neighbouring pages are
        // ignored.
        return story.interactiveLayers
            // Keep only the mention stickers.
            .filterIsInstance<CreatorBriefInteractiveItemData.MentionSticker>()
            // Filter out all the ones that didn't contact the user's tap.
            .filter {
                hasContactWithinBounds(
                    tapPoint = tapPoint,
                    size = size,
                    location = location,
                    placement = it.placement,
                    interactiveSize = it.interactiveArea.toSize(),
                )
            }
            // Pick the mention sticker with highest z-index if there are multiple overlapping.
            .maxByOrNull { it.placement.zIndex }
            // Map to the info model we'll need downstream.
            ?.mentionedUser
            // If we didn't contact a sticker, check if we contacted the user being reshared (which is the "mention"
            // if viewing a reshared story).
            ?: (story.baseLayer as? CreatorBriefBaseLayerData.Reshare)?.let { model ->
                model.placement
                    ?.takeIf {
                        // A placement missing relativeWidth or relativeHeight becomes a zero size,
                        // and an empty RectF contains no point, so such a reshare never matches.
                        hasContactWithinBounds(
                            tapPoint = tapPoint,
                            size = size,
                            location = location,
                            placement = it,
                            interactiveSize = it.toSize(),
                        )
                    }
                    ?.let { model.creator }
            }
    }

    // Hit-tests a tap against a sticker that is rotated about its own center by rotating the tap
    // the same way and checking it against the unrotated frame.
    private fun hasContactWithinBounds(
        tapPoint: PointF,
        size: Size,
        location: PointF,
        placement: Placement,
        interactiveSize: SizeF,
    ): Boolean {
        // Convert the rotation from degrees to radians.
        val radian = Math.toRadians(placement.rotation.toDouble())
        // Computed once and shared by both rotated coordinates below.
        val sin = sin(radian)
        val cos = cos(radian)
        // Example: a 1000x2000 composition at location (0, 100) with positionX 0.5 and positionY
        // 0.25 gives a center of (500, 600).
        val center = PointF(
            // The sticker placement is relative to the size of the composition and its location relative to the
            // root layout.
            placement.positionX * size.width + location.x,
            placement.positionY * size.height + location.y,
        )
        // Interactive sizes are a fraction of the composition's size.
        val scaledWidth = interactiveSize.width * size.width * placement.scale
        // Continuing the example: an interactive size of 0.4 x 0.05 at scale 1 gives a 400x100
        // frame spanning x 300..700 and y 550..650.
        val scaledHeight = interactiveSize.height * size.height * placement.scale

        // "Draw" the rectangle around our treated "center".
        val animatedStickerFrame = RectF(
            center.x - scaledWidth / 2,
            center.y - scaledHeight / 2,
            center.x + scaledWidth / 2,
            center.y + scaledHeight / 2,
        )

        // Rotate the point relative to the center.
        val x = tapPoint.x - center.x
        // Coordinates of the tap relative to the sticker center, so that the rotation happens
        // about that center.
        val y = tapPoint.y - center.y
        // Example: with 90 degrees (sin 1, cos about 0), a tap at (500, 750) gives x = 0, y = 150,
        // so xr = 150 and yr = 0.
        val xr = x * cos + y * sin
        val yr = -x * sin + y * cos

        // Translate the rotated point back relative to the center of our rectangle.
        val rotatedX = xr.toInt() + center.x
        val rotatedY = yr.toInt() + center.y

        // Check whether the rotated tap point falls inside the sticker frame.
        return animatedStickerFrame.contains(rotatedX, rotatedY)
    }

    // Records the interaction and publishes the selected user with the tap point for the tooltip;
    // the pager position does not change.
    private fun handleMentionStickerTapped(
        model: CreatorBriefCreatorInfoModel,
        tapPoint: PointF,
        state: State,
    ): StateAndAction<State, Action> {
        viewerTheatreTracker.trackStoriesDisplayInteraction(CreatorBriefsTrackingInteraction.MentionSticker)
        selectedMentionedUserRepository.pushUpdate(
            // Pass down the tap coordinates along with the mentioned user.
            SelectedMentionData(model, tapPoint).toOptional(),
        )
        return state.copy().noAction()
    }

    // Moves to the next story while one exists, otherwise hands off to the theatre to show the
    // next creator; wasPlaying is reset so the new story counts as playing.
    private fun handleNextClicked(state: State): StateAndAction<State, Action> {
        // Reaction overlays are cancelled on every navigation, whether or not the position
        // actually changes.
        maybeCancelReactionOverlays()
        // True when currentPosition is not the last index, for example position 3 of 5 stories.
        return if ((state.currentPosition + 1) <= (state.storyModels.size - 1)) {
            // Start the latency timer for changing to the next story.
            storiesLatencyTracker.startChangeStoryTimer(true)
            val nextPosition = state.currentPosition + 1
            state
                .copy(currentPosition = nextPosition, wasPlaying = true)
                .plus(
                    // Pre-fetch more stories when nearing the end of the list.
                    takeIf { state.storyModels.size <= (state.currentPosition + 3) }
                        ?.let { Action.RequestMoreStories },
                )
                .plus(Action.UpdateStoryRepository(state.storyModels[nextPosition]))
        } else {
            // Start the latency timer for changing to the next creator.
            storiesLatencyTracker.startChangeStoryTimer(false)
            // Ask the theatre to show the next creator.
            theatreEventsDispatcher.pushUpdate(CreatorBriefsTheatreEvent.ShowNextCreator)
            // currentPosition is left unchanged here; switching creators is up to the theatre.
            state.copy(wasPlaying = true).noAction()
        }
    }

    // Mirrors handleNextClicked: steps back one story, or asks the theatre for the previous
    // creator when already on the first story. There is no prefetch going backwards.
    private fun handlePreviousClicked(state: State): StateAndAction<State, Action> {
        maybeCancelReactionOverlays()
        return if (state.currentPosition - 1 >= 0) {
            // Start the latency timer for changing to the previous story.
            storiesLatencyTracker.startChangeStoryTimer(true)
            val nextPosition = state.currentPosition - 1
            state
                .copy(currentPosition = nextPosition, wasPlaying = true)
                .plus(Action.UpdateStoryRepository(state.storyModels[nextPosition]))
        } else {
            // Start the latency timer for changing to the previous creator.
            storiesLatencyTracker.startChangeStoryTimer(false)
            // Ask the theatre to show the previous creator.
            theatreEventsDispatcher.pushUpdate(CreatorBriefsTheatreEvent.ShowPreviousCreator)
            state.copy(wasPlaying = true).noAction()
        }
    }

    // Merges a new story list into the state, jumping to the target story once it is present and
    // then forgetting the target.
    private fun handleStoriesReceived(
        creator: Event.StoriesUpdatedForCreator,
        state: State,
    ): StateAndAction<State, Action> {
        // If we have a target story id, but we don't have it in the updated list, check if we need to fetch more
        // data until we get the item.
        if (state.targetInitialStoryId != null) {
            // Only newStories is checked here, so a target that was already delivered in an
            // earlier batch still counts as absent.
            val containsTarget = creator.newStories.any { it.id == state.targetInitialStoryId }
            val shouldFetchMore = storiesTheatreDataProvider.shouldFetchMoreBriefsBeforeShowingData(creatorId)
            // The target story hasn't arrived yet, so request more stories first.
            if (!containsTarget && shouldFetchMore) {
                // Returns before anything is applied, so storyModels stays as it was and the
                // target is kept for the next update.
                return state
                    .plus(Action.RequestMoreStories)
            }
        }
        // If the target id is absent, the current position is kept. targetInitialStoryId is
        // cleared once applied, so later updates keep the user's position.
        val currentPosition = creator.allStories.indexOfFirst {
            it.id == state.targetInitialStoryId
        }.takeIf { it >= 0 } ?: state.currentPosition
        // Once a list has been applied and no target is pending, only newStories are added to the
        // adapter; a first load or a target jump hands the adapter the whole list.
        // getInitialData's cached event has empty newStories and relies on the second branch.
        val newItems = if (state.targetInitialStoryId == null && state.storyModels.isNotEmpty()) {
            creator.newStories
        } else {
            creator.allStories
        }
        // storyModels is always replaced with the full list, while the adapter receives only
        // newItems from the branch above.
        return state
            .copy(
                storyModels = creator.allStories,
                currentPosition = currentPosition,
                targetInitialStoryId = null,
            )
            .plus(Action.UpdateCompositionAdapter(newItems))
            .plus(Action.UpdateStoryRepository(creator.allStories[currentPosition]))
    }

    // Converts player-level playback events into state machine events; other playback event types
    // are ignored.
    private fun observePlaybackEvents() {
        directSubscribe(playbackEventDataProvider.dataObserver()) {
            when (it) {
                is CreatorBriefPlaybackEvent.PlaybackComplete -> stateMachine.pushEvent(Event.PlaybackComplete)
                is CreatorBriefPlaybackEvent.TogglePlayPauseRequested -> stateMachine.pushEvent(
                    Event.PlayPauseUpdated(it.play),
                )
                else -> {}
            }
        }
    }

    // Each theatre state change can deactivate the previous brief and activate the new one; both
    // checks apply only when that creator is this presenter's creatorId.
    private fun observeStateChanges() {
        directSubscribe(theatreStateRepository.observeStateChanges()) {
            // If the previous active creator is this creator, deactivate it from the adapter.
            if (creatorId == it.previousState.activeCreator?.id) {
                // Deactivation runs before activation, so a switch between two briefs of this
                // creator stops the old one before starting the new one.
                it.previousState.activeBrief?.id?.let { briefId -> compositionAdapterBinder.deactivateItem(briefId) }
            }
            // If the new active creator is this creator, activate it in the adapter.
            if (creatorId == it.newState.activeCreator?.id) {
                it.newState.activeBrief?.id?.let { briefId -> compositionAdapterBinder.activateItem(briefId) }
            }
        }
    }

    // combineLatest emits once both sources have emitted, and then on every later emission from
    // either one, so a theatre state change re-applies the latest story as well.
    private fun observeStateForUpdates() {
        directSubscribe(
            Flowable
                .combineLatest(
                    storyDataProvider.dataObserver(),
                    theatreStateRepository.dataObserver(),
                    { story, state -> Pair(story, state) },
                ),
        ) { (story, state) ->
            // If the repo has a story update that's for our currently viewed creator, update it in the theatre
            // state.
            if (state.activeCreator?.id == creatorId) {
                // Writes the story into theatre state only while this creator is the active one.
                theatreStateRepository.setBrief(story)
            }
            // Clear out the selected mention data when we get updates from the story repository.
            selectedMentionedUserRepository.pushUpdate(Optional.empty())
        }
    }

    // Only brief additions for this creatorId reach the state machine; other creators' events are
    // filtered out.
    private fun observeStoriesForCreator() {
        directSubscribe(
            storiesTheatreDataProvider
                .observeEvents()
                .ofType(CreatorBriefsTheatreDataProvider.Event.BriefsAddedForCreator::class.java)
                .filter { it.creatorId == creatorId },
        ) {
            stateMachine.pushEvent(Event.StoriesUpdatedForCreator(it.newBriefs, it.allBriefs))
        }
    }

    // Resumes the story that was active when the presenter went inactive.
    override fun onActive() {
        super.onActive()
        compositionAdapterBinder.reactivateActiveStory()
    }

    override fun onInactive() {
        super.onInactive()
        compositionAdapterBinder.deactivateActiveStory()
    }

    // Sub-presenters are hidden before the base detach runs.
    override fun onViewDetached() {
        overlayPresenter.hide()
        bottomBannerPresenter.hide()
        super.onViewDetached()
    }

    // Clears the adapter binder after the base class has been destroyed.
    override fun onDestroy() {
        super.onDestroy()
        compositionAdapterBinder.clear()
    }

    // The order matters: sub-presenters, the pager adapter and the tooltip are set up before
    // getInitialData can push story actions into the adapter.
    override fun attach(viewDelegate: StoriesTheatreStoryPagerViewDelegate) {
        super.attach(viewDelegate)
        // Resets overlay visibility on each activation until the view detaches.
        directSubscribe(onActiveObserver(), DisposeOn.VIEW_DETACHED) {
            viewDelegate.resetOverlayVisibility()
        }
        attachOverlayPresenter(viewDelegate.overlayContainer)
        attachBottomBannerPresenter(viewDelegate.bottomBannerContainer)
        configureViewPager(viewDelegate.compositionViewPager)
        configureToolTipPresenter(viewDelegate.toolTipContainer)
        getInitialData()
    }

    private fun attachOverlayPresenter(container: ViewDelegateContainer) {
        overlayPresenter.setViewDelegateContainer(container)
        overlayPresenter.show()
    }

    private fun attachBottomBannerPresenter(container: ViewDelegateContainer) {
        bottomBannerPresenter.setViewDelegateContainer(container)
        bottomBannerPresenter.show()
    }

    // A new tooltip view delegate is built around the container on each attach.
    private fun configureToolTipPresenter(container: FrameLayout) {
        toolTipPresenter.attach(
            StoryMentionToolTipViewDelegate(container),
        )
    }

    // Cached briefs are shown at once when present, and a fetch is always started; its results
    // arrive through observeStoriesForCreator.
    private fun getInitialData() {
        val cachedBriefs = storiesTheatreDataProvider.getBriefsForCreator(creatorId)
        if (cachedBriefs.isNotEmpty()) {
            stateMachine.pushEvent(Event.StoriesUpdatedForCreator(emptyList(), cachedBriefs))
        }
        storiesTheatreDataProvider.fetchBriefsForCreator(creatorId)
    }

    // The pager is driven only by state changes, so user swipes inside the pager are turned off.
    private fun configureViewPager(viewPager: ViewPager2) {
        viewPager.isUserInputEnabled = false
        viewPager.adapter = compositionAdapterBinder.adapter
        // The off-screen limit of one page is set only when the user is outside the
        // assets-preloading experiment group; inside it the pager keeps its default.
        if (!experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREATOR_STORIES_ASSETS_PRELOADING)) {
            viewPager.offscreenPageLimit = 1
        }
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Looks up the page in the provider's list for this creator rather than in State,
                // and publishes that story while recording it as the creator's current brief;
                // out-of-range positions do nothing.
                override fun onPageSelected(position: Int) {
                    storiesTheatreDataProvider.getBriefsForCreator(creatorId).getOrNull(position)?.let {
                        storyDataUpdater.pushUpdate(it)
                        storiesTheatreDataProvider.updateCurrentBriefForCreator(creatorId, it.id)
                    }
                }
            },
        )
    }

    // Converts the sticker's interactive area into the fractional size that hasContactWithinBounds
    // scales by the composition size.
    private fun MentionStickerInteractiveArea.toSize(): SizeF {
        return SizeF(
            width.toFloat(),
            height.toFloat(),
        )
    }
    // Missing relative dimensions become 0f, which produces an empty hit frame.
    private fun Placement.toSize(): SizeF {
        return SizeF(this.relativeWidth ?: 0f, this.relativeHeight ?: 0f)
    }

    // Pushes true on the shared cancel_reactions dispatcher before each story or creator change.
    private fun maybeCancelReactionOverlays() =
        cancelReactionsOverlayEventDispatcher.pushUpdate(true)

    companion object
}
