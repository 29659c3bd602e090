/*
 * Declares the asynchronous fetches for a channel's creator analytics. Each fetch returns an
 * RxJava Single that emits one Optional wrapping a model from the models package.
 */
package tv.twitch.android.shared.creator.analytics.pub

import io.reactivex.Single
import java.util.Date
import java.util.TimeZone
import tv.twitch.android.shared.creator.analytics.pub.models.StreamReferrals
import tv.twitch.android.shared.creator.analytics.pub.models.StreamSessions
import tv.twitch.android.shared.creator.analytics.pub.models.StreamStats
import tv.twitch.android.shared.creator.analytics.pub.models.TimeSeriesGranularity
import tv.twitch.android.shared.creator.analytics.pub.models.TimeSeriesStats
import tv.twitch.android.util.Optional

interface CreatorAnalyticsApi {
    /**
     * Kotlin callers may omit period and startTime, which then take 2 and null. Interface defaults
     * carry no JvmOverloads, so Java callers must pass every argument.
     */
    fun fetchStreamSummaries(channelId: Int, period: Int = 2, startTime: Date? = null): Single<Optional<StreamStats>>
    /**
     * The time zone and both range bounds are required; only granularity may be null.
     */
    fun fetchTimeSeriesStats(
        channelId: Int,
        startTime: Date,
        endTime: Date,
        tz: TimeZone,
        granularity: TimeSeriesGranularity?
    ): Single<Optional<TimeSeriesStats>>
    fun fetchRecentStreams(channelId: Int, limit: Int = 30): Single<Optional<StreamSessions>>
    /**
     * Unlike fetchRecentStreams, limit has no default here.
     */
    fun fetchStreamReferrals(channelId: Int, startTime: Date, endTime: Date, limit: Int): Single<Optional<StreamReferrals>>
}
