/*
 * Turns one target stream summary and an optional previous summary into display models for a
 * stream summary screen. Each stat goes through StreamSummaryStatDisplayModel.Builder. The builder
 * gets the target's figure as the raw value. When a previous summary exists, it also gets the
 * target-minus-previous difference as the secondary value. The go-live notification card follows
 * the same idea through NotificationPerformanceDisplayModel.Builder, passing the previous stream's
 * notification figures alongside the current ones. fromStreamStats picks the two summaries out of
 * a StreamStats list. Equality, hashing and toString depend only on those two summaries.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.models

import android.content.Context
import tv.twitch.android.app.core.ContextCompatHelper
import tv.twitch.android.core.strings.LocalizedDateUtil
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.creator.analytics.pub.models.StreamStats
import tv.twitch.android.shared.creator.analytics.pub.models.StreamSummary
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

/**
 * Wrapper around a target [StreamSummary] and an optional previous [StreamSummary] that produces displayable
 * data while calculating the delta between the two where applicable.
 */
class StreamSummaryStatsDisplayWrapper(
    private val targetStreamStats: StreamSummary,
    private val previousStreamStats: StreamSummary?,
) {
    /**
     * Retrieves all StreamSummaryStats; the new subscriptions stat is only included when
     * [includeSubscriptions] is true.
     */
    fun getAllStreamSummaryStats(context: Context, includeSubscriptions: Boolean): List<StreamSummaryStatDisplayModel> =
        buildList {
            // The order of these calls sets the display order. The list holds 9 models when
            // subscriptions are included and 8 otherwise, with subscriptions placed between
            // followers and clips.
            add(streamDuration(context))
            add(averageViewers(context))
            add(maxViewers(context))
            add(uniqueViewers(context))
            add(uniqueChatters(context))
            add(liveViews(context))
            add(newFollowers(context))
            if (includeSubscriptions) {
                add(newSubscriptions(context))
            }
            add(clipsCreated(context))
        }

    /** Gets notification stats for target stream. */
    fun getNotificationStats(
        context: Context,
        contextCompatHelper: ContextCompatHelper,
        annotationSpanHelper: AnnotationSpanHelper,
        localizedDateUtil: LocalizedDateUtil,
    ): NotificationPerformanceDisplayModel? {
        // The result is null when the target stream has no go-live notification. Each previous
        // figure is independently null when there is no previous summary or it has no
        // notification.
        val params = targetStreamStats.goLiveNotification?.let {
            NotificationPerformanceDisplayModel.Builder(
                context,
                contextCompatHelper,
                annotationSpanHelper,
                localizedDateUtil,
            ).buildWithParams(
                notificationText = it.customText,
                streamTime = it.streamStartTime,
                followers = it.followerCount,
                engagements = it.engagements,
                notifications = it.followersNotified,
                previousFollowers = previousStreamStats?.goLiveNotification?.followerCount,
                previousEngagements = previousStreamStats?.goLiveNotification?.engagements,
                previousNotifications = previousStreamStats?.goLiveNotification?.followersNotified,
            )
        }
        return params
    }

    /** Retrieves top clip for target stream. */
    fun getTopClip(): ClipModel? = targetStreamStats.archiveVideos.firstOrNull()?.topClip

    /** Retrieves the VOD for target stream. */
    fun getVod(): VodModel? = targetStreamStats.archiveVideos.firstOrNull()?.vodModel

    /** Peak of concurrent viewers for the target stream. */
    fun liveViewsPeak(): Int = targetStreamStats.maxViewers

    /** Unique number of chatters for the target stream. */
    fun uniqueChattersCount(): Int = targetStreamStats.chatters

    /**
     * The secondary value is a signed delta. For example, a target average of 120 against a
     * previous 100 gives 20, and a drop to 80 gives -20. Without a previous summary it is null.
     */
    private fun averageViewers(context: Context) = StreamSummaryStatDisplayModel.Builder(context)
        .type(StreamSummaryStatType.AverageViewers)
        .rawValue(targetStreamStats.averageViewers)
        .secondaryValue(
            previousStreamStats?.let { (targetStreamStats.averageViewers - it.averageViewers) },
        )
        .build()

    /**
     * Same delta pattern as averageViewers, applied to the clip count.
     */
    private fun clipsCreated(context: Context) = StreamSummaryStatDisplayModel.Builder(context)
        .type(StreamSummaryStatType.ClipsCreated)
        .rawValue(targetStreamStats.clipsCreated)
        .secondaryValue(previousStreamStats?.let { (targetStreamStats.clipsCreated - it.clipsCreated) })
        .build()

    /**
     * The delta is computed on liveViews, which is a different field from the maxViewers peak used
     * below.
     */
    private fun liveViews(context: Context) = StreamSummaryStatDisplayModel.Builder(context)
        .type(StreamSummaryStatType.LiveViews)
        .rawValue(targetStreamStats.liveViews)
        .secondaryValue(previousStreamStats?.let { (targetStreamStats.liveViews - it.liveViews) })
        .build()

    /**
     * This is the same maxViewers field that liveViewsPeak returns, shown here with its delta.
     */
    private fun maxViewers(context: Context) = StreamSummaryStatDisplayModel.Builder(context)
        .type(StreamSummaryStatType.MaxViewers)
        .rawValue(targetStreamStats.maxViewers)
        .secondaryValue(previousStreamStats?.let { (targetStreamStats.maxViewers - it.maxViewers) })
        .build()

    /**
     * The raw value comes from the summary's follows field.
     */
    private fun newFollowers(context: Context) = StreamSummaryStatDisplayModel.Builder(context)
        .type(StreamSummaryStatType.NewFollowers)
        .rawValue(targetStreamStats.follows)
        .secondaryValue(previousStreamStats?.let { (targetStreamStats.follows - it.follows) })
        .build()

    /**
     * Only reached when getAllStreamSummaryStats is called with includeSubscriptions set.
     */
    private fun newSubscriptions(context: Context) = StreamSummaryStatDisplayModel.Builder(context)
        .type(StreamSummaryStatType.NewSubscriptions)
        .rawValue(targetStreamStats.newSubscriptions)
        .secondaryValue(previousStreamStats?.let { (targetStreamStats.newSubscriptions - it.newSubscriptions) })
        .build()

    /**
     * Unlike the other stats, the secondary value here is the previous stream's whole duration,
     * not a difference.
     */
    private fun streamDuration(context: Context): StreamSummaryStatDisplayModel {
        // Date.time is in milliseconds. A 09:00 to 10:30 stream gives 5,400,000. The result is
        // negative if endedAt precedes startedAt.
        val primaryValueTime = targetStreamStats.endedAt.time - targetStreamStats.startedAt.time
        // A previous stream lasting one hour gives 3,600,000 here, passed as is to secondaryValue.
        val secondaryValueTime = previousStreamStats?.let { (it.endedAt.time - it.startedAt.time) }

        return StreamSummaryStatDisplayModel.Builder(context)
            .type(StreamSummaryStatType.StreamDuration)
            .rawValue(primaryValueTime)
            .secondaryValue(secondaryValueTime)
            .build()
    }

    /**
     * Uses the chatters count, the same field uniqueChattersCount exposes.
     */
    private fun uniqueChatters(context: Context) = StreamSummaryStatDisplayModel.Builder(context)
        .type(StreamSummaryStatType.UniqueChatters)
        .rawValue(targetStreamStats.chatters)
        .secondaryValue(previousStreamStats?.let { (targetStreamStats.chatters - it.chatters) })
        .build()

    private fun uniqueViewers(context: Context) = StreamSummaryStatDisplayModel.Builder(context)
        .type(StreamSummaryStatType.UniqueViewers)
        .rawValue(targetStreamStats.uniqueViewers)
        .secondaryValue(previousStreamStats?.let { (targetStreamStats.uniqueViewers - it.uniqueViewers) })
        .build()

    /**
     * Two separately built wrappers over equal summaries compare equal, mirroring data class
     * semantics.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamSummaryStatsDisplayWrapper) return false
        return targetStreamStats == other.targetStreamStats && previousStreamStats == other.previousStreamStats
    }

    /**
     * A null previous summary contributes 0, so it hashes the same as target.hashCode() * 31.
     */
    override fun hashCode(): Int = targetStreamStats.hashCode() * 31 + (previousStreamStats?.hashCode() ?: 0)

    override fun toString(): String =
        "StreamSummaryStatsDisplayWrapper(targetStreamStats=$targetStreamStats, previousStreamStats=$previousStreamStats)"

    companion object {
        /**
         * Uses the first summary as the target and the second as the previous one. With a single
         * summary there is no previous one, so every delta comes out as null.
         * Returns null when the list is empty.
         */
        fun fromStreamStats(streamStats: StreamStats) = streamStats.streamSummaries.firstOrNull()?.let {
            // getOrNull(1) yields null for a single-summary list. Any summaries after the second
            // are ignored.
            StreamSummaryStatsDisplayWrapper(it, streamStats.streamSummaries.getOrNull(1))
        }
    }
}
