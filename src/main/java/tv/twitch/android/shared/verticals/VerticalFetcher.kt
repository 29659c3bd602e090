/*
 * Returns the vertical directory from BaseFetcher's cache under the provider's key, or runs the
 * provider's request through fetchAndCache when nothing is cached. A forced reload clears the
 * cache first, so the request always runs.
 */
package tv.twitch.android.shared.verticals

import io.reactivex.Maybe

import javax.inject.Inject

import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.core.fetchers.RequestIdHolder
import tv.twitch.android.shared.verticals.pub.VerticalDirectoryResponseModel

class VerticalFetcher @Inject constructor(
    refreshPolicy: RefreshPolicy,
    private val verticalDirectoryProvider: IVerticalDirectoryProvider,
    private val requestIdHolder: RequestIdHolder
) : BaseFetcher<String, VerticalDirectoryResponseModel>(refreshPolicy) {

    fun fetch(forceReload: Boolean): Maybe<VerticalDirectoryResponseModel> {
        if (forceReload) {
            reset()
        }
        // The cache holds a list per key, and the response is stored as a one-element list, so
        // firstOrNull recovers it. A missing or empty entry falls through to the request.
        val maybe = getCachedContent(verticalDirectoryProvider.cacheKey)
            ?.firstOrNull()
            ?.let { Maybe.just(it) }
            ?: requestIdHolder
                .generateRequestId()
                .let {
                    fetchAndCache(
                        requestFlightKey = verticalDirectoryProvider.cacheKey,
                        apiSingle = verticalDirectoryProvider.provideVerticalDirectorySingle(),
                        transformToTypeT = { listOf(it) },
                        followInFlightRule = true
                    )
                }
        return maybe
    }
}
