/*
 * Pages through a user's collections using a cursor. fetch starts over from the first page unless
 * a request is already running, and fetchMore asks for the page after the stored cursor. Each
 * successful response stores its last cursor and whether more pages remain. reset clears both,
 * along with the base fetcher's state.
 */
package tv.twitch.android.feature.collections.channel

import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.shared.collections.pub.CollectionsQueryResponse
import tv.twitch.android.shared.collections.pub.ICollectionsApi

class CollectionsListFetcher @Inject constructor(
    refreshPolicy: RefreshPolicy,
    private val collectionsApi: ICollectionsApi
) : BaseFetcher<String, CollectionModel>(refreshPolicy) {

    private var cursor: String? = null
    private var hasFetchedAllCollections = false

    fun fetch(userId: Long): Maybe<CollectionsQueryResponse> {
        // A second fetch while one is in flight emits nothing, so the cursor is not reset
        // underneath the running request.
        if (isRequestInFlight(FETCHER_TAG)) {
            return Maybe.empty()
        } else {
            reset()
        }

        return fetchMore(userId)
    }

    fun fetchMore(userId: Long): Maybe<CollectionsQueryResponse> {
        // The cursor is read when this request is built and only changes on success. Calling
        // fetchMore again before the previous page succeeds therefore asks for the same page.
        return fetchAndCache(
            FETCHER_TAG,
            collectionsApi.getUserCollections(userId.toInt(), after = cursor),
            { it.collections }
        ) {
            hasFetchedAllCollections
        }.doOnSuccess { response ->
            // Remember where the next page starts and whether there is one
            cursor = response.lastCursor
            hasFetchedAllCollections = !response.hasMoreCollections
        }
    }

    override fun reset() {
        super.reset()
        cursor = null
        hasFetchedAllCollections = false
    }

    companion object {
        private const val FETCHER_TAG = "Collections"
    }
}
