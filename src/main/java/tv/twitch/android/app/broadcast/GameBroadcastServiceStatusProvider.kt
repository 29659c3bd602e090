/*
 * Exposes the game broadcast service's running state as an RxJava Flowable for observers to
 * subscribe to.
 */
package tv.twitch.android.app.broadcast

import io.reactivex.Flowable

interface GameBroadcastServiceStatusProvider {
    fun observeStatus(): Flowable<GameBroadcastServiceState>
}
