package tv.twitch.android.broadcast.gamebroadcast.observables

import io.reactivex.Flowable

/**
 * Read side of the game broadcast state, split from the write side so holders can only observe.
 */
interface GameBroadcastStateConsumer {
    fun stateObserver(): Flowable<GameBroadcastState>
}
