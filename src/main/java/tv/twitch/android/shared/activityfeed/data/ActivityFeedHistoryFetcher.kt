/*
 * Loads a page of dashboard activity feed history through the API, hands it to the base fetcher's
 * cache, and drops events the event filter hides; fetchInitialData calls fetch with no cursor.
 */
package tv.twitch.android.shared.activityfeed.data

import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.shared.activityfeed.pub.ActivityFeedApi
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemModel

class ActivityFeedHistoryFetcher@Inject constructor(
        private val activityFeedApi: ActivityFeedApi,
        private val actvityFeedEventFilter: ActivityFeedEventFilter,
        refreshPolicy: RefreshPolicy
) : BaseFetcher<String, ActivityFeedItemModel>(refreshPolicy) {


    /**
     * Requests at most ten activities after the given cursor, then keeps only items whose type
     * isActivityFeedEventTypeEnabled accepts.
     */
    private fun fetch(
            numItems: Int,
            cursor: String? = null
    ): Maybe<List<ActivityFeedItemModel>> = fetchAndCache(
            fetchKey,
            activityFeedApi.getDashboardActivities(
                    channelId = numItems.toString(), limit = 10, cursor = cursor
            ),
            { it.activities },
            true
    ).map { allEvents ->
        allEvents.activities.filter { actvityFeedEventFilter.isActivityFeedEventTypeEnabled(it.type) }
    }

    fun fetchInitialData(numItems: Int): Maybe<List<ActivityFeedItemModel>> =
        fetch(numItems)

    companion object {
        // Every call passes this same key to fetchAndCache, whatever the cursor.
        const val fetchKey = "fetch_key"
    }
}
