/*
 * Turns a list of time-series points for one stream metric into a chart model holding a localized
 * title, a subtitle with a bold part, graph points with marker text, and an analytics tracking
 * key. The nested Builder keeps state, so the order of calls matters: type() must come before
 * entries() and subtitleNumericValue(). entries() derives subtitle data from the current type at
 * once, and subtitleNumericValue() drops its value for any other type. build() reads the stored
 * state and, when there are more points than maxEntries, folds neighbouring points into buckets by
 * summing or averaging them. reset() clears the state so one Builder can be reused, and the
 * companion maps a stream length in minutes to a granularity.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.models

import android.content.Context
import android.text.Spannable
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.LocalizedDateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.creator.analytics.pub.models.TimeSeriesEntry
import tv.twitch.android.shared.creator.analytics.pub.models.TimeSeriesGranularity
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.NullableUtils

/**
 * Result of Builder.build(); when no type was set the title is empty and both subtitle and
 * trackingString are null.
 */
data class StreamSummaryTimeSeriesDisplayModel(
    val title: String,
    val subtitle: Spannable?,
    val entries: List<GraphEntry>,
    val trackingString: String?,
) {
    /**
     * Collects a metric type, raw entries and an optional count supplied from outside, then
     * assembles the display model; maxEntries caps how many graph points build() returns. build()
     * does not clear this state, so call reset() before reusing the builder for another chart.
     */
    class Builder(
        private val context: Context,
        private val annotationSpanHelper: AnnotationSpanHelper,
        private val localizedDateUtil: LocalizedDateUtil,
        private val maxEntries: Int = 30,
    ) {
        /**
         * Raw points set by entries(); build() either maps them one-to-one or folds them.
         */
        private var entries: List<TimeSeriesEntry> = emptyList()
        /**
         * Drives every per-type choice below; left null, the builder gives an empty title, no
         * subtitle, no tracking key and markers that are plain Double text.
         */
        private var type: TimeSeriesType? = null
        /**
         * Preformatted subtitle argument: the localized time of the peak for AverageViewers, or
         * the formatted total duration for AdBreaksInSeconds.
         */
        private var subtitleStringValue: String? = null
        /**
         * Count shown in the subtitle; summed from entries for most count types, but for
         * UniqueChatters and AverageViewers it only comes from subtitleNumericValue().
         */
        private var subtitleNumericValue: Int? = null

        /**
         * Accumulator for one bucket while folding; the value of totalValue is changed in place to
         * hold the bucket sum, and totalItems counts how many raw entries went into it.
         */
        private data class CombinedStats(
            var totalItems: Int,
            val totalValue: GraphEntry,
        ) {
            /**
             * Mean of the bucket, keeping the label of its first entry; for example, entries 10,
             * 20 and 30 give 60 / 3 = 20.0. The marker is left empty for the caller to fill.
             */
            fun averageValue() = GraphEntry(totalValue.value / totalItems, totalValue.label, "")
        }

        // Merges consecutive entries into buckets so that at most maxEntries points remain
        private fun foldEntries(): List<GraphEntry> {
            // Smallest whole bucket size that keeps the bucket count within maxEntries: 95 entries
            // with maxEntries 30 gives ceil(3.17) = 4, so buckets start at indices 0, 4, …, 92,
            // giving 24 points, and the last bucket holds only 3 entries.
            val foldingFactor = ceil(entries.size.toDouble() / maxEntries).toInt()
            // Index 0 always starts a new bucket, so acc.last() in the else branch never runs on
            // an empty list.
            return entries.withIndex().fold(mutableListOf<CombinedStats>()) { acc, (index, entry) ->
                if (index % foldingFactor == 0) {
                    // A bucket starts at every multiple of foldingFactor and takes its label from
                    // that first entry's timestamp.
                    acc.add(
                        CombinedStats(
                            1,
                            GraphEntry(entry.value, localizedDateUtil.localizedTime(entry.timestamp), ""),
                        ),
                    )
                } else {
                    // Later entries of the same bucket add into the open bucket's sum and count.
                    acc.last().apply {
                        totalItems++
                        totalValue.apply { value += entry.value }
                    }
                }
                acc
            }.map {
                // For unique chatters and average viewers a bucket shows the mean of its points;
                // count types and a null type show the bucket sum. In both cases the marker text
                // is built from the resulting value.
                when (type) {
                    TimeSeriesType.UniqueChatters, TimeSeriesType.AverageViewers ->
                        it.averageValue().apply { markerValue = markerStringForType(value) }
                    TimeSeriesType.LiveViews,
                    TimeSeriesType.ClipsCreated,
                    TimeSeriesType.ClipViews,
                    TimeSeriesType.NewFollows,
                    TimeSeriesType.NewSubscriptions,
                    TimeSeriesType.ChatMessages,
                    TimeSeriesType.AdBreaksInSeconds,
                    null,
                    ->
                        it.totalValue.apply { markerValue = markerStringForType(value) }
                }
            }
        }

        private fun mapEntries(): List<GraphEntry> {
            // Points pass through one-to-one while there are at most maxEntries of them; only
            // larger lists are folded, so with a positive maxEntries foldingFactor is then at
            // least 2.
            return if (entries.size > maxEntries) {
                foldEntries()
            } else {
                entries.map {
                    // Unfolded points get their marker straight away, built from the point's own
                    // value.
                    GraphEntry(it.value, localizedDateUtil.localizedTime(it.timestamp), markerStringForType(it.value))
                }
            }
        }

        /**
         * Formats a value as plural-aware marker text; for most types the Double is truncated with
         * toInt(), both as the plural quantity and as the shown number, so 2.7 shows as 2.
         */
        private fun markerStringForType(value: Double): String =
            when (type) {
                TimeSeriesType.LiveViews ->
                    context.resources.getQuantityString(R.plurals.graph_marker_live_views, value.toInt(), value.toInt())
                // Here the quantity is 1 only for exactly 1.0 and 0 otherwise, and the Double
                // itself is the format argument, so a fractional average from folding is passed on
                // untruncated.
                TimeSeriesType.AverageViewers ->
                    context.resources.getQuantityString(R.plurals.graph_marker_average_viewers, if (value == 1.0) 1 else 0, value)
                TimeSeriesType.UniqueChatters ->
                    context.resources.getQuantityString(R.plurals.graph_marker_chatters, value.toInt(), value.toInt())
                TimeSeriesType.NewFollows ->
                    context.resources.getQuantityString(R.plurals.graph_marker_new_followers, value.toInt(), value.toInt())
                TimeSeriesType.NewSubscriptions ->
                    context.resources.getQuantityString(R.plurals.graph_marker_new_subs, value.toInt(), value.toInt())
                TimeSeriesType.ChatMessages ->
                    context.resources.getQuantityString(R.plurals.graph_marker_chat_messages, value.toInt(), value.toInt())
                TimeSeriesType.AdBreaksInSeconds ->
                    context.resources.getQuantityString(R.plurals.graph_marker_ad_breaks, value.toInt(), value.toInt())
                TimeSeriesType.ClipsCreated ->
                    context.resources.getQuantityString(R.plurals.graph_marker_clips_created, value.toInt(), value.toInt())
                TimeSeriesType.ClipViews ->
                    context.resources.getQuantityString(R.plurals.graph_marker_clip_views, value.toInt(), value.toInt())
                // With no type, the raw Double text is used, such as "12.0".
                null -> {
                    value.toString()
                }
            }

        /**
         * Fills the subtitle state from the current entries, which is why type() has to be set
         * before entries(). Count types truncate each value before summing, so 1.6 + 1.6 gives 2,
         * not 3.
         */
        private fun processEntriesForType() {
            // UniqueChatters and a null type fall into the no-op branch, so the UniqueChatters
            // count has to come from subtitleNumericValue().
            when (type) {
                TimeSeriesType.LiveViews,
                TimeSeriesType.NewFollows,
                TimeSeriesType.NewSubscriptions,
                TimeSeriesType.ChatMessages,
                TimeSeriesType.ClipsCreated,
                TimeSeriesType.ClipViews,
                ->
                    subtitleNumericValue = entries.sumOf { it.value.toInt() }
                // Takes the timestamp of the largest value as the peak time; maxBy throws
                // NoSuchElementException on an empty list, so this type needs at least one entry.
                TimeSeriesType.AverageViewers -> subtitleStringValue = localizedDateUtil.localizedTime(entries.maxBy { it.value }.timestamp)
                TimeSeriesType.AdBreaksInSeconds -> {
                    // Values are seconds; each is truncated to Long, then they are summed and
                    // formatted as a time span with short unit names.
                    subtitleStringValue = DateUtil.formatTimespanFromTimeUnit(entries.sumOf { it.value.toLong() }, TimeUnit.SECONDS, context, withShortUnitName = true)
                }
                else -> {
                    // no-op
                }
            }
        }

        /**
         * Builds the subtitle from the stored state; each plural resource gets the count as its
         * quantity and again as a string format argument, and the map names the annotation in the
         * resource to be set in bold.
         */
        private fun subtitleForType(): Spannable? {
            return when (type) {
                TimeSeriesType.LiveViews ->
                    NullableUtils.ifNotNull(subtitleNumericValue) {
                        annotationSpanHelper.createAnnotatedSpannable(
                            R.plurals.time_series_subtitle_live_views,
                            mapOf("views" to AnnotationSpanArgType.Bold),
                            it,
                            *arrayOf(it.toString()),
                        )
                    }
                // Needs both the average supplied from outside and the peak time derived from
                // entries; the resource gets two format arguments, the average and then the time.
                TimeSeriesType.AverageViewers ->
                    NullableUtils.ifNotNull(subtitleNumericValue, subtitleStringValue) { viewerAverage, peakAverageTime ->
                        annotationSpanHelper.createAnnotatedSpannable(
                            R.plurals.time_series_subtitle_average_viewers,
                            mapOf("viewers" to AnnotationSpanArgType.Bold),
                            viewerAverage,
                            *arrayOf(viewerAverage.toString(), peakAverageTime),
                        )
                    }
                TimeSeriesType.UniqueChatters ->
                    NullableUtils.ifNotNull(subtitleNumericValue) { chatterCount ->
                        annotationSpanHelper.createAnnotatedSpannable(
                            R.plurals.time_series_subtitle_chatters,
                            mapOf("chatters" to AnnotationSpanArgType.Bold),
                            chatterCount,
                            *arrayOf(chatterCount.toString()),
                        )
                    }
                TimeSeriesType.NewFollows ->
                    NullableUtils.ifNotNull(subtitleNumericValue) { newFollowerCount ->
                        annotationSpanHelper.createAnnotatedSpannable(
                            R.plurals.time_series_subtitle_new_followers,
                            mapOf("followers" to AnnotationSpanArgType.Bold),
                            newFollowerCount,
                            *arrayOf(newFollowerCount.toString()),
                        )
                    }
                TimeSeriesType.NewSubscriptions ->
                    NullableUtils.ifNotNull(subtitleNumericValue) { newSubCount ->
                        annotationSpanHelper.createAnnotatedSpannable(
                            R.plurals.time_series_subtitle_new_subs,
                            mapOf("subs" to AnnotationSpanArgType.Bold),
                            newSubCount,
                            *arrayOf(newSubCount.toString()),
                        )
                    }
                TimeSeriesType.ChatMessages ->
                    NullableUtils.ifNotNull(subtitleNumericValue) { newChatMessageCount ->
                        annotationSpanHelper.createAnnotatedSpannable(
                            R.plurals.time_series_subtitle_chat_messages,
                            mapOf("messages" to AnnotationSpanArgType.Bold),
                            newChatMessageCount,
                            *arrayOf(newChatMessageCount.toString()),
                        )
                    }
                TimeSeriesType.AdBreaksInSeconds -> {
                    // Uses a plain string resource rather than plurals, so only the preformatted
                    // duration is passed and there is no quantity.
                    NullableUtils.ifNotNull(subtitleStringValue) { timeSpent ->
                        annotationSpanHelper.createAnnotatedSpannable(
                            R.string.time_series_subtitle_ad_breaks,
                            mapOf("adBreaks" to AnnotationSpanArgType.Bold),
                            timeSpent,
                        )
                    }
                }
                TimeSeriesType.ClipsCreated ->
                    NullableUtils.ifNotNull(subtitleNumericValue) { newClipsCount ->
                        annotationSpanHelper.createAnnotatedSpannable(
                            R.plurals.time_series_subtitle_clips_created,
                            mapOf("clipsCreated" to AnnotationSpanArgType.Bold),
                            newClipsCount,
                            *arrayOf(newClipsCount.toString()),
                        )
                    }
                TimeSeriesType.ClipViews ->
                    NullableUtils.ifNotNull(subtitleNumericValue) { newClipViewsCount ->
                        annotationSpanHelper.createAnnotatedSpannable(
                            R.plurals.time_series_subtitle_clip_views,
                            mapOf("clipViews" to AnnotationSpanArgType.Bold),
                            newClipViewsCount,
                            *arrayOf(newClipViewsCount.toString()),
                        )
                    }
                null -> {
                    null
                }
            }
        }

        /**
         * Localized chart heading per type; an unset type yields an empty string.
         */
        private fun titleForType(): String {
            return when (type) {
                TimeSeriesType.AverageViewers -> context.getString(R.string.time_series_title_average_viewers)
                TimeSeriesType.LiveViews -> context.getString(R.string.time_series_title_live_views)
                TimeSeriesType.UniqueChatters -> context.getString(R.string.time_series_title_chatters)
                TimeSeriesType.NewFollows -> context.getString(R.string.time_series_title_new_followers)
                TimeSeriesType.NewSubscriptions -> context.getString(R.string.time_series_title_new_subs)
                TimeSeriesType.ChatMessages -> context.getString(R.string.time_series_title_chat_messages)
                TimeSeriesType.AdBreaksInSeconds -> context.getString(R.string.time_series_title_ad_breaks)
                TimeSeriesType.ClipsCreated -> context.getString(R.string.time_series_title_clips_created)
                TimeSeriesType.ClipViews -> context.getString(R.string.time_series_title_clip_views)
                null -> ""
            }
        }

        /**
         * Fixed analytics keys, one per type; unlike the title, these are not localized.
         */
        private fun trackingStringForType(): String? {
            return when (type) {
                TimeSeriesType.AverageViewers -> "average_viewer_chart"
                TimeSeriesType.LiveViews -> "live_views_chart"
                TimeSeriesType.UniqueChatters -> "unique_chatter_chart"
                TimeSeriesType.NewFollows -> "follows_chart"
                TimeSeriesType.NewSubscriptions -> "new_subscriptions_chart"
                TimeSeriesType.ChatMessages -> "chat_messages_chart"
                TimeSeriesType.AdBreaksInSeconds -> "ad_breaks_chart"
                TimeSeriesType.ClipsCreated -> "clips_created_chart"
                TimeSeriesType.ClipViews -> "clip_views_chart"
                null -> null
            }
        }

        /**
         * Reads state without clearing it, so calling build() twice gives the same content; graph
         * points are created anew on each call.
         */
        fun build() =
            StreamSummaryTimeSeriesDisplayModel(
                titleForType(),
                subtitleForType(),
                mapEntries(),
                trackingStringForType(),
            )

        /**
         * Stores the list and derives subtitle values at once from the current type; calling it
         * before type() leaves the subtitle data unset, and a later type change does not recompute
         * it.
         */
        fun entries(entries: List<TimeSeriesEntry>): Builder {
            this.entries = entries
            processEntriesForType()
            return this
        }

        /**
         * Returns the builder to its initial state; maxEntries and the injected helpers are kept.
         */
        fun reset() {
            entries = emptyList()
            type = null
            subtitleStringValue = null
            subtitleNumericValue = null
        }

        fun subtitleNumericValue(value: Int): Builder {
            // Stored only for UniqueChatters and AverageViewers, the two types whose count is not
            // derived from entries; for any other or unset type the call does nothing, so type()
            // must come first.
            return if (type == TimeSeriesType.UniqueChatters || type == TimeSeriesType.AverageViewers) {
                subtitleNumericValue = value
                this
            } else {
                this
            }
        }

        fun type(type: TimeSeriesType): Builder {
            this.type = type
            return this
        }
    }

    /**
     * One chart point; value and markerValue are var so folding can add into the sum and attach
     * marker text once the bucket is complete.
     */
    data class GraphEntry(
        var value: Double,
        val label: String,
        var markerValue: String,
    )

    /**
     * Each constant selects a title, subtitle resource, marker plural and tracking key in the
     * Builder; AdBreaksInSeconds values are read as seconds.
     */
    enum class TimeSeriesType {
        AverageViewers,
        LiveViews,
        NewFollows,
        NewSubscriptions,
        UniqueChatters,
        ChatMessages,
        AdBreaksInSeconds,
        ClipsCreated,
        ClipViews,
    }

    companion object {
        /**
         * Picks a granularity from a stream length in minutes, using inclusive upper bounds:
         * exactly 60 gives TWO_MINUTE, 61 gives FIVE_MINUTE, and anything above 600 gives
         * FORTY_MINUTE.
         */
        fun granularityForDurationInMinutes(durationInMinutes: Long): TimeSeriesGranularity {
            return when {
                // TimeUnit.MINUTES.toMinutes returns its argument unchanged, so the bounds are 30,
                // 60 and 150, followed by HOURS.toMinutes(10) = 600.
                durationInMinutes <= TimeUnit.MINUTES.toMinutes(30) -> TimeSeriesGranularity.MINUTE
                durationInMinutes <= TimeUnit.MINUTES.toMinutes(60) -> TimeSeriesGranularity.TWO_MINUTE
                durationInMinutes <= TimeUnit.MINUTES.toMinutes(150) -> TimeSeriesGranularity.FIVE_MINUTE
                durationInMinutes <= TimeUnit.HOURS.toMinutes(10) -> TimeSeriesGranularity.TWENTY_MINUTE
                else -> TimeSeriesGranularity.FORTY_MINUTE
            }
        }
    }
}
