package tv.twitch.android.shared.player.playback

import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.player.models.PlayerPresenterState

/**
 * A state repository which holds the current state for all theatre player presenters that has an
 * activity scope.
 *
 * Using a state repository here will maintain the latest update from the theatre presenters and the
 * observer will receive the last updated state event.
 */
@ActivityScoped
class ActivityScopedTheatrePlayerStateRepository @Inject constructor() :
    StateObserverRepository<PlayerPresenterState>(PlayerPresenterState.Unloaded)
