/*
 * Either a nullable body with its request URL, or an ErrorResponse.
 */
package tv.twitch.android.network.retrofit

sealed class TwitchResponse<T> {
    data class Success<T>(val responseObject: T?, val requestUrl: String) : TwitchResponse<T>()
    data class Failure<T>(val errorResponse: ErrorResponse) : TwitchResponse<T>()
}
