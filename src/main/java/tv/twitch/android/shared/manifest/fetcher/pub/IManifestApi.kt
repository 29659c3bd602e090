/*
 * Contract for fetching playback manifests for live channels and VODs. Each kind takes two calls:
 * first get an access token, then pass that AccessTokenResponse to the matching manifest call. The
 * manifest call returns a ManifestResponse, either a success or an Error.
 */
package tv.twitch.android.shared.manifest.fetcher.pub

import io.reactivex.Single
import tv.twitch.android.models.AccessTokenResponse
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.player.ManifestProperties
import tv.twitch.android.models.player.VideoRequestPlayerType

interface IManifestApi {
    fun getStreamAccessToken(channelName: String, playerType: VideoRequestPlayerType): Single<AccessTokenResponse>
    /**
     * Unlike the VOD version, the live call also takes a cast flag and an optional FMP tracking
     * id.
     */
    fun getStreamManifest(
        channelName: String,
        tokenResponse: AccessTokenResponse,
        sessionId: String,
        requestId: String,
        canCastStream: Boolean,
        properties: ManifestProperties,
        fmpTrackingId: FmpTrackingId?,
    ): Single<ManifestResponse>

    fun getVodAccessToken(vodId: String, playerType: VideoRequestPlayerType): Single<AccessTokenResponse>
    fun getVodManifest(
        vodId: String,
        tokenResponse: AccessTokenResponse,
        sessionId: String,
        requestId: String,
        properties: ManifestProperties,
    ): Single<ManifestResponse>
}
