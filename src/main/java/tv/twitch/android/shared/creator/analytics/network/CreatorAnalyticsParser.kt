/*
 * Converts the GraphQL responses of four creator-analytics queries into the app's analytics
 * models: recent stream sessions, per-stream summaries, referral breakdowns and time-series
 * statistics. Each public parse method takes one query's Data and returns null when the response
 * has no channel (or user) root. Otherwise it builds the model, turning ISO 8601 strings into
 * dates through dateUtil and numeric string ids into Ints. Stream summaries pass each archive
 * video to parseArchiveVideo, which hands the first top clip to clipModelParser. Time-series
 * granularity goes through a private enum mapping. The only state is the two injected
 * collaborators, so the methods do not depend on each other and can be called in any order.
 */
package tv.twitch.android.shared.creator.analytics.network

import javax.inject.Inject

import tv.twitch.android.core.apollo.schema.CoreClipModelParser
import tv.twitch.android.models.ThumbnailUrlsModel
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.creator.analytics.pub.models.GoLiveNotification
import tv.twitch.android.shared.creator.analytics.pub.models.ReferralEntry
import tv.twitch.android.shared.creator.analytics.pub.models.ReferralStats
import tv.twitch.android.shared.creator.analytics.pub.models.StreamReferrals
import tv.twitch.android.shared.creator.analytics.pub.models.StreamSession
import tv.twitch.android.shared.creator.analytics.pub.models.StreamSessions
import tv.twitch.android.shared.creator.analytics.pub.models.StreamStats
import tv.twitch.android.shared.creator.analytics.pub.models.StreamSummary
import tv.twitch.android.shared.creator.analytics.pub.models.TimeSeriesEntry
import tv.twitch.android.shared.creator.analytics.pub.models.TimeSeriesGranularity
import tv.twitch.android.shared.creator.analytics.pub.models.TimeSeriesStats
import tv.twitch.android.shared.creator.analytics.pub.models.VideoModel
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.StreamSummaryRecentStreamsQuery
import tv.twitch.gql.StreamSummaryReferralsQuery
import tv.twitch.gql.StreamSummaryStreamStatsQuery
import tv.twitch.gql.StreamSummaryTimeSeriesStatsQuery
import tv.twitch.gql.type.BroadcastType
import tv.twitch.gql.type.Granularity

/**
 * Holds no mutable state of its own, so each parse call depends only on its argument and the two
 * injected helpers.
 */
class CreatorAnalyticsParser @Inject constructor(
    private val clipModelParser: CoreClipModelParser,
    private val dateUtil: CoreDateUtil,
) {
    /**
     * Builds one VideoModel from an archive video by pairing a VodModel with the video's top clip.
     * The broadcast type is always set to ARCHIVE's raw value, whatever the response holds.
     */
    private fun parseArchiveVideo(
        archiveVideo: StreamSummaryStreamStatsQuery.ArchiveVideo
    ): VideoModel {
        // Missing fields fall back to defaults rather than failing: length becomes 0, views 0L and
        // title an empty string. Game name and game id stay null when game is absent.
        return VideoModel(
            vodModel = VodModel(
                id = archiveVideo.id,
                broadcastType = BroadcastType.ARCHIVE.rawValue,
                channel = archiveVideo.owner?.let {
                    // Runs only when owner is present, so channel is null otherwise. The owner id
                    // string goes through toInt, which throws NumberFormatException if it is not a
                    // decimal number within Int range. Both name and displayName are filled from
                    // displayName.
                    ChannelModel(
                        id = it.id.toInt(),
                        name = it.displayName,
                        displayName = it.displayName,
                        logo = it.profileImageURL,
                    )
                },
                createdAt = archiveVideo.createdAt,
                gameDisplayName = archiveVideo.game?.displayName,
                gameId = archiveVideo.game?.id?.toString(),
                length = archiveVideo.lengthSeconds?.toInt() ?: 0,
                previewUrls = ThumbnailUrlsModel(
                    large = archiveVideo.previewThumbnailURLLarge,
                    medium = archiveVideo.previewThumbnailURLMedium,
                ),
                publishedAt = archiveVideo.publishedAt,
                title = archiveVideo.title.orEmpty(),
                views = archiveVideo.viewCount?.toLong() ?: 0L,
                game = archiveVideo.game?.displayName,
            ),
            topClip = clipModelParser.parseClipModel(
                archiveVideo
                    .topClips
                    ?.edges
                    ?.firstOrNull()
                    ?.node
                    ?.clipModelFragment
            ),
        )
    }

    /**
     * Maps the API granularity onto TimeSeriesGranularity. A null receiver gives null, and so do
     * UNKNOWN__, TWO_MINUTE and MINUTE; for example, MINUTE yields null while FIVE_MINUTE yields
     * FIVE_MINUTE. Because the when is used as a value over an enum, it must stay exhaustive, so
     * any new Granularity constant breaks compilation here until it is handled.
     */
    private fun Granularity?.toTimeSeriesGranularity() = this?.let {
        when (it) {
            Granularity.UNKNOWN__,
            Granularity.TWO_MINUTE,
            Granularity.MINUTE -> null

            Granularity.FIVE_MINUTE -> TimeSeriesGranularity.FIVE_MINUTE
            Granularity.TWENTY_MINUTE -> TimeSeriesGranularity.TWENTY_MINUTE
            Granularity.FORTY_MINUTE -> TimeSeriesGranularity.FORTY_MINUTE
            Granularity.DAY -> TimeSeriesGranularity.DAY
            Granularity.WEEK -> TimeSeriesGranularity.WEEK
            Granularity.MONTH -> TimeSeriesGranularity.MONTH
        }
    }

    /**
     * Returns null when the channel is missing. A null streamSessions list gives an empty sessions
     * list, so callers can tell "no channel" apart from "no sessions". The channel id goes through
     * toInt, with the same NumberFormatException risk as for owner ids.
     */
    fun parseRecentStreams(
        recentStreamSessionsResponse: StreamSummaryRecentStreamsQuery.Data
    ): StreamSessions? {
        return recentStreamSessionsResponse.channel?.let {
            StreamSessions(
                channelId = it.id.toInt(),
                sessions = buildList {
                    it.streamSessions?.forEach { session ->
                        add(
                            StreamSession(
                                startedAt = dateUtil.parseISO8601FormatDateString(session.startedAt),
                                endedAt = dateUtil.parseISO8601FormatDateString(session.endedAt),
                            )
                        )
                    }
                    // Sorts newest first. For example, sessions starting at 10:00 and 12:00 come
                    // out with 12:00 first. The guard only skips work for 0 or 1 entries, and the
                    // sort is stable, so ties keep response order. If a parsed startedAt is null,
                    // that entry goes last, because nulls compare lowest.
                    if (size > 1) {
                        sortByDescending { it.startedAt }
                    }
                }
            )
        }
    }

    /**
     * Returns null when the channel is missing. Each summary copies its counts unchanged and
     * parses its start and end times. A null archiveVideos list gives an empty list.
     * goLiveNotification stays null when absent, and its streamStartTime is parsed the same way as
     * the session times.
     */
    fun parseStreamMetrics(
        streamSummaryStreamStatsResponse: StreamSummaryStreamStatsQuery.Data,
    ): StreamStats? {
        return streamSummaryStreamStatsResponse.channel?.let {
            StreamStats(
                channelId = it.id.toInt(),
                streamSummaries = buildList {
                    it.streamSummaries?.forEach { summary ->
                        add(
                            StreamSummary(
                                startedAt = dateUtil.parseISO8601FormatDateString(summary.startedAt),
                                endedAt = dateUtil.parseISO8601FormatDateString(summary.endedAt),
                                averageViewers = summary.averageViewers,
                                chatters = summary.chatters,
                                clipsCreated = summary.clipsCreated,
                                follows = summary.follows,
                                liveViews = summary.liveViews,
                                maxViewers = summary.maxViewers,
                                newSubscriptions = summary.newSubscriptions,
                                uniqueViewers = summary.uniqueViewers,
                                archiveVideos = buildList {
                                    // Each archive video goes through parseArchiveVideo, so it
                                    // gets the same defaults and the same top-clip lookup
                                    // described there.
                                    summary.archiveVideos?.forEach { video ->
                                        add(parseArchiveVideo(video))
                                    }
                                },
                                goLiveNotification = summary.goLiveNotification?.let { notification ->
                                    GoLiveNotification(
                                        customText = notification.customText,
                                        engagements = notification.engagements,
                                        followerCount = notification.followerCount,
                                        followersNotified = notification.followersNotified,
                                        streamStartTime = dateUtil
                                            .parseISO8601FormatDateString(
                                                notification.streamStartTime
                                            ),
                                    )
                                }
                            )
                        )
                    }
                    // Same newest-first ordering as parseRecentStreams. Each summary's
                    // archiveVideos keep response order, because only the outer list is sorted.
                    if (size > 1) {
                        sortByDescending { it.startedAt }
                    }
                }
            )
        }
    }

    /**
     * Returns null when the channel is missing. Countries and platforms are built the same way and
     * independently. A missing group becomes a null ReferralStats, while a present group with null
     * items keeps its total and gets an empty entries list. Entries keep response order; unlike
     * the session lists, nothing here is sorted.
     */
    fun parseStreamReferrals(
        streamReferralsResponse: StreamSummaryReferralsQuery.Data
    ): StreamReferrals? {
        return streamReferralsResponse.channel?.let {
            StreamReferrals(
                channelId = it.id.toInt(),
                countries = it.countries?.let { countries ->
                    ReferralStats(
                        total = countries.total,
                        entries = countries.items?.map { entry ->
                            ReferralEntry(
                                count = entry.aggregatedReferralsFragment.count,
                                name = entry.aggregatedReferralsFragment.name,
                            )
                        } ?: emptyList(),
                    )
                },
                platforms = it.platforms?.let { platforms ->
                    ReferralStats(
                        total = platforms.total,
                        entries = platforms.items?.map { entry ->
                            ReferralEntry(
                                count = entry.aggregatedReferralsFragment.count,
                                name = entry.aggregatedReferralsFragment.name,
                            )
                        } ?: emptyList(),
                    )
                }
            )
        }
    }

    /**
     * Reads from the user root instead of channel, so channelId here is the user's id. When
     * timeseriesStats is null, granularity becomes null through the extension's null receiver and
     * every series is null. Each series is mapped the same way: each item's timestamp is parsed
     * through dateUtil and its value copied, and the result is collected into an ArrayList in
     * response order. A missing series stays null rather than becoming an empty list, which
     * differs from the other parse methods. For example, a response with only follows yields a
     * follows list while averageViewers and the other series stay null.
     */
    fun parseTimeSeriesStats(
        streamSummaryTimeSeriesStatsResponse: StreamSummaryTimeSeriesStatsQuery.Data
    ): TimeSeriesStats? {
        return streamSummaryTimeSeriesStatsResponse.user?.let {
            TimeSeriesStats(
                channelId = it.id.toInt(),
                granularity = it.timeseriesStats?.granularity.toTimeSeriesGranularity(),
                averageViewers = it.timeseriesStats?.averageViewers?.map { item ->
                    TimeSeriesEntry(
                        timestamp = dateUtil
                            .parseISO8601FormatDateString(item.timeSeriesItemFragment.timestamp),
                        value = item.timeSeriesItemFragment.value,
                    )
                }?.toCollection(arrayListOf()),
                liveViews = it.timeseriesStats?.liveViews?.map { item ->
                    TimeSeriesEntry(
                        timestamp = dateUtil
                            .parseISO8601FormatDateString(item.timeSeriesItemFragment.timestamp),
                        value = item.timeSeriesItemFragment.value,
                    )
                }?.toCollection(arrayListOf()),
                follows = it.timeseriesStats?.follows?.map { item ->
                    TimeSeriesEntry(
                        timestamp = dateUtil
                            .parseISO8601FormatDateString(item.timeSeriesItemFragment.timestamp),
                        value = item.timeSeriesItemFragment.value,
                    )
                }?.toCollection(arrayListOf()),
                newSubscriptions = it.timeseriesStats?.newSubscriptions?.map { item ->
                    TimeSeriesEntry(
                        timestamp = dateUtil
                            .parseISO8601FormatDateString(item.timeSeriesItemFragment.timestamp),
                        value = item.timeSeriesItemFragment.value,
                    )
                }?.toCollection(arrayListOf()),
                uniqueChatters = it.timeseriesStats?.uniqueChatters?.map { item ->
                    TimeSeriesEntry(
                        timestamp = dateUtil
                            .parseISO8601FormatDateString(item.timeSeriesItemFragment.timestamp),
                        value = item.timeSeriesItemFragment.value,
                    )
                }?.toCollection(arrayListOf()),
                chatMessages = it.timeseriesStats?.chatMessages?.map { item ->
                    TimeSeriesEntry(
                        timestamp = dateUtil
                            .parseISO8601FormatDateString(item.timeSeriesItemFragment.timestamp),
                        value = item.timeSeriesItemFragment.value,
                    )
                }?.toCollection(arrayListOf()),
                adBreaksInSeconds = it.timeseriesStats?.adBreaksInSeconds?.map { item ->
                    TimeSeriesEntry(
                        timestamp = dateUtil
                            .parseISO8601FormatDateString(item.timeSeriesItemFragment.timestamp),
                        value = item.timeSeriesItemFragment.value,
                    )
                }?.toCollection(arrayListOf()),
                clipsCreated = it.timeseriesStats?.clipsCreated?.map { item ->
                    TimeSeriesEntry(
                        timestamp = dateUtil
                            .parseISO8601FormatDateString(item.timeSeriesItemFragment.timestamp),
                        value = item.timeSeriesItemFragment.value,
                    )
                }?.toCollection(arrayListOf()),
                clipViews = it.timeseriesStats?.clipViews?.map { item ->
                    TimeSeriesEntry(
                        timestamp = dateUtil
                            .parseISO8601FormatDateString(item.timeSeriesItemFragment.timestamp),
                        value = item.timeSeriesItemFragment.value,
                    )
                }?.toCollection(arrayListOf()),
            )
        }
    }
}
