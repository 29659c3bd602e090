/*
 * Turns the brief composer's current composition type into a Hidden or Visible state for the
 * overlay action buttons, and forwards the view's clicks out as overlay events. Once a view is
 * attached, any change to the composition type, to the composition items or to the active item
 * works the state out again, and an active interactive item hides the overlay. Fill clicks come
 * back through the same event dispatcher and are handled by pushing an updated composition type.
 * That update then reaches the composition type subscription and re-renders the view. Text editor
 * events inflate or detach the view through the factory, separately from attach.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay.actions

import android.content.Context
import javax.inject.Inject
import kotlin.math.round
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.AspectRatioUtils
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefComposerActiveItemState
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTextEditorEvent
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefCompositionItemsRepository
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.briefs.mentions.CreatorBriefsMentionsExperiment
import tv.twitch.android.shared.stories.interactive.InteractiveItem

class BriefsOverlayActionsPresenter @Inject constructor(
    private val context: Context,
    private val viewDelegateFactory: BriefsOverlayActionsViewDelegateFactory,
    private val compositionTypeDataProvider: DataProvider<CreatorBriefCompositionType>,
    private val compositionTypeDataUpdater: DataUpdater<CreatorBriefCompositionType>,
    private val overlayActionsEventDispatcher: BriefsOverlayActionsEventDispatcher,
    private val creatorBriefTextEditorEventDispatcher: SharedEventDispatcher<CreatorBriefTextEditorEvent>,
    private val activeItemProvider: DataProvider<CreatorBriefComposerActiveItemState>,
    private val tracker: BriefsOverlayActionsTracker,
    private val mentionsExperiment: CreatorBriefsMentionsExperiment,
    private val compositionItemsRepository: CreatorBriefCompositionItemsRepository,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val storiesExperiment: StoriesExperiment,
) : RxPresenter<BriefsOverlayActionsPresenter.State, BriefsOverlayActionsViewDelegate>() {

    /**
     * Hidden shows no buttons, and each Visible subtype carries the flags for one composition
     * mode. The base constructor defaults every flag to false, so Text, which never overrides
     * isToggleFillEnabled, always reports the fill toggle as disabled.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data object Hidden : State()

        sealed class Visible(
            open val canAddItems: Boolean = false,
            open val isToggleFillEnabled: Boolean = false,
            open val isMentionsEnabled: Boolean = false,
        ) : State() {
            data class Text(
                override val canAddItems: Boolean,
                override val isMentionsEnabled: Boolean,
            ) : Visible()

            data class Camera(
                override val canAddItems: Boolean,
                val isFilled: Boolean,
                override val isToggleFillEnabled: Boolean,
                override val isMentionsEnabled: Boolean,
            ) : Visible()

            data class Clip(
                override val canAddItems: Boolean,
                val fillClip: Boolean,
                override val isToggleFillEnabled: Boolean,
                override val isMentionsEnabled: Boolean,
            ) : Visible()

            data class Reshare(
                override val canAddItems: Boolean,
                val isFilled: Boolean,
                override val isToggleFillEnabled: Boolean,
                override val isMentionsEnabled: Boolean,
            ) : Visible()
        }
    }

    /**
     * The text editor subscription starts at construction, not in attach, because show() is what
     * inflates the view in the first place. The other subscriptions need an attached view and end
     * on VIEW_DETACHED.
     */
    init {
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        observeTextEditorEvents()
    }

    /**
     * The when covers all four composition types, and each branch pushes exactly one state.
     */
    private fun handleCompositionType(compositionType: CreatorBriefCompositionType) = when (compositionType) {
        is CreatorBriefCompositionType.Text -> setTextMode(compositionType)
        is CreatorBriefCompositionType.Camera -> setCameraMode(compositionType)
        is CreatorBriefCompositionType.Clip -> setClipMode(compositionType)
        is CreatorBriefCompositionType.Reshare -> setReshareMode(compositionType)
    }

    /**
     * A missing clip asset means there is nothing to fill, so the toggle is off. It is also off
     * for portrait clips and whenever the clip PMZ experiment is enabled.
     */
    private fun isFillEnabled(clip: CreatorBriefCompositionType.Clip): Boolean {
        val asset = clip.clipAsset ?: return false
        return !asset.isPortrait() && !storiesExperiment.storiesClipPMZEnabled()
    }

    /**
     * Uses exact Double equality against 9/16 (0.5625), so a clip whose ratio is 0.5624 counts as
     * not portrait.
     */
    private fun ClipAsset.isPortrait() = aspectRatio == 9.0 / 16.0

    /**
     * withLatestFrom emits only when the active item changes, and only after the composition type
     * has emitted at least once. Selecting an interactive item hides the overlay, and clearing it
     * restores the state for the current composition type.
     */
    private fun observeActiveItemState() {
        directSubscribe(
            activeItemProvider.dataObserver().withLatestFrom(
                compositionTypeDataProvider.dataObserver(),
            ) { activeItemState, compositionType ->
                activeItemState to compositionType
            },
            DisposeOn.VIEW_DETACHED,
        ) { (activeItemState, compositionType) ->
            if (activeItemState.interactiveItem == null) {
                handleCompositionType(compositionType)
            } else {
                pushState(State.Hidden)
            }
        }
    }

    /**
     * The item set itself is ignored. A change to it re-runs the mode setters so that canAddItems,
     * which is asked of this repository, reflects the new contents.
     */
    private fun observeCompositionItems() {
        directSubscribe(
            compositionItemsRepository.dataObserver().withLatestFrom(
                compositionTypeDataProvider.dataObserver(),
            ) { _: LinkedHashSet<InteractiveItem>, compositionType -> compositionType },
            DisposeOn.VIEW_DETACHED,
        ) { compositionType ->
            handleCompositionType(compositionType)
        }
    }

    /**
     * Works the state out again on every composition type emission, including the updates pushed
     * by the fill toggles below.
     */
    private fun observeCompositionType() {
        directSubscribe(
            compositionTypeDataProvider.dataObserver(),
            DisposeOn.VIEW_DETACHED,
        ) { compositionType ->
            handleCompositionType(compositionType)
        }
    }

    private fun observeTextEditorEvents() {
        directSubscribe(
            creatorBriefTextEditorEventDispatcher.dataObserver(),
        ) { editorEvent ->
            when (editorEvent) {
                // The overlay hides while the text editor is open and comes back when the editor
                // closes. Submission events leave it unchanged.
                CreatorBriefTextEditorEvent.TextEditorHidden -> show()
                CreatorBriefTextEditorEvent.TextEditorShown -> hide()
                is CreatorBriefTextEditorEvent.NewTextSubmitted,
                is CreatorBriefTextEditorEvent.NewMentionsStickerSubmitted,
                -> {
                }
            }
        }
    }

    /**
     * FillClicked reaches this dispatcher through the view event forwarding set up in attach. It
     * is paired with the latest composition type, so the toggle acts on the current mode, and Text
     * and Reshare clicks are ignored.
     */
    private fun observeVideoFillEvents() {
        directSubscribe(
            overlayActionsEventDispatcher
                .eventObserver()
                .ofType(BriefsOverlayActionsEventDispatcher.BriefsOverlayActionsEvent.FillClicked::class.java)
                .withLatestFrom(
                    compositionTypeDataProvider.dataObserver(),
                ) { _, compositionType ->
                    compositionType
                },
            DisposeOn.VIEW_DETACHED,
        ) {
            when (it) {
                is CreatorBriefCompositionType.Camera -> toggleVideoFill(it)
                is CreatorBriefCompositionType.Clip -> toggleClipFill(it)
                is CreatorBriefCompositionType.Text -> {
                }
                is CreatorBriefCompositionType.Reshare -> {
                }
            }
        }
    }

    /**
     * Multiplies by 10^amount, rounds, then divides. For example, 0.56249f with amount 3 gives
     * 562.49, which rounds to 562, giving 0.562. amount 0 rounds to a whole number.
     */
    private fun Float.roundBy(amount: Int): Float {
        var multiplier = 1f
        repeat(amount) { multiplier *= 10 }
        return round(this * multiplier) / multiplier
    }

    /**
     * Without a result or a file URI there is no media to act on, so the overlay stays hidden.
     * isFilled can only be true for a video result.
     */
    private fun setCameraMode(it: CreatorBriefCompositionType.Camera) {
        val result = it.cameraResult
        if (result?.fileUri == null) {
            pushState(State.Hidden)
        } else {
            pushState(
                State.Visible.Camera(
                    canAddItems = compositionItemsRepository.canAddItems(it),
                    isFilled = result is CameraResult.Video && result.isFilled,
                    isToggleFillEnabled = it.isFillEnabled(),
                    isMentionsEnabled = mentionsExperiment.isEnabled(),
                ),
            )
        }
    }

    /**
     * Hidden until a clip model exists. fillClip mirrors the composition's current value, which
     * toggleClipFill flips.
     */
    private fun setClipMode(it: CreatorBriefCompositionType.Clip) {
        if (it.clipModel == null) {
            pushState(State.Hidden)
        } else {
            pushState(
                State.Visible.Clip(
                    canAddItems = compositionItemsRepository.canAddItems(it),
                    fillClip = it.fillClip,
                    isToggleFillEnabled = isFillEnabled(it),
                    isMentionsEnabled = mentionsExperiment.isEnabled(),
                ),
            )
        }
    }

    /**
     * Reshare is always visible with fixed flags: always filled, never a fill toggle, and mentions
     * enabled regardless of the mentions experiment.
     */
    private fun setReshareMode(it: CreatorBriefCompositionType.Reshare) {
        pushState(
            State.Visible.Reshare(
                canAddItems = compositionItemsRepository.canAddItems(it),
                isFilled = true,
                isToggleFillEnabled = false,
                isMentionsEnabled = true,
            ),
        )
    }

    /**
     * When the background picker experiment is on, the overlay waits until the user has chosen a
     * background.
     */
    private fun setTextMode(it: CreatorBriefCompositionType.Text) {
        if (storiesEligibilityProvider.backgroundPickerExperimentEnabled() && !it.hasSelectedBackground) {
            pushState(State.Hidden)
        } else {
            pushState(
                State.Visible.Text(
                    canAddItems = compositionItemsRepository.canAddItems(it),
                    isMentionsEnabled = mentionsExperiment.isEnabled(),
                ),
            )
        }
    }

    /**
     * Records the toggle first, then pushes a copy with fillClip flipped. The state is rendered
     * again only when that update comes back through the composition type subscription.
     */
    private fun toggleClipFill(compositionType: CreatorBriefCompositionType.Clip) {
        tracker.trackFillToggled()
        compositionTypeDataUpdater.pushUpdate(
            compositionType.copy(fillClip = !compositionType.fillClip),
        )
    }

    /**
     * Only video results carry an isFilled flag, so toggling on any other camera result does
     * nothing and is not tracked.
     */
    private fun toggleVideoFill(it: CreatorBriefCompositionType.Camera) {
        val result = it.cameraResult
        if (result is CameraResult.Video) {
            tracker.trackFillToggled()
            compositionTypeDataUpdater.pushUpdate(
                it.copy(cameraResult = result.copy(isFilled = !result.isFilled)),
            )
        }
    }

    /**
     * Detaching the view also ends every VIEW_DETACHED subscription that attach started.
     */
    fun hide() {
        viewDelegateFactory.detach()
    }

    /**
     * Inflating the view leads to attach, which restarts the composition subscriptions.
     */
    fun show() {
        viewDelegateFactory.inflate()
    }

    /**
     * Compares the video's source aspect ratio with the device video ratio after rounding both to
     * three decimals, so tiny float differences don't offer a fill. For example, 0.5625 and
     * 0.56249 both round to 0.562, so the toggle is off. The result is false for non-video results
     * and when the video PMZ experiment is enabled.
     */
    private fun CreatorBriefCompositionType.Camera.isFillEnabled(): Boolean {
        return (cameraResult as? CameraResult.Video)?.let { cameraResult ->
            cameraResult.getSourceAspectRatio(context).roundBy(3) !=
                AspectRatioUtils.getVideoAspectRatio(context).roundBy(3)
        } == true && !storiesExperiment.storiesVideoPMZEnabled()
    }

    /**
     * Each subscription made here is tied to VIEW_DETACHED and starts again on the next attach.
     * View events are forwarded first so that the fill observer, subscribed last, receives clicks
     * from this view.
     */
    override fun attach(viewDelegate: BriefsOverlayActionsViewDelegate) {
        super.attach(viewDelegate)

        directSubscribe(
            viewEventObserver(),
            DisposeOn.VIEW_DETACHED,
        ) { viewEvent ->
            overlayActionsEventDispatcher.pushEvent(viewEvent)
        }

        observeCompositionType()

        observeCompositionItems()

        observeActiveItemState()

        observeVideoFillEvents()
    }
}
