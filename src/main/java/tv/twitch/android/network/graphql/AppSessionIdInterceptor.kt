package tv.twitch.android.network.graphql

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import tv.twitch.android.network.AppSessionIdProvider

/**
 * Tags every request with the current app session id, read per request so a new session is
 * picked up at once.
 */
class AppSessionIdInterceptor @Inject constructor(
    private val appSessionIdProvider: AppSessionIdProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(APP_SESSION_ID_HEADER, appSessionIdProvider.appSessionId)
                .build()
        )

    companion object {
        const val APP_SESSION_ID_HEADER = "Client-Session-Id"
    }
}
