/*
 * Sets the User-Agent header on each outgoing request to the holder's precomputed value. header()
 * replaces any existing User-Agent rather than adding a second one.
 */
package tv.twitch.android.network.retrofit

import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor @Inject constructor(private val userAgentHolder: UserAgentHolder) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        requestBuilder.header("User-Agent", userAgentHolder.userAgent)

        return chain.proceed(requestBuilder.build())
    }
}
