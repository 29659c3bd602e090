/*
 * Assembles a video ad request builder for the VAES ad tag in two phases. First it fills in fixed
 * and local fields synchronously: slot, return type, publisher, duration, break position, device
 * and GDPR data, user agent, optional customer id, device targeting, the ad session id and custom
 * parameters. Then a Single fetches VAES info, reads the first mature gating value to possibly add
 * content labels, and finally adds the country code and IP address from that info. The same
 * builder instance is mutated inside the chain, so it is complete only after the returned Single
 * emits.
 */
package tv.twitch.android.shared.ads.vaes

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.models.ads.MatureGatingModel
import tv.twitch.android.network.retrofit.UserAgentHolder
import tv.twitch.android.provider.experiments.helpers.TargetingParamsProvider
import tv.twitch.android.shared.ads.CustomAdParamGenerator
import tv.twitch.android.shared.ads.TcfAdRequestParameterProvider
import tv.twitch.android.shared.ads.models.AdPlayerType
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.pub.network.RequestInfoApi
import tv.twitch.android.shared.video.ads.sdk.RequestBuilder
import tv.twitch.android.shared.video.ads.sdk.Slot
import tv.twitch.android.shared.video.ads.sdk.sis.AdIdentityManager
import tv.twitch.android.util.async

class VaesAdTagUrlBuilder @Inject constructor(
    private val requestInfoApi: RequestInfoApi,
    private val customAdParamGenerator: CustomAdParamGenerator,
    private val twitchAccountManager: TwitchAccountManager,
    private val targetingParamsProvider: TargetingParamsProvider,
    @Named("deviceId") private val deviceId: String,
    private val adIdentityManager: AdIdentityManager,
    private val tcfAdRequestParameterProvider: TcfAdRequestParameterProvider,
    private val matureGatingProvider: DataProvider<MatureGatingModel>,
    private val userAgentHolder: UserAgentHolder
) {
    companion object {}

    /**
     * Adds device type, make, model and OS from the targeting provider onto the builder in one
     * chain.
     */
    private fun RequestBuilder.addDeviceTargetingParameters() {
        withDeviceType(targetingParamsProvider.getDeviceType())
            .withMake(targetingParamsProvider.getMake())
            .withModel(targetingParamsProvider.getModel())
            .withOS(targetingParamsProvider.getOs())
    }

    /**
     * The customer id is attached only for a logged-in user; anonymous requests carry just the
     * user agent.
     */
    private fun RequestBuilder.addFirstPartyApiFields() {
        withUserAgent(userAgentHolder.userAgent)
        if (twitchAccountManager.isLoggedIn) {
            withCustomerId(twitchAccountManager.getUserId().toString())
        }
    }

    fun buildAdTagUrlUrl(adRequestInfo: AdRequestInfo): Single<RequestBuilder> {
        // Only Preroll gets the preroll slot; Midroll and Postroll both map to "twitch-midroll-1".
        val slotId =
            if (adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot.position ==
                AdBreakPosition.Preroll
            ) {
                "twitch-preroll"
            } else {
                "twitch-midroll-1"
            }
        val slot =
            Slot.Builder()
                .withSlotId(slotId)
                .withSlotSize("640x480")
                .withMediaType(Slot.MediaType.video)
                .build()

        // The VOD flag is fixed in the builder's constructor, so it cannot be changed on this
        // builder later.
        val isVod = adRequestInfo.baseAdRequestInfo.adPlayerType is AdPlayerType.Vod
        val requestBuilder = RequestBuilder(
            adIdentityManager,
            isVod
        )
            .withReturnType(RequestBuilder.ReturnType.vast3)
            .withBundleId("ptv.nop")
            .withPublisherId("twitch")
            .withDuration(adRequestInfo.timeBreakSec.toInt())
            .withSlot(slot)
            .withAdBreakPosition(adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot.position.toVideoAdsSdkPosition())
            .withDeviceId(deviceId)
            .withGDPRLog(tcfAdRequestParameterProvider.gdprl)

        requestBuilder.addFirstPartyApiFields()
        requestBuilder.addDeviceTargetingParameters()

        // The ad session id links this request to the player's tracking snapshot.
        requestBuilder.withKeyValuePair(
            "ad_session_id",
            adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot.adSessionId
        )
        customAdParamGenerator.getCustomVaesAdParams(adRequestInfo).forEach { (key, value) ->
            requestBuilder.withKeyValuePair(key, value)
        }

        // Country code and IP address are not known locally and come from this request.
        val responseBodySingle = requestInfoApi.fetchVaesInfo()

        // A failure or empty stream from the gating provider falls back to NotGated(null), so
        // gating errors never fail the ad request; content_labels is added only when a label
        // string is returned.
        val adTagUrlSingle = responseBodySingle
            .flatMap { vaesInfo ->
                matureGatingProvider.dataObserver()
                    .firstOrError()
                    .onErrorResumeNext { Single.just(MatureGatingModel.NotGated(null)) }
                    .map { matureGatingModel ->
                        customAdParamGenerator.getContentLabelsForVod(
                            adRequestInfo,
                            matureGatingModel.contentClassification
                        )?.let { classification ->
                            requestBuilder.withKeyValuePair(
                                "content_labels",
                                classification
                            )
                        }
                        // Passes the VAES info through unchanged; the gating step only adds to the
                        // builder.
                        vaesInfo
                    }
            }.async()

        // Runs after the fetch and gating steps, so the emitted builder includes country code, IP
        // address and any content labels.
        return adTagUrlSingle.map {
            requestBuilder
                .withCountryCode(it.countryCode)
                .withIpAddress(it.ipAddress)
        }
    }
}
