/*
 * Adds the build config's trusted session token as a header, but only when the token is non-empty
 * and the whole encoded path matches the regex. Every other request passes through unchanged.
 */
package tv.twitch.android.network.retrofit

import kotlin.text.Regex
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import tv.twitch.android.core.buildconfig.IBuildConfig

/**
 * Adds the trusted session token as a header to requests whose encoded path matches.
 */
class TwitchTrustedSessionInterceptor(private val buildConfig: IBuildConfig, private val pathStringMatcher: Regex) : Interceptor {
    companion object {
        private const val HEADER_NAME = "Trusted-Twitch-Session"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val token = buildConfig.trustedTwitchSessionToken

        // Regex.matches needs the entire path to match, so a pattern for /gql rejects /gql/extra.
        // addHeader adds a value and keeps any existing header with this name.
        if (token.isNotEmpty() && pathStringMatcher.matches(request.url.encodedPath)) {
            val newRequest =
                request.newBuilder()
                    .addHeader(HEADER_NAME, token)
                    .build()

            return chain.proceed(newRequest)
        }
        return chain.proceed(request)
    }
}
