/*
 * Keeps cached upcoming scheduled streams under a fixed string key, stored as returned. Its own
 * query never calls scheduleApi; it yields an empty list and ends paging. Reminder toggles are
 * written back into the cached entries in place.
 */
package tv.twitch.android.feature.followed

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.fetchers.NoParamDynamicContentFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.shared.schedule.pub.ScheduleApi
import tv.twitch.android.shared.schedule.pub.ScheduleDetailResponse

/**
 * Fetches followed upcoming streams
 */
class FollowedUpcomingStreamsFetcher @Inject constructor(private val scheduleApi: ScheduleApi) :
    NoParamDynamicContentFetcher<List<ScheduleDetailResponse>, String, ScheduleDetailResponse>(RefreshPolicy.createDefault()) {

    override val transformToCache: ((List<ScheduleDetailResponse>) -> List<ScheduleDetailResponse>)
        get() = { it }

    override val cacheKey
        get() = "FollowedUpcomingStreams"

    override fun getQuerySingle(query: String?): Single<List<ScheduleDetailResponse>> {
        // The flag is cleared when the query is built, before the empty result is emitted.
        setHasMoreContent(false)
        return Single.just(emptyList())
    }

    /**
     * This updates the reminder status of the cached segment with the given id.
     */
    fun updateReminderStatusForSegmentInCache(segmentId: String, hasReminder: Boolean) {
        transformCachedContent(cacheKey) { cached ->
            cached.firstOrNull {
                it.profileScheduleItem.id == segmentId
            }?.let {
                // Replaces the first entry whose schedule item id matches with a copy carrying the
                // new reminder flag. If no id matches, the cache stays unchanged.
                cached.set(cached.indexOf(it), it.copy(profileScheduleItem = it.profileScheduleItem.copy(hasReminder = hasReminder)))
            }
        }
    }
}
