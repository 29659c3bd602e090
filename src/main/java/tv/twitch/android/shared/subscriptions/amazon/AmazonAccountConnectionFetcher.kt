/*
 * Caches the current user's Amazon account connection status, keyed by user id, under a refresh
 * policy of 300,000 ms (five minutes). Callers use fetchAmazonConnectionStatus, which answers
 * NotConnected when logged out, serves the cached status while it is still fresh, and otherwise
 * asks the API. Every write clears the user's entry first, so the entry holds at most one status.
 */
package tv.twitch.android.shared.subscriptions.amazon

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.subscriptions.pub.AmazonAccountConnectionApi
import tv.twitch.android.shared.subscriptions.pub.models.AmazonConnectionStatus

@Singleton
class AmazonAccountConnectionFetcher @Inject constructor(
    private val amazonAccountConnectionApi: AmazonAccountConnectionApi,
    private val twitchAccountManager: TwitchAccountManager,
) : BaseFetcher<String, AmazonConnectionStatus>(
    RefreshPolicy(TimeUnit.MINUTES.toMillis(5))
) {

    /**
     * A logged-out user is seeded with NotConnected, so getCachedValue returns that without any
     * fetch.
     */
    init {
        if (!twitchAccountManager.isLoggedIn) {
            addCachedContent(getCacheKeyForCurrentUser(), listOf(AmazonConnectionStatus.NotConnected))
        }
    }

    /**
     * The key is the current user id as text, so each account gets its own entry, and the key
     * changes when the account changes.
     */
    private fun getCacheKeyForCurrentUser() = twitchAccountManager.userId.toString()

    private fun isCacheEmpty() = null == getCachedContent(getCacheKeyForCurrentUser())

    fun clearCache() {
        clearCachedContent(getCacheKeyForCurrentUser())
    }

    fun fetchAmazonConnectionStatus(): Single<AmazonConnectionStatus> {
        return when {
            !twitchAccountManager.isLoggedIn -> Single.just(AmazonConnectionStatus.NotConnected)
            // Only a non-empty, fresh entry is served from cache; otherwise the API is called.
            !isCacheEmpty() && !shouldRefresh() -> Single.just(getCachedValue())
            else -> fetchAndCache(
                getCacheKeyForCurrentUser(),
                singleForAmazonConnectionStatus(),
                { amazonConnectionStatus ->
                    // the cached content should always be replaced, not added to
                    clearCachedContent(getCacheKeyForCurrentUser())
                    // Clearing before returning the one-element list keeps a single status per
                    // user. If the fetch yields nothing, Unknown is emitted instead.
                    listOf(amazonConnectionStatus)
                },
                true
            )
                .toSingle(AmazonConnectionStatus.Unknown)
        }
    }

    fun getCachedValue(): AmazonConnectionStatus {
        // A missing or empty entry reads as Unknown.
        return getCachedContent(getCacheKeyForCurrentUser())?.firstOrNull() ?: AmazonConnectionStatus.Unknown
    }

    /**
     * Errors become Unknown before doOnSuccess runs, so a failed call also caches Unknown and
     * stops further calls until a refresh is due.
     */
    fun singleForAmazonConnectionStatus(): Single<AmazonConnectionStatus> =
        amazonAccountConnectionApi.fetchAmazonAccountConnection()
            .onErrorReturn { AmazonConnectionStatus.Unknown }
            .doOnSuccess {
                // the cached content should always be replaced, not added to
                clearCachedContent(getCacheKeyForCurrentUser())
                addCachedContent(getCacheKeyForCurrentUser(), listOf(it))
            }
}
