/*
 * Delays each request on the thread running it by the shared settings' duration, read afresh for
 * every request, then passes the request on unchanged.
 */
package tv.twitch.android.core.latency.injection

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Holds each request back by the injected latency while latency injection is enabled.
 */
class LatencyInterceptor(private val settingsRepository: LatencyInjectionSettingsRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val settings = settingsRepository.settings
        // Both checks must hold: disabled settings or a zero duration add no delay.
        if (settings.isEnabled && settings.durationInMillis > 0) {
            Thread.sleep(settings.durationInMillis)
        }
        return chain.proceed(chain.request())
    }

    companion object {
        private val sharedInstance by lazy { LatencyInterceptor(LatencyInjectionSettingsRepository.instance) }

        @JvmStatic
        fun getInstance(): LatencyInterceptor = sharedInstance
    }
}
