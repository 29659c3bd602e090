/*
 * Gives per-channel Bits info as an Observable of Response. For logged-in users it goes through a
 * CachingFetcher keyed by channel id. The fetcher calls BitsApi, turns any error into a Response
 * with null bitsInfo, and uses a predicate that accepts only responses with non-null info.
 */
package tv.twitch.android.shared.bits

import io.reactivex.Observable
import javax.inject.Inject
import tv.twitch.android.core.fetchers.CachingFetcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.bits.ChannelBitsInfoModel
import tv.twitch.android.shared.api.pub.bits.BitsApi
import tv.twitch.android.util.async

class BitsInfoProvider @Inject constructor(
    private val bitsApi: BitsApi,
    private val twitchAccountManager: TwitchAccountManager
) {

    private val cachingFetcher = CachingFetcher(
        { channelId: Int ->
            bitsApi.getChannelBitsInfo(channelId).async().map { Response(channelId, it) }
        },
        { channelId: Int, _: Throwable ->
            Response(channelId, null)
        },
        { response: Response -> response.bitsInfo != null })

    data class Response(
        private val channelId: Int,
        val bitsInfo: ChannelBitsInfoModel?
    )

    fun subscribeForChannel(channelId: Int): Observable<Response> {
        return if (twitchAccountManager.isLoggedIn()) {
            cachingFetcher.fetchOrUseCached(channelId)

        } else {
            // Logged-out users get an ineligible model right away, and no API call or cache lookup
            // is made.
            Observable.just(Response(channelId, ChannelBitsInfoModel.ineligible()))
        }
    }
}
