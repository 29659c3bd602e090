/*
 * Holds one channel's analytics as nullable lists of TimeSeriesEntry, one list per metric; the
 * channel id and granularity are private but still count in equality and copies.
 */
package tv.twitch.android.shared.creator.analytics.pub.models

data class TimeSeriesStats(private val channelId: Int, private val granularity: TimeSeriesGranularity?, val averageViewers:
        List<TimeSeriesEntry>?, val liveViews: List<TimeSeriesEntry>?, val follows: List<TimeSeriesEntry>?,
        val newSubscriptions: List<TimeSeriesEntry>?, val uniqueChatters: List<TimeSeriesEntry>?,
        val chatMessages: List<TimeSeriesEntry>?, val adBreaksInSeconds: List<TimeSeriesEntry>?, val clipsCreated:
        List<TimeSeriesEntry>?, val clipViews: List<TimeSeriesEntry>?) {
}
