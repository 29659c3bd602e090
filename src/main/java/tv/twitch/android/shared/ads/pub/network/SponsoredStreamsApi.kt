/*
 * Declares one-shot fetches of sponsored stream data, one keyed by live channel id and one by VOD
 * id.
 */
package tv.twitch.android.shared.ads.pub.network

import io.reactivex.Single
import tv.twitch.android.models.ads.SponsoredStream

interface SponsoredStreamsApi {
    fun fetchLiveSponsoredStreamsData(channelId: String): Single<SponsoredStream>
    fun fetchVodSponsoredStreamsData(vodId: String): Single<SponsoredStream>
}
