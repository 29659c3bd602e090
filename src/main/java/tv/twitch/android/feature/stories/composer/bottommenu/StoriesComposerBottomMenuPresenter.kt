/*
 * Chooses which of two child menus, the publish menu or the type menu, fills the composer's bottom
 * bar. On attach it gives each child its container. It then subscribes to the aggregate brief
 * state and to video recording events, and both subscriptions are disposed when the view detaches.
 * Each state emission, and each finalized recording, shows one menu and hides the other. A
 * recording start hides both. show() and hide() inflate or detach the view through the factory,
 * and hide() hides both menus first.
 */
package tv.twitch.android.feature.stories.composer.bottommenu

import androidx.camera.video.VideoRecordEvent
import javax.inject.Inject
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefAggregateStateRepository
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.briefs.publish.menu.CreatorBriefsPublishMenuPresenter
import tv.twitch.android.shared.creator.briefs.type.menu.BriefsTypeMenuPresenter

class StoriesComposerBottomMenuPresenter @Inject constructor(
    private val storiesPublishMenuPresenter: CreatorBriefsPublishMenuPresenter,
    private val storiesTypeMenuPresenter: BriefsTypeMenuPresenter,
    private val aggregateStateRepository: CreatorBriefAggregateStateRepository,
    private val viewDelegateFactory: StoriesComposerBottomMenuViewDelegateFactory,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val videoRecordEventDispatcher: SharedEventDispatcher<VideoRecordEvent>
) : RxPresenter<PresenterState, StoriesComposerBottomMenuViewDelegate>() {

    init {
        registerWithContainer(viewDelegateFactory)
        // Both child menu presenters are registered so they receive this presenter's lifecycle
        // events.
        registerSubPresentersForLifecycleEvents(storiesPublishMenuPresenter, storiesTypeMenuPresenter)
    }

    fun hide() {
        hideAllMenus()
        viewDelegateFactory.detach()
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: StoriesComposerBottomMenuViewDelegate) {
        super.attach(viewDelegate)
        // The containers are set before subscribing, since any state emission leads to show() on
        // one of the child menus.
        storiesPublishMenuPresenter.setViewDelegateContainer(viewDelegate.publishMenuContainer)
        storiesTypeMenuPresenter.setViewDelegateContainer(viewDelegate.typeMenuContainer)
        observeVideoRecordingEvents()
        observeAndToggleBottomMenus()
    }

    private fun hideAllMenus() {
        storiesPublishMenuPresenter.hide()
        storiesTypeMenuPresenter.hide()
    }

    /**
     * withLatestFrom pairs each recording event with the most recent aggregate state. It emits
     * nothing until the repository has emitted once, so any recording event that arrives before
     * the first state is dropped.
     */
    private fun observeVideoRecordingEvents() {
        // when recording video, menus are hidden and only toggled when user
        // stops recording
        directSubscribe(
            videoRecordEventDispatcher.dataObserver().withLatestFrom(
                aggregateStateRepository.dataObserver()
            ) { event, state -> event to state },
            DisposeOn.VIEW_DETACHED
        ) { (event, state) ->
            when (event) {
                is VideoRecordEvent.Start -> hideAllMenus()
                is VideoRecordEvent.Finalize -> toggleMenu(state)
                else -> {}
            }
        }
    }

    /**
     * This also fires while a recording is in progress, so a state change during recording can
     * show a menu again after a Start has hidden both.
     */
    private fun observeAndToggleBottomMenus() {
        // toggle the menus whenever the aggregate state changes
        directSubscribe(
            aggregateStateRepository.dataObserver(),
            DisposeOn.VIEW_DETACHED
        ) { aggregateBriefState ->
            toggleMenu(aggregateBriefState)
        }
    }

    /**
     * With the background picker experiment on, the type menu shows until a base layer is
     * selected, whatever else the composition holds. With it off, the type menu shows only while
     * the whole state is empty, and any non-empty state switches to the publish menu.
     */
    private fun shouldShowTypeMenu(aggregateBriefState: CreatorBriefAggregateStateRepository.AggregateBriefState): Boolean {
        return if (storiesEligibilityProvider.backgroundPickerExperimentEnabled()) {
            // type menu should be shown if there is no base layer selected
            !aggregateBriefState.compositionType.hasBaseLayerSelected()
        } else {
            aggregateBriefState.isEmpty()
        }
    }

    private fun toggleMenu(aggregateBriefState: CreatorBriefAggregateStateRepository.AggregateBriefState) {
        if (shouldShowTypeMenu(aggregateBriefState)) {
            toggleTypeMenu()
        } else {
            togglePublishMenu()
        }
    }

    /**
     * Each toggle hides the other menu before showing its own.
     */
    private fun togglePublishMenu() {
        storiesTypeMenuPresenter.hide()
        storiesPublishMenuPresenter.show()
    }

    private fun toggleTypeMenu() {
        storiesPublishMenuPresenter.hide()
        storiesTypeMenuPresenter.show()
    }
}
