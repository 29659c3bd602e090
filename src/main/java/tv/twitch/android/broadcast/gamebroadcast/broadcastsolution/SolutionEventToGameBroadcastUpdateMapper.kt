package tv.twitch.android.broadcast.gamebroadcast.broadcastsolution

import com.amazonaws.ivs.broadcast.TransmissionStats
import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastUpdate
import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError

/**
 * Turns broadcasting solution events into updates of the game broadcast state; events that
 * change no state (stream id, starting stream) map to nothing.
 */
class SolutionEventToGameBroadcastUpdateMapper @Inject constructor() {

    /**
     * Set while the network health is low, so a recovered health reports StreamStabilized once
     * instead of on every good reading.
     */
    private var isConnectionUnstable = false

    fun maybeMapEventToGameBroadcastUpdate(event: BroadcastSolutionEvent): Maybe<GameBroadcastUpdate> {
        val update = when (event) {
            BroadcastSolutionEvent.InitializationStarted -> GameBroadcastUpdate.GameBroadcastInitializationStarted
            BroadcastSolutionEvent.ReadyToStream -> GameBroadcastUpdate.GameBroadcastResourcesInitialized
            BroadcastSolutionEvent.StreamStarted -> {
                isConnectionUnstable = false
                GameBroadcastUpdate.GameBroadcastStreamStarted
            }
            is BroadcastSolutionEvent.StartFailed -> GameBroadcastUpdate.GameBroadcastStartFailed(event.error)
            is BroadcastSolutionEvent.StreamEnded -> GameBroadcastUpdate.GameBroadcastStreamEnded
            is BroadcastSolutionEvent.FatalError -> GameBroadcastUpdate.FatalErrorReceived(event.error)
            is BroadcastSolutionEvent.NetworkHealthEventReceived -> mapNetworkHealth(event.health)
            is BroadcastSolutionEvent.StartingStream,
            is BroadcastSolutionEvent.StreamIdReceived -> null
        }
        return if (update != null) Maybe.just(update) else Maybe.empty()
    }

    private fun mapNetworkHealth(health: Int): GameBroadcastUpdate? {
        // The health is the ordinal of the SDK's grade, from EXCELLENT down to BAD.
        return if (health >= TransmissionStats.NetworkHealth.LOW.ordinal) {
            isConnectionUnstable = true
            GameBroadcastUpdate.BandwidthWarningReceived(
                BroadcastSolutionError(
                    "LOW_NETWORK_HEALTH",
                    TransmissionStats.NetworkHealth.values()[health].name,
                    null,
                    null,
                    health
                )
            )
        } else if (isConnectionUnstable) {
            isConnectionUnstable = false
            GameBroadcastUpdate.StreamStabilized
        } else {
            null
        }
    }
}
