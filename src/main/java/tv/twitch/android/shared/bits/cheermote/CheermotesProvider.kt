/*
 * Builds the cheermote set for a channel in two steps: it fetches the global cheer config, then
 * asks for that channel's cheer info using the config's display settings. The two CachingFetchers
 * are chained, and the per-channel fetcher reads the config fetcher first. A config Error
 * therefore becomes a channel Error without calling getCheerInfo. Both fetchers turn failures into
 * Error values, and their shouldUseCached lambdas accept only Success.
 */
package tv.twitch.android.shared.bits.cheermote

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.fetchers.CachingFetcher
import tv.twitch.android.models.bits.Cheermote
import tv.twitch.android.shared.api.pub.bits.BitsApi
import tv.twitch.android.shared.api.pub.bits.GlobalCheerConfigResponse
import tv.twitch.android.util.async

@Singleton
class CheermotesProvider @Inject constructor(private val bitsApi: BitsApi) {

    /**
     * The config is keyed by Unit, so there is one shared entry for all channels.
     */
    private val cheerConfigCachingFetcher =
        CachingFetcher<Unit, GlobalCheerConfigResponse>(
            singleProvider = { bitsApi.getGlobalCheerConfig().async() },
            onErrorReturn = { _, throwable: Throwable -> GlobalCheerConfigResponse.Error(throwable) },
            shouldUseCached = { response -> response is GlobalCheerConfigResponse.Success }
        )

    private val cachingFetcher =
        CachingFetcher<Int, CheermotesResponse>(
            singleProvider = { channelId: Int ->
                cheerConfigCachingFetcher
                    .fetchOrUseCached(Unit)
                    .firstOrError()
                    .flatMap { cheerConfigResponse ->
                        when (cheerConfigResponse) {
                            is GlobalCheerConfigResponse.Success -> {
                                // Channel cheermotes are added after the global ones, and the
                                // config's display settings go into the channel request.
                                val globalCheerConfig = cheerConfigResponse.globalCheerConfig
                                bitsApi
                                    .getCheerInfo(channelId, globalCheerConfig.displayConfig)
                                    .async()
                                    .map { cheerInfoModel ->
                                        CheermotesResponse.Success(
                                            channelId,
                                            CheermotesHelper.create(
                                                channelId,
                                                (globalCheerConfig.globalCheermotes + cheerInfoModel.cheermotes)
                                                    .sortedBy {
                                                        // Types missing from order get index -1 and sort
                                                        // first; with order [a, b], types c, b, a become c,
                                                        // a, b.
                                                        globalCheerConfig.displayConfig.order.indexOf(it.type)
                                                    }
                                            )
                                        ) as CheermotesResponse
                                    }
                            }
                            is GlobalCheerConfigResponse.Error ->
                                Single.just(CheermotesResponse.Error(channelId, cheerConfigResponse.throwable))
                        }
                    }
            },
            onErrorReturn = { channelId: Int, throwable: Throwable -> CheermotesResponse.Error(channelId, throwable) },
            shouldUseCached = { response -> response is CheermotesResponse.Success }
        )

    fun getCachedCheermotesHelper(channelId: Int): CheermotesHelper? {
        return (cachingFetcher.cached(channelId) as? CheermotesResponse.Success)?.cheermotesHelper
    }

    /**
     * A config Error yields an empty list rather than a failed Single.
     */
    fun getGlobalCheermotes(): Single<List<Cheermote>> {
        return cheerConfigCachingFetcher
            .fetchOrUseCached(Unit)
            .firstOrError()
            .map { response ->
                when (response) {
                    is GlobalCheerConfigResponse.Success ->
                        response.globalCheerConfig.run {
                            // Uses the same ordering as the per-channel list, so absent types lead
                            // here too.
                            globalCheermotes.sortedBy { displayConfig.order.indexOf(it.type) }
                        }
                    is GlobalCheerConfigResponse.Error -> listOf()
                }
            }
    }

    /**
     * Callers get the fetcher's Observable directly, while the internal paths take only its first
     * emission.
     */
    fun subscribeForChannelId(channelId: Int): Observable<CheermotesResponse> {
        return cachingFetcher.fetchOrUseCached(channelId)
    }
}
