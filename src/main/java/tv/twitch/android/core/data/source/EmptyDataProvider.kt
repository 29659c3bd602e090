/*
 * A provider whose stream completes at once without emitting anything.
 */
package tv.twitch.android.core.data.source

import io.reactivex.Flowable

class EmptyDataProvider<T> : DataProvider<T> {
    override fun dataObserver(): Flowable<T> = Flowable.empty()
}
