package tv.twitch.android.core.mvp.viewdelegate

import io.reactivex.Flowable

/**
 * Pushes events to, and exposes the stream of, one kind of event.
 */
interface IEventDispatcher<E : Any> {
    fun eventObserver(): Flowable<E>

    fun pushEvent(event: E)
}
