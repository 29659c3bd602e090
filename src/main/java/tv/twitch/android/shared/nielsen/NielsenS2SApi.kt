/*
 * Reports streaming session events as GET requests with query parameters. The service interface is
 * created once from the injected Retrofit instance. ping maps the fields of a NielsenS2SPing onto
 * query parameters and enqueues the call, so it returns before the request finishes, and the
 * outcome is ignored.
 */
package tv.twitch.android.shared.nielsen

import javax.inject.Inject
import javax.inject.Named
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import tv.twitch.android.network.retrofit.NoOpCallback

/**
 * Nielsen Server-to-Server (S2S) Api.
 */
class NielsenS2SApi @Inject constructor(@Named("krakenRetrofit") retrofit: Retrofit) {

    data class NielsenS2SPing(
        val sessionId: String,
        val streamId: String,
        val pingType: PingType,
        val timestamp: Long,
        val adIdentifier: String?,
        val product: String
    )

    /**
     * value is the integer sent as the pingtype parameter: StartSession sends 1 and EndSession
     * sends 3.
     */
    enum class PingType(val value: Int) {
        StartSession(1),
        EndSession(3)
    }

    private interface NielsenS2SService {
        /**
         * Because the URL in the annotation is absolute, Retrofit ignores its base URL here. A
         * null devid leaves that parameter out of the request.
         */
        @GET("https://secure-sts-prod.imrworldwide.com/cgi-bin/gn?apid=YOUR_NIELSEN_APP_ID&prd=audit")
        fun firePing(
            @Query("sessionid") session: String,
            @Query("streamid") streamId: String,
            @Query("pingtype") pingType: Int,
            @Query("createtm") createTimeInSecSinceEpoch: Long,
            @Query("devid") deviceId: String?,
            @Query("uoo") userOptOutOfTracking: Int,
            @Query("product") product: String
        ): Call<Void>
    }

    private val service: NielsenS2SService = retrofit.create(NielsenS2SService::class.java)

    /*
     * Fires the ping; the response is ignored.
     */
    fun ping(ping: NielsenS2SPing, isUserOptedOut: Boolean) {
        // The opt-out flag is encoded as 1 for opted out and 0 otherwise, and the timestamp is
        // passed through unchanged as createtm.
        service.firePing(
            ping.sessionId,
            ping.streamId,
            ping.pingType.value,
            ping.timestamp,
            ping.adIdentifier,
            if (isUserOptedOut) 1 else 0,
            ping.product
        ).enqueue(NoOpCallback())
    }
}
