package tv.twitch.android.shared.theatre.data.pub

import io.reactivex.Flowable
import tv.twitch.android.models.player.PlayerMode

/**
 * Offers both a snapshot of the mode and a stream of later changes.
 */
interface PlayerModeProvider {
    /**
     * The currently active player mode
     */
    val activePlayerMode: PlayerMode
    /**
     * An Observer that emits PlayerMode updates
     */
    fun playerModeObserver(): Flowable<PlayerMode>
}
