/*
 * Resolves a stream manifest for a channel. It uses a playback access token already held by the
 * repository, and otherwise fetches one from the API with FMP timing around the request. A token
 * with a forbidden reason becomes an error response, and a token missing its token or sig becomes
 * NULL_ACCESS_TOKEN. Otherwise either the manifest API fetches the manifest, or a caller-supplied
 * transformer receives a built HLS URI. Both public pipelines wait for an optional delay before
 * subscribing, then pass through async().
 */
package tv.twitch.android.shared.manifest.fetcher

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.fetchers.PlaybackAccessTokenRepository
import tv.twitch.android.models.AccessTokenResponse
import tv.twitch.android.models.TokenForbiddenReason
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.player.ManifestProperties
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.network.ErrorDelayUtil
import tv.twitch.android.network.NetworkManager
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.manifest.fetcher.pub.IManifestApi
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.async

/**
 * Responsible for fetching stream manifest responses.
 */
class StreamManifestFetcher @Inject constructor(
    private val manifestApi: IManifestApi,
    private val accessTokenRepository: PlaybackAccessTokenRepository,
    private val fmpTracker: FmpTracker,
    private val networkManager: NetworkManager
) {

    fun fetchManifest(
        channelName: String,
        manifestProperties: ManifestProperties,
        delayOnFailureMs: Int?,
        fmpTrackingId: FmpTrackingId
    ): Single<ManifestResponse> {
        // Because the fallback is wrapped in defer inside switchIfEmpty, the token request is only
        // built and subscribed when the repository emits nothing. A failed token fetch arrives
        // here as an all-null response, which later maps to NULL_ACCESS_TOKEN instead of an error.
        return accessTokenRepository
            .observeById(channelName)
            .switchIfEmpty(
                Single.defer {
                    fetchStreamAccessToken(
                        channelName,
                        manifestProperties.videoRequestPlayerType,
                        fmpTrackingId
                    )
                }
            ).flatMap { accessTokenResponse ->
                accessTokenResponse.forbiddenReason?.let {
                    // A forbidden reason takes priority even when token and sig are present, so no
                    // manifest request is made. For example, GEO_BLOCKED yields Error(GEO_BLOCKED)
                    // directly.
                    return@flatMap Single.just(it.toManifestResponseError())
                }

                return@flatMap fetchStreamManifest(
                    channelName,
                    accessTokenResponse,
                    manifestProperties,
                    fmpTrackingId
                )
            }.retryWithDelay(
                delayOnFailureMs
            ).async()
    }

    /**
     * Resolves the token the same way as fetchManifest, but skips the manifest API. It builds the
     * manifest URI and passes it, along with the token response, to uriToSourceTransformer, and
     * that Single becomes the result.
     */
    fun getSourceManifestResponse(
        channelName: String,
        manifestProperties: ManifestProperties,
        delayOnFailureMs: Int?,
        fmpTrackingId: FmpTrackingId,
        uriToSourceTransformer: (Uri, AccessTokenResponse) -> Single<ManifestResponse>
    ): Single<ManifestResponse> {
        return accessTokenRepository
            .observeById(channelName)
            .switchIfEmpty(
                Single.defer {
                    fetchStreamAccessToken(
                        channelName,
                        manifestProperties.videoRequestPlayerType,
                        fmpTrackingId
                    )
                }
            ).flatMap { accessTokenResponse ->
                accessTokenResponse.forbiddenReason?.let {
                    return@flatMap Single.just(it.toManifestResponseError())
                }

                // The checked values are discarded. buildManifestURI reads token and sig from the
                // response again, and it throws if either is null.
                NullableUtils.ifNotNull(
                    accessTokenResponse.token,
                    accessTokenResponse.sig
                ) { _, _ ->
                    val uri = buildManifestURI(channelName, accessTokenResponse, manifestProperties)

                    return@ifNotNull uriToSourceTransformer.invoke(
                        uri,
                        accessTokenResponse
                    )
                } ?: Single.just(ManifestResponse.Error(ManifestError.NULL_ACCESS_TOKEN))
            }.retryWithDelay(
                delayOnFailureMs
            ).async()
    }

    /**
     * The FMP timer starts on subscription and stops only on success. Any API error is replaced by
     * AccessTokenResponse(null, null, null), so downstream code sees a missing token rather than a
     * failed Single.
     */
    private fun fetchStreamAccessToken(
        channelId: String,
        videoRequestPlayerType: VideoRequestPlayerType,
        fmpTrackingId: FmpTrackingId
    ): Single<AccessTokenResponse> {

        return manifestApi.getStreamAccessToken(channelId, videoRequestPlayerType)
            .doOnSubscribe {
                fmpTracker.startStreamAccessTokenFetchTimer(fmpTrackingId)
            }.doOnSuccess {
                fmpTracker.stopStreamAccessTokenFetchTimer(fmpTrackingId)
            }.onErrorReturnItem(AccessTokenResponse(null, null, null))
    }

    private fun fetchStreamManifest(
        channelId: String,
        accessTokenResponse: AccessTokenResponse,
        manifestProperties: ManifestProperties,
        fmpTrackingId: FmpTrackingId
    ): Single<ManifestResponse> {
        return NullableUtils.ifNotNull(
            accessTokenResponse.token,
            accessTokenResponse.sig
        ) { token, sig ->
            val isAutoPlayed =
                manifestProperties.videoRequestPlayerType == VideoRequestPlayerType.AUTOPLAY
            manifestApi.getStreamManifest(
                channelId,
                accessTokenResponse,
                token,
                sig,
                isAutoPlayed,
                manifestProperties,
                fmpTrackingId
            )

        } ?: Single.just(ManifestResponse.Error(ManifestError.NULL_ACCESS_TOKEN))
    }

    /**
     * Assembles the HLS manifest URI that is handed to the source transformer. It throws
     * IllegalStateException when token or sig is null.
     */
    internal fun buildManifestURI(
        channelId: String,
        accessTokenResponse: AccessTokenResponse,
        manifestProperties: ManifestProperties
    ): Uri {
        // The cache_buster value is the current time in milliseconds, so URIs built at different
        // milliseconds differ. force_preroll becomes "false" when debugProperties is null.
        // mobile_cellular reflects the connection at the moment of building. autoplayed is "true"
        // only for AUTOPLAY.
        return NullableUtils.ifNotNull(
            accessTokenResponse.token,
            accessTokenResponse.sig
        ) { token, sig ->
            Uri.Builder()
                .scheme("https")
                .authority("hls-manifests.example")
                .path("api/channel/hls/$channelId.m3u8")
                .appendQueryParameter("token", token)
                .appendQueryParameter("sig", sig)
                .appendQueryParameter(
                    "player_backend",
                    manifestProperties.playerImplementation.name
                )
                .appendQueryParameter("cache_buster", System.currentTimeMillis().toString())
                .appendQueryParameter("fast_bread", "true")
                .appendQueryParameter(
                    "allow_source",
                    manifestProperties.includeSourceQuality.toString()
                )
                .appendQueryParameter("allow_audio_only", "true")
                .appendQueryParameter(
                    "autoplayed",
                    (manifestProperties.videoRequestPlayerType == VideoRequestPlayerType.AUTOPLAY).toString()
                )
                .appendQueryParameter("mobile_cellular", networkManager.isConnectedToCellular().toString())
                .appendQueryParameter("cdm", manifestProperties.cdmValue)
                .appendQueryParameter(
                    "force_creative_id",
                    manifestProperties.debugProperties?.forceCreativeId
                )
                .appendQueryParameter(
                    "force_preroll",
                    (manifestProperties.debugProperties?.forcePreroll ?: false).toString()
                )
                .appendQueryParameter("raid_id", manifestProperties.raidId)
                .appendQueryParameter("play_session_id", manifestProperties.playSessionId)
                .appendQueryParameter("dt", manifestProperties.deviceType)
                .appendQueryParameter("dmk", manifestProperties.make)
                .appendQueryParameter("dmdl", manifestProperties.model)
                .appendQueryParameter("os", manifestProperties.os)
                .appendQueryParameter("acmb", manifestProperties.adsEncodedClientMetadata)
                .appendQueryParameter("transcode_mode", manifestProperties.transcodeMode)
                .build()
        } ?: throw IllegalStateException()
    }

    private fun getDelayCompletable(delayOnFailureMs: Int?): Completable {
        // A null, zero or negative delay yields an already-complete Completable, so the upstream
        // starts at once. For example, null or 0 gives no wait, while 500 first goes through
        // ErrorDelayUtil.errorDelayMillis.
        return if (delayOnFailureMs != null && delayOnFailureMs > 0) {
            val delayTime = ErrorDelayUtil.errorDelayMillis(delayOnFailureMs)
            // The timer length comes from ErrorDelayUtil.errorDelayMillis, not from the raw
            // millisecond value passed in.
            Completable.timer(delayTime, TimeUnit.MILLISECONDS)
        } else {
            Completable.complete()
        }
    }

    private fun Single<ManifestResponse>.retryWithDelay(
        delayOnFailureMs: Int?
    ): Single<ManifestResponse> {
        // The upstream Single is subscribed only after the delay completes. This applies one wait
        // before the single subscription; an error from the upstream is not resubscribed here.
        return getDelayCompletable(delayOnFailureMs).andThen(this)
    }

    /**
     * Converts a token's forbidden reason into the matching ManifestError so it can be returned as
     * a normal response. The when has no else branch, so adding a TokenForbiddenReason constant
     * stops compilation until it is mapped here.
     */
    private fun TokenForbiddenReason.toManifestResponseError(): ManifestResponse.Error = ManifestResponse.Error(
        when (this) {
            TokenForbiddenReason.UNKNOWN -> ManifestError.UNKNOWN
            TokenForbiddenReason.GEO_BLOCKED -> ManifestError.GEO_BLOCKED
            TokenForbiddenReason.UNAUTHORIZED_ENTITLEMENTS -> ManifestError.UNAUTHORIZED_ENTITLEMENTS
            // A banned channel reason is reported as a viewer-side ban error.
            TokenForbiddenReason.CHANNEL_BANNED -> ManifestError.VIEWER_BANNED
            // A user-blocked reason is reported as the viewer being blocked.
            TokenForbiddenReason.USER_BLOCKED -> ManifestError.VIEWER_BLOCKED
        }
    )
}
