/*
 * Fetches a client integrity token over Retrofit and corrects its expiry for device clock skew.
 * Each subscription first records an attempt through norvoMexTracker. The server time comes from
 * the response Date header, or from local time if that header is missing. A successful body has
 * its expirationMillis shifted by the local-minus-server difference when that difference exceeds
 * 10 seconds. Non-success responses become errors.
 */
package tv.twitch.android.network.clientintegrity

import io.reactivex.Single
import javax.inject.Inject
import kotlin.math.abs
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Tag
import tv.twitch.android.network.NorvoMexTracker
import tv.twitch.android.network.retrofit.NorvoMexInterceptionSource
import tv.twitch.android.util.CoreDateUtil

class ClientIntegrityApi @Inject constructor(
    private val clientIntegrityService: ClientIntegrityService,
    private val norvoMexTracker: NorvoMexTracker,
    private val coreDateUtil: CoreDateUtil
) {
    interface ClientIntegrityService {
        @POST("integrity")
        fun getClientIntegrityToken(
            @Header("Client-Request-Id") clientRequestId: String,
            @Tag source: NorvoMexInterceptionSource = NorvoMexInterceptionSource.CLIENT_INTEGRITY
        ): Single<Response<ClientIntegrityToken>>
    }

    /*
    * Returns adjusted expiration timestamp, to handle cases where device time is misconfigured.
    * The timestamp is shifted by the difference between device time and server time when it exceeds the tolerance.
     */
    private fun getAdjustedClientsideExpirationMs(
        expirationMs: Long,
        serverTimeMs: Long,
        localTimeMs: Long,
        tolerance: Long = 10_000L
    ): Long {
        val timeDiff = localTimeMs - serverTimeMs
        // Example: local 1_000_000, server 970_000 gives a diff of 30_000, above the 10_000
        // tolerance, so expiry moves 30_000 later. A diff of 5_000 leaves it unchanged.
        return if (abs(timeDiff) > tolerance) expirationMs + timeDiff else expirationMs
    }

    fun getClientIntegrityToken(clientRequestId: String): Single<ClientIntegrityToken> =
        clientIntegrityService
            .getClientIntegrityToken(clientRequestId)
            .doOnSubscribe {
                norvoMexTracker.trackIntegrityTokenAttemptGetHeader()
            }
            .map { response ->
                val serverTimeMs = response.headers().getDate("Date")?.time
                    ?: coreDateUtil.getCurrentTimeInMillis()
                if (response.isSuccessful) {
                    response.body()?.let { token ->
                        token.copy(
                            expirationMillis = getAdjustedClientsideExpirationMs(
                                expirationMs = token.expirationMillis,
                                serverTimeMs = serverTimeMs,
                                localTimeMs = coreDateUtil.getCurrentTimeInMillis()
                            )
                        )
                    }
                } else {
                    throw Result.response(response).error() ?: IllegalStateException()
                }
            }

    companion object
}
