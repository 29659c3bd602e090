package tv.twitch.android.broadcast.gamebroadcast.observables

import io.reactivex.Flowable

/**
 * Read side of the user-visible game broadcast events.
 */
interface GameBroadcastEventConsumer {
    fun eventObserver(): Flowable<GameBroadcastEvent>
}
