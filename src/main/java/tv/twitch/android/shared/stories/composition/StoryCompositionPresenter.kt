/*
 * Drives the story composition screen through a single state machine. Input from repositories,
 * shared dispatchers, the overlay's navigation buttons and the view delegate is turned into Event
 * objects and passed to stateMachine.pushEvent. The stateUpdater returns a new State and, at most,
 * one Action, and the actionHandler then runs side effects such as opening pickers, the text
 * editor or the discard dialog. The composition type and item repositories are the shared source
 * of truth: this presenter both writes to them and observes them, so its own writes come back to
 * it as events. The view delegate renders every new State. attach must run before canvas-based
 * placement works, because canvasCenter and canvasWidth read from the attached delegate.
 */
package tv.twitch.android.shared.stories.composition

import android.graphics.PointF
import androidx.fragment.app.FragmentActivity
import io.reactivex.Maybe
import java.util.LinkedHashSet
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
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
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.clip.chooser.panel.ClipChooserPanelRouter
import tv.twitch.android.shared.creator.briefs.composer.overlay.navigation.BriefsOverlayNavigationEventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.BriefsOverlayDeleteEvent
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefComposerActiveItemState
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionTypeAndItems
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTextEditorEvent
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTextEditorRequest
import tv.twitch.android.shared.creator.briefs.data.models.StoryFlatteningEvent
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefCompositionItemsRepository
import tv.twitch.android.shared.creator.briefs.description.editor.DescriptionEditorDialogPresenter
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.emotes.emotepicker.models.ClickedEmote
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.background.canvas.picker.StoriesCanvasBackgroundPickerPresenter
import tv.twitch.android.shared.stories.composer.background.StoriesComposerBackgroundPresenter
import tv.twitch.android.shared.stories.composition.deleteoverlay.StoryCompositionDeleteOverlayPresenter
import tv.twitch.android.shared.stories.composition.dialogs.StoryDiscardDialogFactory
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import tv.twitch.android.shared.stories.interactive.InteractiveItemType
import tv.twitch.android.shared.stories.interactive.mention.InteractiveMentionStickerItem
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextItem
import tv.twitch.android.shared.stories.interactive.emote.InteractiveEmoteItem
import tv.twitch.android.shared.stories.video.trimmer.data.VideoTrimmerStartRequests
import tv.twitch.android.shared.stories.video.trimmer.ui.viewmodels.VideoTrimmerViewModel
import tv.twitch.android.util.Optional

/**
 * All wiring happens in init, so subscriptions to the injected repositories and dispatchers exist
 * from construction onward, before any view is attached. The named dispatchers carry publish
 * requests and failures, composition interaction signals and flattening progress.
 */
class StoryCompositionPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: StoryCompositionViewDelegateFactory,
    private val backPressManager: BackPressManager,
    private val backgroundPickerPresenter: StoriesCanvasBackgroundPickerPresenter,
    private val backgroundPresenter: StoriesComposerBackgroundPresenter,
    private val compositionItemsRepository: CreatorBriefCompositionItemsRepository,
    private val compositionTypeRepository: StateObserverRepository<CreatorBriefCompositionType>,
    private val interactiveBaseLayerDataProvider: DataProvider<Optional<InteractiveBaseLayer>>,
    private val clipChooserPanelRouter: ClipChooserPanelRouter,
    private val discardDialogFactory: StoryDiscardDialogFactory,
    private val emotePickerSelectionRepository: StateObserverRepository<ClickedEmote.Unlocked>,
    private val textEditorEventDispatcher: SharedEventDispatcher<CreatorBriefTextEditorEvent>,
    private val textEditorRequestDispatcher: SharedEventDispatcher<CreatorBriefTextEditorRequest>,
    private val navigationEventDispatcher: BriefsOverlayNavigationEventDispatcher,
    private val videoTrimmerStartRequestsRepository: StateObserverRepository<VideoTrimmerStartRequests>,
    private val trimmerViewModel: VideoTrimmerViewModel,
    private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil,
    private val activeItemUpdater: DataUpdater<CreatorBriefComposerActiveItemState>,
    private val deleteOverlayPresenter: StoryCompositionDeleteOverlayPresenter,
    private val deleteEventDispatcher: SharedEventDispatcher<BriefsOverlayDeleteEvent>,
    private val descriptionEditorDialogPresenter: DescriptionEditorDialogPresenter,
    private val tracker: StoryCompositionTracker,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val storiesExperiment: StoriesExperiment,
    @param:Named("creatorBriefsPublishRequest") private val publishRequestedDispatcher: SharedEventDispatcher<Unit>,
    @param:Named("creatorBriefsPublishRequestFailed") private val publishRequestFailedDispatcher: SharedEventDispatcher<Unit>,
    @param:Named("defaultBackground") private val defaultBackground: StoriesBackground,
    @param:Named("medium") private val medium: String,
    @param:Named("storyCompositionEvent") private val interactionEventDispatcher: SharedEventDispatcher<Unit>,
    @param:Named("storyFlatteningEvent") private val storyFlatteningEventDispatcher: SharedEventDispatcher<StoryFlatteningEvent>
) : RxPresenter<StoryCompositionPresenter.State, StoryCompositionViewDelegate>() {

    /**
     * The state machine consists of three parts
     * State
     * Internal Events - Events the state machine uses to change state
     * External Events - Events produces by the View Delegate
     *
     * We define the constraints of state in relation to what events modify state.
     */

    data class State(
        val compositionType: CreatorBriefCompositionType = CreatorBriefCompositionType.defaultType,
        val interactiveBaseLayer: InteractiveBaseLayer? = null,
        val compositionItems: LinkedHashSet<InteractiveItem> = LinkedHashSet(),
        val isCanvasLocked: Boolean = false,
        val isVideoTrimmerShown: Boolean = false,
        val activeItem: InteractiveItem? = null,
        val textPromptIsVisible: Boolean = true,
        val textPromptString: String? = null,
        val noiseOverlayIsVisible: Boolean = true,
        val textEditorShown: Boolean = false
    ) : PresenterState, ViewDelegateState

    // Covers every input the state machine accepts. Plain events are pushed by the observe methods
    // in init. View subclasses come from the view delegate through viewEventObserver.
    sealed class Event : StateUpdateEvent {
        data class CompositionTypeSet(val compositionType: CreatorBriefCompositionType) : Event()
        object CloseRequested : Event()
        data class InteractiveBaseLayerSet(val interactiveBaseLayer: InteractiveBaseLayer?) : Event()
        /**
         * LinkedHashSet keeps insertion order, so the State holds items in exactly the order the
         * repository emitted them.
         */
        data class CompositionItemsUpdated(
            val compositionItems: LinkedHashSet<InteractiveItem>
        ) : Event()
        /**
         * PublishRequested and PublishFailed only toggle isCanvasLocked, and nothing here unlocks
         * the canvas after a publish succeeds.
         */
        object PublishRequested : Event()
        object PublishFailed : Event()
        object TextComposerLaunched : Event()
        object TextComposerClosed : Event()
        /**
         * FlatteningComplete is also pushed when flattening fails, so both outcomes unlock the
         * canvas.
         */
        object FlatteningStarted : Event()
        object FlatteningComplete : Event()
        object VideoTrimmingStarted : Event()
        object VideoTrimmingFinished : Event()
        object BackPressed : Event()

        /**
         * These are user gestures on the canvas or on an item. Each is handled only in the nested
         * when inside stateUpdater.
         */
        sealed class View : Event(), ViewDelegateEvent {
            object CompositionTapped: View()
            object CompositionDoubleTapped: View()
            data class ItemActivated(val interactiveItem: InteractiveItem) : View()
            object ItemDeactivated : View()
            data class ItemTapped(val interactiveItem: InteractiveItem) : View()
        }
    }

    // Actions are side effects that actionHandler runs after the state update. FetchData is
    // accepted but does nothing.
    sealed class Action : PresenterAction {
        data class RequestResetCanvas(val compositionType: CreatorBriefCompositionType) : Action()
        data object ShowClipChooser : Action()
        data object ShowBackgroundPicker : Action()
        data class CreateNewText(val location: PointF, val compositionType: CreatorBriefCompositionType) : Action()
        data class EditExistingText(val interactiveTextItem: InteractiveTextItem) : Action()
        data object CloseActivity : Action()
        data object FetchData : Action()
        data class HandleItemActivation(val interactiveItem: InteractiveItem) : Action()
        data object HandleItemDeactivation : Action()
        data class HandleBaseDoubleTap(val interactiveBaseLayer: InteractiveBaseLayer) : Action()
    }

    // noAction(state) yields a state without a side effect, while `state + action` attaches one.
    // Most of the handlers below only compute a value, but handleItemTapped also writes to the
    // repository from inside the updater.
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State(),
        stateUpdater = { state, event ->
            when (event) {
                is Event.CompositionTypeSet -> {
                    // This may delete the previous camera file and then recomputes prompt
                    // visibility, prompt string and noise overlay for the new type.
                    handleCompositionType(state, event.compositionType)
                }
                is Event.InteractiveBaseLayerSet -> {
                    // The base layer only affects double taps, through handleViewDoubleTap.
                    noAction(
                        state.copy(
                            interactiveBaseLayer = event.interactiveBaseLayer
                        )
                    )
                }
                is Event.CompositionItemsUpdated -> {
                    // The item count changes emptiness only when the background picker experiment
                    // is off, because isEmpty counts items only in that branch. Visibility is
                    // still recomputed on every update.
                    noAction(
                        state.copy(
                            compositionItems = event.compositionItems
                        ).setPromptTextVisibility()
                    )
                }
                is Event.BackPressed -> {
                    // The outcome depends on trimmer visibility and emptiness; see
                    // handleBackPressed.
                    handleBackPressed(state)
                }
                is Event.CloseRequested -> {
                    // resetCanvas is the only caller, and it uses this for Reshare compositions,
                    // which close instead of resetting.
                    state + Action.CloseActivity
                }
                Event.PublishRequested -> {
                    // isCanvasLocked is a single flag shared by publish, flattening, trimming and
                    // the text editor, so whichever of these events arrives last decides it. For
                    // example, FlatteningComplete during a pending publish leaves the canvas
                    // unlocked.
                    noAction(state.copy(isCanvasLocked = true))
                }
                Event.PublishFailed -> {
                    noAction(state.copy(isCanvasLocked = false))
                }
                Event.FlatteningStarted -> {
                    noAction(state.copy(isCanvasLocked = true))
                }
                Event.FlatteningComplete -> {
                    noAction(state.copy(isCanvasLocked = false))
                }
                Event.VideoTrimmingStarted -> {
                    // While isVideoTrimmerShown is true, handleBackPressed ignores back presses
                    // until VideoTrimmingFinished arrives.
                    noAction(state.copy(isCanvasLocked = true, isVideoTrimmerShown = true))
                }
                Event.VideoTrimmingFinished -> {
                    noAction(state.copy(isCanvasLocked = false, isVideoTrimmerShown = false))
                }
                Event.TextComposerLaunched -> {
                    // The prompt is hidden regardless of emptiness while the editor is open.
                    // handleViewTap and handleViewDoubleTap also ignore taps while textEditorShown
                    // is true.
                    noAction(state.copy(isCanvasLocked = true, textPromptIsVisible = false, textEditorShown = true))
                }
                Event.TextComposerClosed -> {
                    // On close, the prompt is not restored to its earlier value; it is recomputed
                    // from isEmpty for the current state.
                    noAction(state.copy(isCanvasLocked = false, textEditorShown = false).setPromptTextVisibility())
                }
                is Event.View -> {
                    when (event) {
                        is Event.View.CompositionTapped -> {
                            handleViewTap(state)
                        }
                        is Event.View.CompositionDoubleTapped -> {
                            handleViewDoubleTap(state)
                        }
                        is Event.View.ItemTapped -> {
                            handleItemTapped(state, event.interactiveItem)
                        }
                        is Event.View.ItemActivated -> {
                            // The item is recorded as active, then HandleItemActivation may move
                            // it to the top, show the delete overlay and publish it as the active
                            // item.
                            state.copy(
                                activeItem = event.interactiveItem
                            ).setPromptTextVisibility() + Action.HandleItemActivation(event.interactiveItem)
                        }
                        is Event.View.ItemDeactivated -> {
                            // Clearing activeItem pairs with HandleItemDeactivation, which
                            // publishes a null active item and hides the delete overlay.
                            state.copy(
                                activeItem = null
                            ).setPromptTextVisibility() + Action.HandleItemDeactivation
                        }
                    }
                }
            }
        },
        actionHandler = { action ->
            when (action) {
                is Action.FetchData -> {
                    // no-op
                }
                is Action.CreateNewText -> {
                    // The location comes from handleViewTap, which passes the canvas centre. A
                    // submitted result returns as NewTextSubmitted in observeEditorEvents and is
                    // then added to the repository.
                    textEditorRequestDispatcher.pushUpdate(
                        CreatorBriefTextEditorRequest.RequestNewTextEditor(
                            action.location
                        )
                    )
                }
                is Action.EditExistingText -> {
                    // handleItemTapped has already removed this item from the repository. If the
                    // editor answers with NewTextSubmitted, observeEditorEvents adds the text
                    // back.
                    textEditorRequestDispatcher.pushUpdate(
                        CreatorBriefTextEditorRequest.RequestEditTextEditor(
                            action.interactiveTextItem
                        )
                    )
                }
                is Action.ShowClipChooser -> {
                    handleOpenClipPicker()
                }
                is Action.ShowBackgroundPicker -> {
                    handleOpenBackgroundPicker()
                }
                is Action.RequestResetCanvas -> {
                    // The canvas is not reset here; requestResetCanvas first shows the discard
                    // dialog and resets only once that dialog emits an event.
                    requestResetCanvas(action.compositionType)
                }
                is Action.CloseActivity -> {
                    activity.finish()
                }
                is Action.HandleItemActivation -> {
                    handleItemActivation(action.interactiveItem)
                }
                is Action.HandleItemDeactivation -> {
                    handleItemDeactivation()
                }
                is Action.HandleBaseDoubleTap -> {
                    // The base layer handles the double tap itself; the State does not change.
                    action.interactiveBaseLayer.handleDoubleTap()
                }
            }
        }
    )

    // Set in attach and never cleared. Until the first attach, canvasCenter returns (0, 0) and
    // canvasWidth returns 0.
    private var canvasCenterProvider: StoryCompositionCanvasInfoProvider? = null

    // The new item is placed at canvasCenter(), so its position depends on attach having already
    // run.
    fun createEmptyInteractiveText(): InteractiveTextItem {
        return InteractiveTextItem.create(activity, canvasCenter())
    }

    fun createEmptyInteractiveMentionsSticker(): InteractiveMentionStickerItem {
        return InteractiveMentionStickerItem.create(activity, canvasCenter())
    }

    // Inflation goes through the factory that init registers with the container; hide detaches
    // through the same factory.
    fun show() {
        viewDelegateFactory.inflate()
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    // Besides attaching, this hooks up back presses and interaction signals, records the delegate
    // as the canvas geometry source and places the background and delete-overlay presenters into
    // their containers.
    override fun attach(viewDelegate: StoryCompositionViewDelegate) {
        super.attach(viewDelegate)
        // The system back press uses the same BackPressed event as the overlay's back button.
        backPressManager.enableBackPressFor(this) {
            stateMachine.pushEvent(Event.BackPressed)
        }

        viewDelegate.setInteractionEventDispatcher(interactionEventDispatcher)

        // Every later call to canvasCenter or canvasWidth reads from this delegate.
        canvasCenterProvider = viewDelegate
        backgroundPresenter.setViewDelegateContainer(viewDelegate.backgroundContainer)
        backgroundPresenter.show()
        // The delete overlay is registered as an interactive action item before it receives its
        // container.
        viewDelegate.addInteractiveActionItem(deleteOverlayPresenter)
        deleteOverlayPresenter.setViewDelegateContainer(viewDelegate.deleteContainer)
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // This pairs with enableBackPressFor in attach. canvasCenterProvider keeps the last
        // delegate after detach.
        backPressManager.disableBackPressFor(this)
    }

    // All subscriptions are made once at construction. The base-layer subscription is made only if
    // the experiment is enabled at that moment.
    init {
        registerSubPresenterForLifecycleEvents(backgroundPresenter)
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        // Renders the latest state on whichever view is attached.
        directSubscribe(viewAndStateObserver()) { (view, state) -> view.render(state) }
        // Gestures from the view delegate go straight into the state machine.
        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }
        observeCompositionType()
        observeInteractiveBaseLayer()
        observeCompositionItems()
        observeEditorEvents()
        observeNavigationBackButtonPressed()
        observeTrimButtonPressed()
        observeToggleMuteButtonPressed()
        observeInfoButtonPressed()
        observeEmotePickerSelection()
        observeDeleteEvents()
        observePublishEvents()
        observeFlatteningEvents()
        observeVideoTrimmerStarted()
    }

    // The fallback origin is used when no view has been attached yet.
    private fun canvasCenter(): PointF {
        return canvasCenterProvider?.canvasCenter() ?: PointF(0f, 0f)
    }

    private fun canvasWidth(): Int {
        return canvasCenterProvider?.canvasWidth() ?: 0
    }

    // Each selected emote is paired with its animated URL at scale 3.0, then with the latest
    // composition type. withLatestFrom drops selections made before any composition type has been
    // emitted, and the !! in the consumer asserts that the type is non-null.
    private fun observeEmotePickerSelection() {
        directSubscribe(
            emotePickerSelectionRepository
                .dataObserver()
                .map { emoteModel ->
                    return@map emoteModel.emote to
                            animatedEmotesUrlUtil.getEmoteUrl(
                                context = activity,
                                emoticonId = emoteModel.emote.id,
                                scale = 3.0f
                            )
                }
                .withLatestFrom(compositionTypeRepository.dataObserver()) { emoteSticker, compositionType ->
                    emoteSticker to compositionType
                }
        ) { (emoteSticker, compositionType) ->
            addEmoteStickerInteractiveItem(compositionType!!, emoteSticker.first, emoteSticker.second)
        }
    }

    // The only effect is tracking plus opening the description editor dialog; the State does not
    // change.
    private fun observeInfoButtonPressed() {
        directSubscribe(
            navigationEventDispatcher.eventObserver()
                .ofType(
                    BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent.InfoClicked::class.java
                )
        ) {
            handleOpenDescriptionEditor()
        }
    }

    // The latest composition type is read at click time, so toggling acts on whatever type the
    // repository currently holds.
    private fun observeToggleMuteButtonPressed() {
        directSubscribe(
            navigationEventDispatcher.eventObserver()
                .ofType(
                    BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent.ToggleMuteClicked::class.java
                )
                .withLatestFrom(compositionTypeRepository.dataObserver()) { _, compositionType -> compositionType }
        ) { compositionType ->
            handleToggleMute(compositionType!!)
        }
    }

    // The overlay back button is routed into the same BackPressed handling as the system back key.
    private fun observeNavigationBackButtonPressed() {
        directSubscribe(
            navigationEventDispatcher.eventObserver()
                .ofType(
                    BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent.BackClicked::class.java
                )
        ) {
            stateMachine.pushEvent(Event.BackPressed)
        }
    }

    // Tracking happens for every click, but trimming starts only for camera video; see
    // handleOpenTrimEditor.
    private fun observeTrimButtonPressed() {
        directSubscribe(
            navigationEventDispatcher.eventObserver()
                .ofType(
                    BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent.TrimClicked::class.java
                )
                .withLatestFrom(compositionTypeRepository.dataObserver()) { _, compositionType -> compositionType }
        ) { compositionType ->
            handleOpenTrimEditor(compositionType!!)
        }
    }

    // Publish signals only lock and unlock the canvas, with no payload read.
    private fun observePublishEvents() {
        directSubscribe(publishRequestedDispatcher.dataObserver()) {
            stateMachine.pushEvent(Event.PublishRequested)
        }
        directSubscribe(publishRequestFailedDispatcher.dataObserver()) {
            stateMachine.pushEvent(Event.PublishFailed)
        }
    }

    // Submitted text and mention stickers are added using the latest composition type. Show and
    // hide events drive the editor lock, and any other editor event is ignored.
    private fun observeEditorEvents() {
        directSubscribe(
            textEditorEventDispatcher.dataObserver()
                .withLatestFrom(compositionTypeRepository.dataObserver()) { event, type -> event to type }
        ) { (event, type) ->
            if (event is CreatorBriefTextEditorEvent.NewTextSubmitted) {
                compositionItemsRepository.addItem(
                    newItem = event.interactiveTextItem,
                    compositionType = type!!
                )
            } else if (event is CreatorBriefTextEditorEvent.NewMentionsStickerSubmitted) {
                compositionItemsRepository.addItem(
                    newItem = event.mentionsSticker,
                    compositionType = type!!
                )
            } else if (event is CreatorBriefTextEditorEvent.TextEditorShown) {
                stateMachine.pushEvent(Event.TextComposerLaunched)
            } else if (event is CreatorBriefTextEditorEvent.TextEditorHidden) {
                stateMachine.pushEvent(Event.TextComposerClosed)
            }
        }
    }

    // Every emission, including ones caused by this presenter's own adds, removes and clears,
    // first signals an interaction and then updates the State.
    private fun observeCompositionItems() {
        directSubscribe(compositionItemsRepository.dataObserver()) { compositionItems ->
            interactionEventDispatcher.pushUpdate(Unit)
            stateMachine.pushEvent(Event.CompositionItemsUpdated(compositionItems))
        }
    }

    // Every repository emission, including those pushed by handleToggleMute and resetCanvas,
    // passes through handleCompositionType.
    private fun observeCompositionType() {
        directSubscribe(compositionTypeRepository.dataObserver()) { compositionType ->
            stateMachine.pushEvent(Event.CompositionTypeSet(compositionType))
        }
    }

    // The repository emission that follows removal reaches the State through
    // observeCompositionItems.
    private fun observeDeleteEvents() {
        directSubscribe(deleteEventDispatcher.dataObserver()) { deleteEvent ->
            compositionItemsRepository.removeItem(deleteEvent.interactiveItem)
        }
    }

    // The experiment flag is read once. If it is off, interactiveBaseLayer stays null, so
    // handleViewDoubleTap never acts.
    private fun observeInteractiveBaseLayer() {
        if (storiesExperiment.storiesInteractivePhotoEnabled()) {
            directSubscribe(interactiveBaseLayerDataProvider.dataObserver()) { interactiveBaseLayer ->
                stateMachine.pushEvent(
                    Event.InteractiveBaseLayerSet(interactiveBaseLayer.get())
                )
            }
        }
    }

    // Only flattening start and end matter here. Progress and ClipDownloaded produce null and are
    // skipped, and a failure ends the lock the same way a success does.
    private fun observeFlatteningEvents() {
        directSubscribe(storyFlatteningEventDispatcher.dataObserver()) { event ->
            val presenterEvent: Event? = when(event) {
                is StoryFlatteningEvent.FlatteningStarted -> {
                    Event.FlatteningStarted
                }
                is StoryFlatteningEvent.FlatteningProgress -> {
                    null
                }
                is StoryFlatteningEvent.FlatteningFailed -> {
                    Event.FlatteningComplete
                }
                is StoryFlatteningEvent.FlatteningComplete -> {
                    Event.FlatteningComplete
                }
                is StoryFlatteningEvent.ClipDownloaded -> {
                    null
                }
            }
            presenterEvent?.let { stateMachine.pushEvent(it) }
        }
    }

    // Start requests come back here from this presenter's own handleOpenTrimEditor, and finish
    // requests from whatever else writes to the same repository. Any other request type is
    // ignored.
    private fun observeVideoTrimmerStarted() {
        directSubscribe(videoTrimmerStartRequestsRepository.dataObserver()) { event ->
            if (event is VideoTrimmerStartRequests.StartVideoTrimming) {
                stateMachine.pushEvent(Event.VideoTrimmingStarted)
            } else if (event is VideoTrimmerStartRequests.FinishVideoTrimming) {
                stateMachine.pushEvent(Event.VideoTrimmingFinished)
            }
        }
    }

    // A tap acts only on an empty canvas with the editor closed. An empty Clip opens the clip
    // chooser. An empty Text creates text at the centre unless the background picker experiment is
    // on and no background has been chosen, in which case the background picker opens. Other types
    // supply null instead of an action.
    private fun handleViewTap(state: State): StateAndAction<State, Action> {
        return if (!isEmpty(state) || state.textEditorShown) {
            noAction(state)
        } else {
            state + when (state.compositionType) {
                is CreatorBriefCompositionType.Clip -> {
                    Action.ShowClipChooser
                }
                is CreatorBriefCompositionType.Text -> {
                    // With the experiment off, the background check is skipped entirely and a tap
                    // always creates text.
                    if (!storiesEligibilityProvider.backgroundPickerExperimentEnabled()
                        || (state.compositionType as CreatorBriefCompositionType.Text).hasSelectedBackground
                    ) {
                        Action.CreateNewText(canvasCenter(), state.compositionType)
                    } else {
                        Action.ShowBackgroundPicker
                    }
                }
                else -> null
            }
        }
    }

    // The double tap is passed to the base layer only when one is set and the text editor is
    // closed.
    private fun handleViewDoubleTap(state: State): StateAndAction<State, Action> {
        return if (state.interactiveBaseLayer != null && !state.textEditorShown) {
            state + Action.HandleBaseDoubleTap(state.interactiveBaseLayer)
        } else {
            noAction(state)
        }
    }

    // The two branches define emptiness differently. With the background picker experiment on,
    // only the composition type's base layer counts, so added items never make the canvas
    // non-empty. With it off, both type and items are checked through
    // CreatorBriefCompositionTypeAndItems.
    private fun isEmpty(state: State): Boolean {
        return if (storiesEligibilityProvider.backgroundPickerExperimentEnabled()) {
            !state.compositionType.hasBaseLayerSelected()
        } else {
            CreatorBriefCompositionTypeAndItems(
                compositionType = state.compositionType,
                compositionItems = state.compositionItems
            ).isEmpty()
        }
    }

    // Tapping a text item removes it from the repository before reopening it in the editor, so it
    // is not shown twice while being edited. Taps on other item types do nothing.
    private fun handleItemTapped(state: State, item: InteractiveItem): StateAndAction<State, Action> {
        return if (item is InteractiveTextItem) {
            compositionItemsRepository.removeItem(item)
            state + Action.EditExistingText(item)
        } else {
            noAction(state)
        }
    }

    // Whatever the item type, the active item state is published after the optional move to the
    // top and the delete overlay.
    private fun handleItemActivation(item: InteractiveItem) {
        // Only stickers and text are brought to the front and get the delete overlay
        if (item.type !is InteractiveItemType.Photo &&
            item.type !is InteractiveItemType.Video &&
            item.type !is InteractiveItemType.Clip &&
            item.type != InteractiveItemType.Placeholder &&
            (item.type is InteractiveItemType.EmoteSticker ||
                item.type is InteractiveItemType.MentionSticker ||
                item.type is InteractiveItemType.Text)) {
            compositionItemsRepository.moveToTop(item)
            deleteOverlayPresenter.show(item)
        }
        activeItemUpdater.pushUpdate(CreatorBriefComposerActiveItemState(item))
    }

    // The active item is cleared before the overlay is hidden, the reverse of activation.
    private fun handleItemDeactivation() {
        activeItemUpdater.pushUpdate(CreatorBriefComposerActiveItemState(null))
        deleteOverlayPresenter.hide()
    }

    // The clip chooser opens as a bottom sheet, tagged with the injected medium string.
    private fun handleOpenClipPicker() {
        tracker.trackSelectClip()
        clipChooserPanelRouter.showBottomSheetDialog(medium = medium)
    }

    private fun handleOpenBackgroundPicker() {
        tracker.trackSelectBackground()
        backgroundPickerPresenter.show()
    }

    private fun handleOpenDescriptionEditor() {
        tracker.trackOpenDescriptionEditor()
        descriptionEditorDialogPresenter.show()
    }

    // Camera video flips isMuted, while camera photos or an absent result are left unchanged. Clip
    // flips muteClip. Text and Reshare do nothing. The pushed copy returns through
    // observeCompositionType; for camera video the file path is unchanged, so
    // handleCompositionType keeps the file.
    private fun handleToggleMute(compositionType: CreatorBriefCompositionType) {
        when(compositionType) {
            is CreatorBriefCompositionType.Camera -> {
                val cameraResult = compositionType.cameraResult
                if (cameraResult is CameraResult.Video) {
                    compositionTypeRepository.pushUpdate(
                        compositionType.copy(
                            cameraResult = cameraResult.copy(
                                isMuted = !cameraResult.isMuted
                            )
                        )
                    )
                }
            }
            is CreatorBriefCompositionType.Clip -> {
                compositionTypeRepository.pushUpdate(
                    compositionType.copy(
                        muteClip = !compositionType.muteClip
                    )
                )
            }
            is CreatorBriefCompositionType.Text -> {
                // no-op
            }
            is CreatorBriefCompositionType.Reshare -> {
                // no-op
            }
        }
    }

    // Tracking happens for every type, but only a Camera type whose result is a Video pushes
    // StartVideoTrimming. That request comes back through observeVideoTrimmerStarted and locks the
    // canvas with the trimmer shown.
    private fun handleOpenTrimEditor(compositionType: CreatorBriefCompositionType) {
        tracker.trackOpenTrimEditor()

        // Each safe cast yields null for non-camera types or non-video results, which skips the
        // push.
        val cameraResult = (compositionType as? CreatorBriefCompositionType.Camera)?.cameraResult as? CameraResult.Video
        cameraResult?.let {
            videoTrimmerStartRequestsRepository.pushUpdate(
                VideoTrimmerStartRequests.StartVideoTrimming(
                    it,
                    compositionType
                )
            )
        }
    }

    // While the trimmer is shown, back is ignored. An empty canvas closes the activity
    // immediately. Anything else asks for confirmation through the discard dialog before
    // resetting.
    private fun handleBackPressed(state: State): StateAndAction<State, Action> {
        return if (state.isVideoTrimmerShown) {
            noAction(state)
        } else if (isEmpty(state)) {
            state + Action.CloseActivity
        } else {
            state + Action.RequestResetCanvas(state.compositionType)
        }
    }

    private fun handleCompositionType(
        state: State,
        compositionType: CreatorBriefCompositionType
    ): StateAndAction<State, Action> {
        // Deletion concerns only the file of the previous type. For example, an existing Camera
        // photo at path A followed by a Text type gives a null new path, which differs from A and
        // is not a Video, so A is deleted. With Camera(null) followed by Camera(null), both paths
        // are null and compare equal, so nothing is deleted.
        val existingType = state.compositionType
        if (existingType is CreatorBriefCompositionType.Camera) {
            val existingCameraResult = existingType.cameraResult
            val newCameraResult = (compositionType as? CreatorBriefCompositionType.Camera)?.cameraResult
            val newCameraResultUsesOldFile = existingCameraResult?.fileUri?.path == newCameraResult?.fileUri?.path
            if (!newCameraResultUsesOldFile && newCameraResult !is CameraResult.Video) {
                // Delete the existing file unless the new result reuses it or is a video.
                existingType.deleteFile()
            }
        }

        // All three helpers read the already-updated compositionType, so prompt visibility, prompt
        // string and noise overlay all reflect the new type.
        return noAction(
            state.copy(
                compositionType = compositionType
            ).setPromptTextVisibility().setTextPromptResId().setNoiseOverlayVisibility()
        )
    }
    // Prompt visibility is tied to isEmpty alone. An items update while the text editor is open
    // can therefore make the prompt visible again.
    private fun State.setPromptTextVisibility(): State {
        return this.copy(
            textPromptIsVisible = isEmpty(this)
        )
    }

    // A null resource from promptTextRes leaves textPromptString null.
    private fun State.setTextPromptResId(): State {
        val promptTextResId = compositionType.promptTextRes(
            storiesEligibilityProvider.backgroundPickerExperimentEnabled()
        )?.let {
            activity.getString(it)
        }
        return this.copy(
            textPromptString = promptTextResId
        )
    }

    // The noise overlay shows only for a Clip composition that isEmpty reports as empty; every
    // other type hides it.
    private fun State.setNoiseOverlayVisibility(): State {
        return this.copy(
            noiseOverlayIsVisible = compositionType is CreatorBriefCompositionType.Clip && isEmpty(this)
        )
    }

    // The sticker is centred on the canvas and sized to the full canvas width, both taken from the
    // attached delegate or the zero fallbacks.
    private fun addEmoteStickerInteractiveItem(
        compositionType: CreatorBriefCompositionType,
        emoteModel: EmoteModel,
        url: String
    ) {
        val emoteSticker = InteractiveEmoteItem.create(
            context = activity,
            location = canvasCenter(),
            size = canvasWidth(),
            emoteModel = emoteModel,
            emoteUrl = url
        )
        compositionItemsRepository.addItem(newItem = emoteSticker, compositionType = compositionType)
    }

    // doOnSubscribe shows the dialog only once the event stream is being listened to. firstElement
    // takes the first dialog event of any kind, resets, and then ends the subscription. Each back
    // press on a non-empty canvas creates a new dialog and subscription.
    private fun requestResetCanvas(compositionType: CreatorBriefCompositionType) {
        directSubscribe(
            discardDialogFactory.observeDiscardDialogEventDispatcher()
                .doOnSubscribe {
                    discardDialogFactory.createDialog().show()
                }
                .firstElement()
                .flatMap { event -> Maybe.just(event) }
        ) {
            resetCanvas(compositionType)
        }
    }

    // For Camera, Clip and Text, the type is replaced with an empty variant of the same kind; Text
    // keeps defaultBackground with no selection flag. For example, resetting a Camera photo at
    // path A pushes Camera(null), and handleCompositionType then deletes A.
    private fun resetCanvas(compositionType: CreatorBriefCompositionType) {
        when (compositionType) {
            is CreatorBriefCompositionType.Camera -> {
                compositionTypeRepository.pushUpdate(
                    CreatorBriefCompositionType.Camera(
                        null
                    )
                )
            }
            is CreatorBriefCompositionType.Clip -> {
                compositionTypeRepository.pushUpdate(
                    CreatorBriefCompositionType.Clip(
                        null,
                        null
                    )
                )
            }
            is CreatorBriefCompositionType.Text -> {
                compositionTypeRepository.pushUpdate(
                    CreatorBriefCompositionType.Text(
                        defaultBackground, false
                    )
                )
            }
            is CreatorBriefCompositionType.Reshare -> {
                // Reshare has no empty variant, so the screen closes instead, although the items
                // and trimmer below are still reset.
                stateMachine.pushEvent(Event.CloseRequested)
            }
        }
        // Items and trimmer state are cleared after the type update, for every composition type.
        compositionItemsRepository.clear()
        trimmerViewModel.reset()
    }
}
