/*
 * Directs a video debug list presenter to place its view inside the theatre view's debug stats
 * container.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.feature.theatre.debug.VideoDebugListPresenter

internal object VideoDebugStatsBinder : Function2<VideoDebugListPresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    override fun invoke(presenter: VideoDebugListPresenter, view: TheatreViewCoordinatorViewDelegate) {
        // Being an object, this binder holds no state between calls.
        presenter.setViewDelegateContainer(view.debugStatsContainer)
    }
}
