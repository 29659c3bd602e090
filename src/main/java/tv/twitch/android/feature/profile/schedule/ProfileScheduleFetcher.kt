/*
 * Pages the channel's schedule through ScheduleApi for the base fetcher. Each response's cursor
 * and next-page flag are saved for the next query. Only the segments are kept in the cache under
 * one fixed key.
 */
package tv.twitch.android.feature.profile.schedule

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.fetchers.NoParamDynamicContentFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.shared.schedule.pub.ProfileScheduleResponse
import tv.twitch.android.shared.schedule.pub.ScheduleApi

class ProfileScheduleFetcher @Inject constructor(
    private val scheduleApi: ScheduleApi,
    private val channelModel: ChannelModel
) : NoParamDynamicContentFetcher<ProfileScheduleResponse, String, ScheduleSegmentItem>(RefreshPolicy.createDefault()) {

    /**
     * The cursor and has-more flag are set only on success, so a failed page leaves the old cursor
     * in place for a retry.
     */
    override fun getQuerySingle(cursor: String?): Single<ProfileScheduleResponse> {
        return scheduleApi.getStreamerSchedule(
            channelModel.id.toString(), cursor
        ).doOnSuccess { response ->
            setCursor(response.cursor)
            setHasMoreContent(response.hasNextPage)
        }
    }

    /**
     * The key is a constant, so schedules of different channels share one cache entry.
     */
    override val cacheKey: String
        get() = "profile_schedules"

    override val transformToCache: (ProfileScheduleResponse) -> List<ScheduleSegmentItem>
        get() = { it.segments }
}
