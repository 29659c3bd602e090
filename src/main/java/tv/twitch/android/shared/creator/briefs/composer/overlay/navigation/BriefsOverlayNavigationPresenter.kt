/*
 * Builds the overlay's navigation State from the composition and toggles the overlay view. The
 * composition type stream and the composition items stream are combined into a State holding the
 * type, a mute flag and an emptiness flag, which is then pushed. View events are forwarded to
 * BriefsOverlayNavigationEventDispatcher. The active item stream and the text editor events each
 * hide or show the view on their own, so whichever emits last decides.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay.navigation

import io.reactivex.Flowable
import java.util.LinkedHashSet
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefComposerActiveItemState
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTextEditorEvent
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefCompositionItemsRepository
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.stories.interactive.InteractiveItem

class BriefsOverlayNavigationPresenter @Inject constructor(
    private val viewDelegateFactory: BriefsOverlayNavigationViewDelegateFactory,
    private val compositionItemsRepository: CreatorBriefCompositionItemsRepository,
    private val compositionTypeRepository: DataProvider<CreatorBriefCompositionType>,
    private val navigationEventDispatcher: BriefsOverlayNavigationEventDispatcher,
    private val creatorBriefTextEditorEventDispatcher: SharedEventDispatcher<CreatorBriefTextEditorEvent>,
    private val activeItemProvider: DataProvider<CreatorBriefComposerActiveItemState>,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider
) :
    RxPresenter<BriefsOverlayNavigationPresenter.State, BriefsOverlayNavigationViewDelegate>() {

    /**
     * isMuted stays null when the type has no mute setting. isCompositionEmpty defaults to true,
     * so the initial state treats the composition as empty.
     */
    data class State(
        val compositionType: CreatorBriefCompositionType = CreatorBriefCompositionType.defaultType,
        val isMuted: Boolean? = null,
        val isCompositionEmpty: Boolean = true
    ) : PresenterState,
        ViewDelegateState

    init {
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // View events are passed unchanged to the shared navigation dispatcher and are not handled
        // here.
        directSubscribe(viewEventObserver(), onNext = navigationEventDispatcher::pushEvent)
        // Pushes a default State before the combined stream emits, since combineLatest waits for a
        // value from both sources.
        pushInitialState()
        observeComposition()
        observeTextEditorEvents()
        observeActiveItem()
    }

    /**
     * A Camera type with a Video result yields that video's isMuted. Any other or null camera
     * result gives null, as do Text and Reshare.
     */
    private fun isMuted(compositionType: CreatorBriefCompositionType) = when (compositionType) {
        is CreatorBriefCompositionType.Camera -> (compositionType.cameraResult as? CameraResult.Video)?.isMuted
        is CreatorBriefCompositionType.Clip -> compositionType.muteClip
        is CreatorBriefCompositionType.Text -> null
        is CreatorBriefCompositionType.Reshare -> null
    }

    /**
     * Reshare never counts as empty. Camera and Clip are empty until their result or clip model is
     * set.
     */
    private fun isCompositionEmpty(
        compositionType: CreatorBriefCompositionType,
        compositionItems: LinkedHashSet<InteractiveItem>
    ) = when (compositionType) {
        is CreatorBriefCompositionType.Camera -> compositionType.cameraResult == null
        is CreatorBriefCompositionType.Clip -> compositionType.clipModel == null
        is CreatorBriefCompositionType.Text -> {
            // With the experiment on, a Text composition is empty until a background is chosen,
            // whatever its items. Otherwise it is empty only while the item set is empty.
            if (storiesEligibilityProvider.backgroundPickerExperimentEnabled()) {
                !compositionType.hasSelectedBackground
            } else {
                compositionItems.isEmpty()
            }
        }
        is CreatorBriefCompositionType.Reshare -> false
    }

    private fun observeActiveItem() {
        // A non-null interactive item hides the overlay, and a null item shows it again.
        directSubscribe(activeItemProvider.dataObserver()) {
            if (it.interactiveItem == null) {
                show()
            } else {
                hide()
            }
        }
    }

    private fun observeComposition() {
        val compositionTypeObserver = compositionTypeRepository.dataObserver()
        val compositionItemsObserver = compositionItemsRepository.dataObserver()

        // Rebuilds the whole State on every change to either source, so both flags always match
        // the latest type and items.
        val stateObserver = Flowable.combineLatest(
            compositionTypeObserver,
            compositionItemsObserver
        ) { compositionType, compositionItems ->
            State(
                compositionType = compositionType,
                isMuted = isMuted(compositionType),
                isCompositionEmpty = isCompositionEmpty(compositionType, compositionItems)
            )
        }

        directSubscribe(stateObserver) { pushState(it) }
    }

    private fun observeTextEditorEvents() {
        // Only the editor being shown or hidden affects the overlay. Submitted text and mention
        // stickers are ignored.
        directSubscribe(creatorBriefTextEditorEventDispatcher.dataObserver()) { editorEvent ->
            when (editorEvent) {
                is CreatorBriefTextEditorEvent.TextEditorShown -> hide()
                is CreatorBriefTextEditorEvent.TextEditorHidden -> show()
                is CreatorBriefTextEditorEvent.NewTextSubmitted -> {}
                is CreatorBriefTextEditorEvent.NewMentionsStickerSubmitted -> {}
            }
        }
    }

    private fun pushInitialState() {
        pushState(State())
    }

    /**
     * hide and show act only through the view factory and leave State untouched.
     */
    fun hide() {
        viewDelegateFactory.detach()
    }

    fun show() {
        viewDelegateFactory.inflate()
    }
}
