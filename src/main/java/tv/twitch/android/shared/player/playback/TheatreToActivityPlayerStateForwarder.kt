package tv.twitch.android.shared.player.playback

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.player.models.PlayerPresenterState

/**
 * Forwards the combined theatre player state to the activity-scoped state updater,
 * resetting it to unloaded when the stream terminates.
 */
class TheatreToActivityPlayerStateForwarder @Inject constructor(
    activityScopedTheatrePlayerStateUpdater: DataUpdater<PlayerPresenterState>,
    compositeTheatrePlayerPresenterStateProvider: CompositeTheatrePlayerPresenterStateProvider
) : BasePresenter() {

    /**
     * The subscription starts at construction, so the activity-scoped repository mirrors theatre
     * state from the moment this presenter exists.
     */
    init {
        // doFinally also runs on disposal, so tearing down this presenter resets observers to
        // Unloaded instead of leaving a stale Playing or Paused state.
        compositeTheatrePlayerPresenterStateProvider
            .dataObserver()
            .doFinally { activityScopedTheatrePlayerStateUpdater.pushUpdate(PlayerPresenterState.Unloaded) }
            .directSubscribe {
                activityScopedTheatrePlayerStateUpdater.pushUpdate(it)
            }
    }
}
