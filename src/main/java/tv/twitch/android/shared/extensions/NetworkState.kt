/*
 * Models a loading lifecycle as initial, empty, loading, data ready or failed with an error.
 */
package tv.twitch.android.shared.extensions

sealed class NetworkState<out T> {
    class Init<T> : NetworkState<T>()
    class Empty<T> : NetworkState<T>()
    data class DataReady<out T>(val data: T) : NetworkState<T>()
    class Loading<T> : NetworkState<T>()
    data class Error<T>(val error: Throwable) : NetworkState<T>()
}
