/*
 * Shows a share button on the stories player overlay and opens a share menu for the current story
 * when it is tapped. The presenter registers its view factory, so show() inflates the button view
 * and hide() detaches it. On attach, each click is paired with the latest story from the data
 * provider. A click pauses theatre playback, opens the share menu for that story, and passes a
 * callback that resumes playback.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.menu.sharebutton

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.theatre.data.PlaybackStateRepository
import tv.twitch.android.shared.share.downloadable.menu.ShareDownloadableButtonRouter

class StoriesPlayerOverlayShareButtonPresenter @Inject constructor(
    private val viewFactory: StoriesPlayerOverlayShareButtonViewDelegateFactory,
    private val shareMenuRouter: ShareDownloadableButtonRouter,
    private val storyProvider: DataProvider<CreatorBrief>,
    private val theatrePlaybackStateRepository: PlaybackStateRepository,
) : RxPresenter<PresenterState, StoriesPlayerOverlayShareButtonViewDelegate>() {

    init {
        registerWithContainer(viewFactory)
    }

    fun hide() {
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: StoriesPlayerOverlayShareButtonViewDelegate) {
        super.attach(viewDelegate)

        val viewEvents = viewEventObserver()
        val stories = storyProvider.dataObserver()
        // withLatestFrom drops clicks that arrive before the provider has emitted any story, so no
        // menu opens until a story is known.
        val storiesEvents = viewEvents.withLatestFrom(stories) { event, story -> event to story }
        // Disposed when the view detaches, so a later attach subscribes afresh instead of stacking
        // handlers.
        directSubscribe(storiesEvents, DisposeOn.VIEW_DETACHED) { (viewEvent, story) ->
            when (viewEvent) {
                StoriesPlayerOverlayShareButtonViewDelegate.Event.ShareClicked -> {
                    theatrePlaybackStateRepository.maybePausePlayback()
                    // Playback is resumed only when the router invokes this trailing lambda, so it
                    // stays paused until then.
                    shareMenuRouter.showStoryShareMenu(story) {
                        theatrePlaybackStateRepository.maybeResumePlayback()
                    }
                }
            }
        }
    }
}
