/*
 * A source of values of type T, exposed as a Flowable stream.
 */
package tv.twitch.android.core.data.source

import io.reactivex.Flowable

interface DataProvider<T> {
    fun dataObserver(): Flowable<T>
}
