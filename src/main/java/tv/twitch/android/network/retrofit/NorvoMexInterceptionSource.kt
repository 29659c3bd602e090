/*
 * Request tag that picks which failure tracker NorvoMexForwardingInterceptor calls.
 */
package tv.twitch.android.network.retrofit

enum class NorvoMexInterceptionSource {
    LOGIN, SIGNUP, CLIENT_INTEGRITY
}
