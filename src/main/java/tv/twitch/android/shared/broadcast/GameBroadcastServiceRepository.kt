package tv.twitch.android.shared.broadcast

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.app.broadcast.GameBroadcastServiceState
import tv.twitch.android.app.broadcast.GameBroadcastServiceStatusProvider
import tv.twitch.android.core.mvp.presenter.StateObserver

/**
 * Holds whether the game broadcast service runs: the service's presenter pushes its state, and
 * screens outside the service observe it.
 */
@Singleton
class GameBroadcastServiceRepository @Inject constructor() : GameBroadcastServiceStatusProvider {

    private val serviceStateObserver = StateObserver<GameBroadcastServiceState>(GameBroadcastServiceState.NotRunning)

    fun pushState(state: GameBroadcastServiceState) {
        serviceStateObserver.pushState(state)
    }

    override fun observeStatus(): Flowable<GameBroadcastServiceState> = serviceStateObserver.stateObserver()
}
