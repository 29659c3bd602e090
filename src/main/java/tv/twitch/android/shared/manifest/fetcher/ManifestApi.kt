/*
 * Fetches playback access tokens for live channels and VODs through GraphQL, then their HLS
 * playlists through a Retrofit service, and turns each HTTP outcome into a ManifestResponse. The
 * token calls map the GraphQL payload into an AccessTokenResponse and derive its expiry from the
 * token value. The manifest calls merge shared query parameters with stream- or VOD-specific ones.
 * Failures on the manifest path come back as Error values, never as a failed Single.
 */
package tv.twitch.android.shared.manifest.fetcher

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap
import tv.twitch.android.models.AccessTokenResponse
import tv.twitch.android.models.TokenForbiddenReason
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.models.player.ManifestProperties
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.manifest.fetcher.pub.IManifestApi
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.manifest.fetcher.pub.extm3uParser
import tv.twitch.gql.StreamAccessTokenQuery
import tv.twitch.gql.VodAccessTokenQuery
import tv.twitch.gql.type.ForbiddenReasonCode
import tv.twitch.gql.type.PlaybackAccessTokenParams

/**
 * Playback access tokens come from GraphQL; the manifests (HLS playlists) from the usher service,
 * which takes the token and its signature. A manifest request the service refuses answers with a
 * JSON list of errors whose first error_code names the ManifestError.
 */
class ManifestApi @Inject constructor(
    private val graphQlService: GraphQlService,
    @Named("usherRetrofit") usherRetrofit: Retrofit
) : IManifestApi {

    /**
     * Both calls return the raw Retrofit Response, so a non-2xx answer arrives as a value instead
     * of an HttpException, and toManifestResponse can read its error body.
     */
    interface UsherService {
        @GET("api/channel/hls/{channelName}.m3u8")
        fun getStreamManifest(
            @Path("channelName") channelName: String,
            @QueryMap params: Map<String, String>
        ): Single<Response<String>>

        @GET("vod/{vodId}.m3u8")
        fun getVodManifest(
            @Path("vodId") vodId: String,
            @QueryMap params: Map<String, String>
        ): Single<Response<String>>
    }

    private val usherService = usherRetrofit.create(UsherService::class.java)

    /**
     * If streamPlaybackAccessToken or its fragment is missing, the mapper yields null instead of a
     * response.
     */
    override fun getStreamAccessToken(channelName: String, playerType: VideoRequestPlayerType): Single<AccessTokenResponse> =
        graphQlService.singleForQuery(
            StreamAccessTokenQuery(channelName, accessTokenParams(playerType)),
            { data ->
                data.streamPlaybackAccessToken?.playbackAccessTokenFragment?.let {
                    // NONE maps to null, so a null reason means the token carries no restriction.
                    AccessTokenResponse(
                        it.value,
                        it.signature,
                        it.authorization.forbiddenReasonCode.toTokenForbiddenReason(),
                        expirationOf(it.value)
                    )
                }
            }
        )

    override fun getVodAccessToken(vodId: String, playerType: VideoRequestPlayerType): Single<AccessTokenResponse> =
        graphQlService.singleForQuery(
            VodAccessTokenQuery(vodId, accessTokenParams(playerType)),
            { data ->
                data.videoPlaybackAccessToken?.let {
                    // VOD tokens carry no forbidden reason; only the expiry is derived from the
                    // token value.
                    AccessTokenResponse(it.value, it.signature, null, expirationOf(it.value))
                }
            }
        )

    /**
     * sessionId and requestId carry the token and its signature, and canCastStream whether the
     * stream was autoplayed: StreamManifestFetcher passes them in that order.
     */
    override fun getStreamManifest(
        channelName: String,
        tokenResponse: AccessTokenResponse,
        sessionId: String,
        requestId: String,
        canCastStream: Boolean,
        properties: ManifestProperties,
        fmpTrackingId: FmpTrackingId?,
    ): Single<ManifestResponse> {
        // listOfNotNull drops the optional pairs whose property is null, and Map plus pairs
        // appends them to the common parameters. For example, a null raidId with transcodeMode "x"
        // adds transcode_mode but no raid_id.
        val params = commonParams(properties) + listOfNotNull(
            "token" to sessionId,
            "sig" to requestId,
            "fast_bread" to "true",
            "autoplayed" to canCastStream.toString(),
            properties.raidId?.let { "raid_id" to it },
            properties.playSessionId?.let { "play_session_id" to it },
            properties.transcodeMode?.let { "transcode_mode" to it }
        )
        // onErrorReturnItem catches any error, whether from the transport or thrown while parsing
        // inside toManifestResponse, and reports it as NETWORK_ERROR.
        return usherService.getStreamManifest(channelName, params)
            .map { toManifestResponse(it, tokenResponse) }
            .onErrorReturnItem(ManifestResponse.Error(ManifestError.NETWORK_ERROR))
    }

    override fun getVodManifest(
        vodId: String,
        tokenResponse: AccessTokenResponse,
        sessionId: String,
        requestId: String,
        properties: ManifestProperties,
    ): Single<ManifestResponse> {
        // VOD requests send the token as nauth and the signature as nauthsig, and add nothing
        // beyond commonParams.
        val params = commonParams(properties) + listOf("nauth" to sessionId, "nauthsig" to requestId)
        return usherService.getVodManifest(vodId, params)
            .map { toManifestResponse(it, tokenResponse) }
            .onErrorReturnItem(ManifestResponse.Error(ManifestError.NETWORK_ERROR))
    }

    private fun accessTokenParams(playerType: VideoRequestPlayerType) =
        PlaybackAccessTokenParams(platform = "android", playerType = playerType.toString())

    /**
     * cache_buster takes the current time in milliseconds, so repeated requests rarely share a
     * URL. cdm is left out when null, while acmb is always sent.
     */
    private fun commonParams(properties: ManifestProperties): Map<String, String> =
        listOfNotNull(
            "player_backend" to properties.playerImplementation.name,
            "cache_buster" to System.currentTimeMillis().toString(),
            "allow_source" to properties.includeSourceQuality.toString(),
            "allow_audio_only" to "true",
            properties.cdmValue?.let { "cdm" to it },
            "acmb" to properties.adsEncodedClientMetadata
        ).toMap()

    /**
     * The checks run in order: a non-2xx status returns the error code parsed from the body, then
     * a null or empty 2xx body returns MANIFEST_EMPTY, and only then is the playlist parsed. The
     * stored URL comes from the request behind the raw OkHttp response.
     */
    private fun toManifestResponse(response: Response<String>, tokenResponse: AccessTokenResponse): ManifestResponse {
        val body = response.body()
        if (!response.isSuccessful) {
            return ManifestResponse.Error(errorOf(response.errorBody()?.string()))
        }
        if (body.isNullOrEmpty()) {
            return ManifestResponse.Error(ManifestError.MANIFEST_EMPTY)
        }
        val url = response.raw().request.url.toString()
        return ManifestResponse.Success.ManifestSuccess(
            ManifestModel(url, extm3uParser.parse(body), tokenResponse, body)
        )
    }

    private fun errorOf(errorBody: String?): ManifestError =
        try {
            // For example, a body of [{"error_code":"Foo"}] looks up "foo". A body that is not a
            // JSON array, an empty array, or a name the lookup rejects by returning null or
            // throwing all end as UNKNOWN.
            JSONArray(errorBody.orEmpty()).optJSONObject(0)?.optString("error_code")
                ?.let { ManifestError.Companion.valueOf(it.lowercase()) } ?: ManifestError.UNKNOWN
        } catch (e: Exception) {
            ManifestError.UNKNOWN
        }

    /** The token value is a JSON document whose "expires" field is in seconds since the epoch. */
    private fun expirationOf(tokenValue: String): Long =
        try {
            // For example, expires 90 becomes 90000 ms. A missing, zero or negative value, or a
            // token that is not JSON, gives UNKNOWN_EXPIRATION.
            JSONObject(tokenValue).optLong("expires", -1L).let {
                if (it > 0) it * 1000 else AccessTokenResponse.UNKNOWN_EXPIRATION
            }
        } catch (e: Exception) {
            AccessTokenResponse.UNKNOWN_EXPIRATION
        }

    private fun ForbiddenReasonCode.toTokenForbiddenReason(): TokenForbiddenReason? =
        when (this) {
            ForbiddenReasonCode.NONE -> null
            ForbiddenReasonCode.GEOBLOCKED -> TokenForbiddenReason.GEO_BLOCKED
            ForbiddenReasonCode.UNAUTHORIZED_ENTITLEMENTS -> TokenForbiddenReason.UNAUTHORIZED_ENTITLEMENTS
            ForbiddenReasonCode.CHANNEL_RESTRICTED_BANNED_USER -> TokenForbiddenReason.CHANNEL_BANNED
            ForbiddenReasonCode.UNAUTHORIZED,
            ForbiddenReasonCode.UNKNOWN__ -> TokenForbiddenReason.UNKNOWN
        }
}
