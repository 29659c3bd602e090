/*
 * Runs the creator content screen: a stories shelf and a clips sublist, each driven by its own
 * sub-presenter, plus buttons that lead to all stories and all clips. show inflates the view
 * through the factory, and attach then hands the delegate's two containers to the sub-presenters
 * and starts watching the clips list so the all-clips button follows whether any clips exist.
 * Button taps come back as view events and go to the router, while hide hides the clips
 * sub-presenter and detaches the view.
 */
package tv.twitch.android.feature.creator.content.content

import javax.inject.Inject
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsPresenter
import tv.twitch.android.feature.creator.content.clips.CreatorContentRouter
import tv.twitch.android.feature.creator.stories.content.shelf.CreatorStoriesContentShelfPresenter
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.creator.callout.CreatorCalloutTracker

class CreatorContentPresenter
@Inject constructor(
    private val router: CreatorContentRouter,
    private val storiesShelfPresenter: CreatorStoriesContentShelfPresenter,
    private val clipsPresenter: CreatorContentClipsPresenter,
    private val viewFactory: CreatorContentViewDelegateFactory,
    private val calloutTracker: CreatorCalloutTracker,
    private val clipsListRepository: StateObserverRepository<List<ClipModel>>
) : RxPresenter<CreatorContentPresenter.State, CreatorContentViewDelegate>() {

    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        registerSubPresentersForLifecycleEvents(storiesShelfPresenter, clipsPresenter)
        directSubscribe(viewEventObserver()) { handleViewEvent(it) }
    }

    private fun attachBriefsShelf(delegate: CreatorContentViewDelegate) {
        with(storiesShelfPresenter) {
            setViewDelegateContainer(delegate.briefsShelfContainer)
            show()
        }
    }

    private fun attachClipsSublist(delegate: CreatorContentViewDelegate) {
        clipsPresenter.setViewDelegateContainer(delegate.clipsSublistContainer)
        clipsPresenter.show()
    }

    private fun handleAllClipsClicked() {
        router.goToAllClips()
    }

    private fun handleAllStoriesClicked() {
        // The same "all_stories" id is used for the impression logged in show, so the tap is
        // recorded against that callout before navigating.
        calloutTracker.trackCalloutCta("all_stories", "all_stories")
        router.goToAllStories()
    }

    private fun handleViewEvent(viewEvent: CreatorContentViewDelegate.ViewEvent) {
        when (viewEvent) {
            CreatorContentViewDelegate.ViewEvent.AllStoriesClicked -> handleAllStoriesClicked()
            CreatorContentViewDelegate.ViewEvent.AllClipsClicked -> handleAllClipsClicked()
        }
    }

    // The all clips button is only shown while there are clips
    private fun observeAllClipsButtonVisibility() {
        // Each emitted list becomes a new State: an empty list gives State(false), which the
        // delegate renders as GONE, and a list of three clips gives State(true), rendered as
        // VISIBLE.
        directSubscribe(clipsListRepository.dataObserver()) { pushState(State(it.isNotEmpty())) }
    }

    fun hide() {
        clipsPresenter.hide()
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
        calloutTracker.trackCalloutImpression("all_stories")
    }

    override fun attach(viewDelegate: CreatorContentViewDelegate) {
        // The base attach runs first; then the sub-presenters get their containers, which are
        // fields of this delegate and so exist only once it has been created.
        super.attach(viewDelegate)
        attachClipsSublist(viewDelegate)
        attachBriefsShelf(viewDelegate)
        observeAllClipsButtonVisibility()
    }

    companion object;

    // Holds only the all-clips button visibility, since the rest of the screen is drawn by the
    // sub-presenters.
    data class State(val allClipsButtonVisibility: Boolean) : PresenterState, ViewDelegateState
}
