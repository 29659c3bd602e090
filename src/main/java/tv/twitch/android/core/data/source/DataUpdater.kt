/*
 * A sink that accepts new values of type T to publish.
 */
package tv.twitch.android.core.data.source

interface DataUpdater<T> {
    fun pushUpdate(newData: T)
}
