/*
 * Turns pushed events into a hot stream: each event reaches only the subscribers present at that
 * moment. By default, a slow consumer keeps just the newest undelivered event.
 */
package tv.twitch.android.core.mvp.viewdelegate

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class EventDispatcher<E : Any>(private val backpressureStrategy: BackpressureStrategy) : IEventDispatcher<E> {
    @Inject constructor() : this(BackpressureStrategy.LATEST)

    private val eventSubject: PublishSubject<E> = PublishSubject.create()

    override fun eventObserver(): Flowable<E> {
        return eventSubject.toFlowable(backpressureStrategy)
    }

    override fun pushEvent(event: E) {
        eventSubject.onNext(event)
    }
}
