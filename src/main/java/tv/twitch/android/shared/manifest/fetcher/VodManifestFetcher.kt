/*
 * Fetches a VOD playback manifest in two steps: it requests an access token for the video, then
 * uses the token and signature either through the manifest API or by building an usher URI and
 * handing it to a caller-supplied transformer. Both public paths can wait for an optional delay
 * before they start, and both end the chain with async(). A missing token or signature becomes a
 * ManifestResponse.Error with NULL_ACCESS_TOKEN, so the Single succeeds with an error value rather
 * than failing. The one exception is buildVodManifestURI, which throws instead.
 */
package tv.twitch.android.shared.manifest.fetcher

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.models.AccessTokenResponse
import tv.twitch.android.models.player.ManifestProperties
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.network.ErrorDelayUtil
import tv.twitch.android.shared.manifest.fetcher.pub.IManifestApi
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.async

class VodManifestFetcher @Inject constructor(
    private val manifestApi: IManifestApi
) {
    private fun fetchVodAccessToken(vodId: String, playerType: VideoRequestPlayerType): Single<AccessTokenResponse> {
        return manifestApi.getVodAccessToken(vodId, playerType)
    }

    private fun fetchVodManifest(
        vodId: String,
        accessTokenResponse: AccessTokenResponse,
        manifestProperties: ManifestProperties
    ): Single<ManifestResponse> {
        // The block runs only when both token and sig are non-null. Otherwise ifNotNull yields
        // null, and the elvis turns that into a successful Single carrying an Error value.
        return NullableUtils.ifNotNull(
                accessTokenResponse.token,
                accessTokenResponse.sig
        ) { token, sig ->
            manifestApi.getVodManifest(vodId, accessTokenResponse, token, sig, manifestProperties)
        } ?: Single.just(ManifestResponse.Error(ManifestError.NULL_ACCESS_TOKEN))
    }

    private fun getDelayCompletable(delay: Int?): Completable {
        // A null, zero or negative delay means no wait. A positive value is passed through
        // ErrorDelayUtil.errorDelayMillis rather than being used directly as milliseconds.
        return if (delay != null && delay > 0) {
            Completable.timer(ErrorDelayUtil.errorDelayMillis(delay), TimeUnit.MILLISECONDS)
        } else {
            Completable.complete()
        }
    }

    private fun retryWithDelay(fetchVodManifestSingle: Single<ManifestResponse>, delay: Int?): Single<ManifestResponse> {
        // andThen subscribes to the fetch chain only after the timer completes, so the token
        // request is deferred as well as the manifest call.
        return getDelayCompletable(delay).andThen(fetchVodManifestSingle)
    }

    fun fetchManifest(
        vodId: String,
        manifestProperties: ManifestProperties,
        delay: Int?
    ): Single<ManifestResponse> {
        return retryWithDelay(
                fetchVodAccessToken(vodId, manifestProperties.videoRequestPlayerType)
                        .flatMap { accessTokenResponse ->
                            fetchVodManifest(vodId, accessTokenResponse, manifestProperties)
                        },
                delay
        ).async()
    }

    /**
     * Uses the same token step as fetchManifest, but builds the manifest URI here and lets the
     * caller's transformer produce the response from that URI and the token response.
     */
    fun fetchSourceManifest(
        vodId: String,
        manifestProperties: ManifestProperties,
        delay: Int?,
        uriToSourceTransformer: (Uri, AccessTokenResponse) -> Single<ManifestResponse>
    ): Single<ManifestResponse> {
        return retryWithDelay(
                fetchVodAccessToken(vodId, manifestProperties.videoRequestPlayerType)
                        .flatMap { accessTokenResponse ->
                            NullableUtils.ifNotNull(accessTokenResponse.token, accessTokenResponse.sig) { _, _ ->
                                val manifestURI = buildVodManifestURI(vodId, accessTokenResponse, manifestProperties)
                                uriToSourceTransformer.invoke(manifestURI, accessTokenResponse)
                            } ?: Single.just(ManifestResponse.Error(ManifestError.NULL_ACCESS_TOKEN))
                        },
                delay
        ).async()
    }

    internal fun buildVodManifestURI(
        vodId: String,
        accessTokenResponse: AccessTokenResponse,
        manifestProperties: ManifestProperties
    ): Uri {
        // cache_buster uses the current time, so each call yields a different URI. The token and
        // sig must be non-null, or this throws IllegalStateException.
        return NullableUtils.ifNotNull(accessTokenResponse.token,
                accessTokenResponse.sig) { token, sig ->
            Uri.Builder()
                    .scheme("https")
                    .authority("usher.ttvnw.net")
                    .path("vod/$vodId.m3u8")
                    .appendQueryParameter("nauth", token)
                    .appendQueryParameter("nauthsig", sig)
                    .appendQueryParameter("player_backend", manifestProperties.playerImplementation.name)
                    .appendQueryParameter("cache_buster", System.currentTimeMillis().toString())
                    .appendQueryParameter("allow_source", manifestProperties.includeSourceQuality.toString())
                    .appendQueryParameter("allow_audio_only", "true")
                    .appendQueryParameter("cdm", manifestProperties.cdmValue)
                    .appendQueryParameter("acmb", manifestProperties.adsEncodedClientMetadata)
                    .build()
        } ?: throw IllegalStateException()
    }
}
