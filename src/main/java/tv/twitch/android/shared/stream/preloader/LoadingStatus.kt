/*
 * Load state of a resource: not started, loading with an optional id, loaded with a value, or
 * empty.
 */
package tv.twitch.android.shared.stream.preloader

sealed class LoadingStatus<out T> {
    data class Loading(val resourceId: String? = null) : LoadingStatus<Nothing>()
    class Loaded<T>(val resource: T) : LoadingStatus<T>()
    object NotStarted : LoadingStatus<Nothing>()
    object Empty : LoadingStatus<Nothing>()
}
