/*
 * Drives the menu overlay drawn over a brief player. It places the playback-controls and share
 * sub-presenters into containers exposed by its view, and turns the view's close and more-options
 * clicks into actions. Closing publishes an animated hide event to the theatre dispatcher. More
 * options logs the current brief's id and opens the options menu. Share visibility is re-read from
 * the experiment flag on each brief emission and reaches the view through State, while hide tears
 * down the three sub-presenters before detaching the view.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.menu

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.briefs.player.options.menu.CreatorBriefsPlayerOptionsMenuPresenter
import tv.twitch.android.shared.creator.briefs.player.options.menu.CreatorBriefsPlayerOptionsMenuTracker
import tv.twitch.android.shared.creator.briefs.player.overlay.menu.playbackcontrols.CreatorBriefsPlayerOverlayPlaybackControlsMenuPresenter
import tv.twitch.android.shared.creator.briefs.player.overlay.menu.sharebutton.StoriesPlayerOverlayShareButtonPresenter
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreEventsDispatcher
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefsTheatreEvent

class CreatorBriefsPlayerOverlayMenuPresenter @Inject constructor(
    private val viewFactory: CreatorBriefsPlayerOverlayMenuViewDelegateFactory,
    private val optionsMenuPresenter: CreatorBriefsPlayerOptionsMenuPresenter<out PresenterState, out BaseViewDelegate>,
    private val playbackControlsMenu: CreatorBriefsPlayerOverlayPlaybackControlsMenuPresenter,
    private val sharePresenter: StoriesPlayerOverlayShareButtonPresenter,
    private val creatorBriefsTheatreEventsDispatcher: CreatorBriefsTheatreEventsDispatcher,
    private val tracker: CreatorBriefsPlayerOptionsMenuTracker,
    private val creatorBriefModelProvider: DataProvider<CreatorBrief>,
    private val experiment: StoriesExperiment,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
) : RxPresenter<CreatorBriefsPlayerOverlayMenuPresenter.State, CreatorBriefsPlayerOverlayMenuViewDelegate>() {

    /**
     * Registering the sub-presenters here lets their lifecycle events follow this presenter's, and
     * renderViewOnStateChange routes each pushState to the view's render.
     */
    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        registerSubPresentersForLifecycleEvents(optionsMenuPresenter, playbackControlsMenu, sharePresenter)
    }

    /**
     * Needs the container from an already attached view delegate, so it is only called from
     * attach; show follows so the sub-presenter has a place to draw.
     */
    private fun attachPlaybackControls(overlayMenuContainer: ViewDelegateContainer) {
        playbackControlsMenu.setViewDelegateContainer(overlayMenuContainer)
        playbackControlsMenu.show()
    }

    private fun attachShareButton(overlayMenuContainer: ViewDelegateContainer) {
        sharePresenter.setViewDelegateContainer(overlayMenuContainer)
        sharePresenter.show()
    }

    /**
     * Closing changes no state here; it only publishes HideTheatreAnimated for whoever listens on
     * the theatre dispatcher.
     */
    private fun handleCloseRequest() {
        creatorBriefsTheatreEventsDispatcher.pushUpdate(CreatorBriefsTheatreEvent.HideTheatreAnimated)
    }

    /**
     * The id is tracked before the options menu is shown, so each open request is logged once.
     */
    private fun handleMoreOptionsRequest(storyId: String) {
        tracker.trackMoreOptionsRequested(storyId)
        optionsMenuPresenter.show()
    }

    /**
     * The emitted brief is only a trigger and its fields are ignored. Until the provider first
     * emits, no State is pushed, so the share container keeps its layout default.
     */
    private fun maybeShowPlaybackAndShare() {
        directSubscribe(creatorBriefModelProvider.dataObserver(), DisposeOn.VIEW_DETACHED) {
            pushState(
                State(
                    isShareButtonVisible = experiment.storiesReshareEnabled()
                )
            )
        }
    }

    private fun observeCloseClicked() {
        val closeClicked = viewEventObserver()
            .ofType(CreatorBriefsPlayerOverlayMenuViewDelegate.ViewEvent.CloseButtonClicked::class.java)

        directSubscribe(closeClicked, DisposeOn.VIEW_DETACHED) { handleCloseRequest() }
    }

    /**
     * withLatestFrom drops clicks that arrive before the provider has emitted any brief. After
     * that, each click carries the most recent brief, whose id is passed on.
     */
    private fun observeMoreOptionsClicked() {
        val moreOptionsClicked = viewEventObserver()
            .ofType(CreatorBriefsPlayerOverlayMenuViewDelegate.ViewEvent.MoreOptionsButtonClicked::class.java)
            .withLatestFrom(
                creatorBriefModelProvider.dataObserver()
            ) { _, storyModel -> storyModel }

        directSubscribe(moreOptionsClicked, DisposeOn.VIEW_DETACHED) {
            handleMoreOptionsRequest(it.id)
        }
    }

    /**
     * Sub-presenters are hidden first, then the factory detaches the overlay view itself.
     */
    fun hide() {
        optionsMenuPresenter.hide()
        playbackControlsMenu.hide()
        sharePresenter.hide()
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }

    /**
     * super.attach runs before anything else here. The containers come from the new delegate, and
     * each subscription is bound to VIEW_DETACHED, so a later attach starts fresh subscriptions.
     */
    override fun attach(viewDelegate: CreatorBriefsPlayerOverlayMenuViewDelegate) {
        super.attach(viewDelegate)
        attachPlaybackControls(viewDelegate.playbackControlsContainer)
        attachShareButton(viewDelegate.shareContainer)
        maybeShowPlaybackAndShare()
        observeMoreOptionsClicked()
        observeCloseClicked()
    }

    data class State(
        val isShareButtonVisible: Boolean,
    ) : PresenterState, ViewDelegateState
}
