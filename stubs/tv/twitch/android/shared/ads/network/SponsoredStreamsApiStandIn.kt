/*
 * Stand-in for the sponsored-streams lookup of the ad service: the app's code holds no request of it (no
 * operation in the build), and ad services are not rebuilt here. Every lookup answers "not sponsored";
 * sponsorship changes that arrive over PubSub still apply.
 */
package tv.twitch.android.shared.ads.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.ads.SponsoredStream
import tv.twitch.android.shared.ads.pub.network.SponsoredStreamsApi

/** No stream or video is sponsored here. */
class SponsoredStreamsApiStandIn @Inject constructor() : SponsoredStreamsApi {
    override fun fetchLiveSponsoredStreamsData(channelId: String): Single<SponsoredStream> =
        Single.just(SponsoredStream.NotSponsored)

    override fun fetchVodSponsoredStreamsData(vodId: String): Single<SponsoredStream> =
        Single.just(SponsoredStream.NotSponsored)
}
