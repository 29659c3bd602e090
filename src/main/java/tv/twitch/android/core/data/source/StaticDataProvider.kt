/*
 * A provider backed by a fixed stream: either Flowable.just of one value, or a caller-supplied
 * Flowable returned unchanged on every call.
 */
package tv.twitch.android.core.data.source

import io.reactivex.Flowable

class StaticDataProvider<T: Any> : DataProvider<T> {
    private val streamDelegate: Flowable<T>

    constructor(staticValue: T) {
        streamDelegate = Flowable.just(staticValue)
    }

    constructor(streamDelegate: Flowable<T>) {
        this.streamDelegate = streamDelegate
    }

    override fun dataObserver(): Flowable<T> = streamDelegate

}
