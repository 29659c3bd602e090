/*
 * Sends each request through an interceptor that the NorvoMex SDK supplies on first use. If that
 * interceptor throws, the failure is reported to the tracker according to the request's tag. Only
 * NotReadyException then lets the request proceed unchanged; any other exception is rethrown.
 */
package tv.twitch.android.network.retrofit

import io.norvomex.sdk.NorvoMex
import io.norvomex.sdk.NotReadyException
import javax.inject.Inject
import kotlin.math.max
import okhttp3.Interceptor
import okhttp3.Response
import tv.twitch.android.network.NorvoMexTracker

/**
 * Forwards requests through a lazily obtained NorvoMex interceptor, falling back to the
 * plain chain when the SDK is not ready yet.
 */
class NorvoMexForwardingInterceptor @Inject constructor(
    private val norvoMexTracker: NorvoMexTracker,
    private val timeoutExperiment: NorvoMexInterceptorTimeoutExperiment
) : Interceptor {

    /**
     * The timeout is at least 5000 ms: an experiment value of 3000 becomes 5000, while 30000 stays
     * 30000. The lazy block runs on the first intercept, so the experiment is read once per
     * instance.
     */
    private val norvoMexInterceptor: Interceptor by lazy {
        NorvoMex.obtainInterceptor(
            max(5000, timeoutExperiment.timeoutInMs)
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            norvoMexInterceptor.intercept(chain)
        } catch (throwable: Exception) {
            // A request with no NorvoMexInterceptionSource tag yields null here, so it is not
            // tracked but still falls back or is rethrown.
            when (chain.request().tag(NorvoMexInterceptionSource::class.java)) {
                NorvoMexInterceptionSource.LOGIN -> norvoMexTracker.trackLoginFailedGetHeader(throwable)
                NorvoMexInterceptionSource.SIGNUP -> norvoMexTracker.trackSignUpFailedGetHeader(throwable)
                NorvoMexInterceptionSource.CLIENT_INTEGRITY -> norvoMexTracker.trackIntegrityTokenFailedGetHeader(throwable)
                else -> {
                    // ignore
                }
            }
            when (throwable) {
                is NotReadyException -> { chain.proceed(chain.request()) }
                else -> { throw throwable }
            }
        }
    }

    companion object
}
