/*
 * An updater that ignores every value pushed to it.
 */
package tv.twitch.android.core.data.source

class EmptyDataUpdater<T : Any> : DataUpdater<T> {
    override fun pushUpdate(newData: T) {}
}
