/*
 * Keeps a three-button menu of composition types in step with a shared repository holding the
 * current brief composition type. A click in the view becomes a ViewEvent, which is turned into a
 * new composition type, tracked, and then pushed into the repository. The repository's observer
 * maps each emitted type back to a menu State, which is rendered. A click never sets the State
 * directly, so the selection changes only when the repository emits. show and hide inflate or
 * detach the view through the factory.
 */
package tv.twitch.android.shared.creator.briefs.type.menu

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground

class BriefsTypeMenuPresenter @Inject constructor(
    private val viewFactory: BriefsTypeMenuViewDelegateFactory,
    private val tracker: BriefsTypeMenuTracker,
    private val compositionTypeRepository: StateObserverRepository<CreatorBriefCompositionType>,
    @Named("defaultBackground") private val defaultBackground: StoriesBackground
) : RxPresenter<BriefsTypeMenuPresenter.State, BriefsTypeMenuViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState {
        /**
         * Each State matches exactly one button in the view, so render can mark one as selected.
         */
        object Camera : State()
        object Clip : State()
        object Text : State()
    }

    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        observeViewEvents()
        observeCompositionType()
    }

    private fun observeCompositionType() {
        // Reshare pushes no State, so the last rendered selection stays in place while the type is
        // a reshare.
        compositionTypeRepository.dataObserver().directSubscribe { compositionType ->
            when (compositionType) {
                is CreatorBriefCompositionType.Camera -> pushState(State.Camera)
                is CreatorBriefCompositionType.Clip -> pushState(State.Clip)
                is CreatorBriefCompositionType.Text -> pushState(State.Text)
                is CreatorBriefCompositionType.Reshare -> {
                    // Reshares have no menu state.
                }
            }
        }
    }

    private fun observeViewEvents() {
        viewEventObserver().directSubscribe { event ->
            when (event) {
                // Each event maps to one handler, and each handler builds a fresh composition
                // type.
                BriefsTypeMenuViewDelegate.ViewEvent.ComposeCameraClicked -> onComposeCameraClicked()
                BriefsTypeMenuViewDelegate.ViewEvent.ComposeClipClicked -> onComposeClipClicked()
                BriefsTypeMenuViewDelegate.ViewEvent.ComposeTextClicked -> onComposeTextClicked()
            }
        }
    }

    private fun onComposeCameraClicked() {
        // A new Camera value with a null field is built on each click, rather than the current one
        // being reused, so clicking the selected button again still pushes a new value.
        val nextCompositionType = CreatorBriefCompositionType.Camera(null)
        // Tracking runs before the update, so the interaction is logged even if the repository
        // emits nothing new.
        tracker.trackCompositionTypeChange(nextCompositionType)
        compositionTypeRepository.pushUpdate(nextCompositionType)
    }

    private fun onComposeClipClicked() {
        // Both Clip fields start as null, in the same way as Camera.
        val nextCompositionType = CreatorBriefCompositionType.Clip(null, null)
        tracker.trackCompositionTypeChange(nextCompositionType)
        compositionTypeRepository.pushUpdate(nextCompositionType)
    }

    private fun onComposeTextClicked() {
        // Text starts with the injected default background and a false flag, not with whatever
        // background was used before.
        val nextCompositionType = CreatorBriefCompositionType.Text(defaultBackground, false)
        tracker.trackCompositionTypeChange(nextCompositionType)
        compositionTypeRepository.pushUpdate(nextCompositionType)
    }

    fun show() {
        // Inflation goes through the factory, which the init block registered.
        viewFactory.inflate()
    }

    fun hide() {
        viewFactory.detach()
    }
}
