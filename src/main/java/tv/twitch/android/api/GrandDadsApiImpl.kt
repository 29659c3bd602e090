/*
 * Asks the GraphQL ad-context endpoint whether an upcoming video ad break should be declined.
 * shouldDeclineAds gathers the player tracking snapshot, the access token, build info and app
 * state (audio-only, PIP, Chromecast) into nested request contexts. It sends them as one
 * GrandDadsQuery and maps the reply to a GrandDadsResponse: AdContextUnavailable when no ad
 * context comes back, otherwise Success carrying the returned token and the decline decision.
 */
package tv.twitch.android.api

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.models.player.isMiniPlayerMode
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.pub.GrandDadsApi
import tv.twitch.android.shared.ads.pub.GrandDadsFetcherAppState
import tv.twitch.android.shared.ads.pub.GrandDadsResponse
import tv.twitch.gql.GrandDadsQuery
import tv.twitch.gql.type.AdRequestClientContext
import tv.twitch.gql.type.AdRequestContentType
import tv.twitch.gql.type.AdRequestContext
import tv.twitch.gql.type.AdRequestPlayerContext
import tv.twitch.gql.type.AdrollType

class GrandDadsApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val buildConfigUtil: BuildConfigUtil,
    private val buildConfig: IBuildConfig,
) : GrandDadsApi {
    override fun shouldDeclineAds(
        appState: GrandDadsFetcherAppState,
        adRequestInfo: AdRequestInfo.VideoAdRequestInfo,
        requestToken: String,
    ): Single<GrandDadsResponse> {
        val baseAdRequestInfo = adRequestInfo.baseAdRequestInfo
        // Any content mode other than LIVE or VOD is sent as UNKNOWN__.
        val contentMode = when (baseAdRequestInfo.playerAdTrackingSnapshot.contentMode) {
            ContentMode.LIVE -> AdRequestContentType.LIVE
            ContentMode.VOD -> AdRequestContentType.VOD
            else -> AdRequestContentType.UNKNOWN__
        }

        // With no access token response, both the token and its signature go out as empty strings,
        // because these player-context fields take plain strings, not optionals.
        val tokenValue = adRequestInfo.accessTokenResponse?.token ?: ""

        val tokenSig = adRequestInfo.accessTokenResponse?.sig ?: ""
        // presentIfNotNull turns a null into Optional.Absent, so the field is left out of the
        // request rather than sent as null.
        val videoSessionId = Optional.presentIfNotNull(baseAdRequestInfo.playerAdTrackingSnapshot.videoSessionId)
        val playerSize = Optional.presentIfNotNull(baseAdRequestInfo.playerAdTrackingSnapshot.playerSize?.trackingString)
        // isAutoPlay is always sent as false from this path.
        val playerContext = AdRequestPlayerContext(
            contentType = contentMode,
            isAutoPlay = false,
            nauthSig = tokenSig,
            nauthToken = tokenValue,
            playerSizeMode = playerSize,
            videoSessionID = videoSessionId,
        )
        // App version and client app are always present; mini-theater comes from the player mode,
        // while the other flags come from the app state.
        val clientContext = AdRequestClientContext(
            appVersion = Optional.Present(buildConfig.versionName),
            clientApp = Optional.Present(buildConfigUtil.getClientApp()),
            isAudioOnly = appState.audioOnly,
            isMiniTheater = adRequestInfo.playerMode.isMiniPlayerMode(),
            isPIP = appState.pipMode,
            isUsingExternalPlayback = appState.chromecast,
        )
        // The when has no else branch, so adding a new AdBreakPosition stops this from compiling
        // until it is mapped.
        val adrollType = when (baseAdRequestInfo.playerAdTrackingSnapshot.position) {
            AdBreakPosition.Preroll -> AdrollType.PREROLL
            AdBreakPosition.Midroll -> AdrollType.MIDROLL
            AdBreakPosition.Postroll -> AdrollType.POSTROLL
        }
        // The request token is sent as the correlator that ties the response to this ad break.
        val context = AdRequestContext(
            adSessionID = baseAdRequestInfo.playerAdTrackingSnapshot.adSessionId,
            clientContext = clientContext,
            commercialID = Optional.presentIfNotNull(baseAdRequestInfo.playerAdTrackingSnapshot.commercialId),
            duration = adRequestInfo.timeBreakSec.toInt(),
            game = Optional.presentIfNotNull(baseAdRequestInfo.channel.game),
            isVLM = Optional.Present(baseAdRequestInfo.playerAdTrackingSnapshot.isViewerLevelMidroll),
            adFormat = Optional.Present(baseAdRequestInfo.playerAdTrackingSnapshot.adFormat.trackingString),
            playerContext = playerContext,
            rollType = adrollType,
            twitchCorrelator = Optional.Present(requestToken),
        )
        // The transformer turns a successful response into one of two results, and a missing ad
        // context is treated as a normal outcome.
        return gqlService.singleForQuery(
            GrandDadsQuery(context),
            { data ->
                val grandAdContext = data.adContext
                // A null adContext yields AdContextUnavailable instead of a failed Single.
                if (grandAdContext == null) {
                    GrandDadsResponse.AdContextUnavailable
                } else {
                    val decline = grandAdContext.declineState
                    // declineState is read without a null check, and radToken is passed through
                    // unchanged alongside the decline flag and its reason.
                    GrandDadsResponse.Success(grandAdContext.radToken, decline.shouldDecline, decline.reason)
                }
            },
        )
    }
}
