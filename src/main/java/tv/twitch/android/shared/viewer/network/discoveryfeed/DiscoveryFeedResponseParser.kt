/*
 * Turns one feed-items GraphQL response into a DiscoveryFeedResponse, mapping each edge to a clip
 * item, a stream item or an ad key, tried in that order, and dropping any edge that matches none
 * or fails to parse. The clip and stream paths follow the same steps: parse the core model, then
 * the follow info, creator colour, profile card, labels and tracking info. Watch-fire behavior is
 * read from the whole response again for every item. Ad edges are kept only when their placement
 * type is enabled in the in-feed ads experiment. Page-level fields are copied straight from the
 * response.
 */
package tv.twitch.android.shared.viewer.network.discoveryfeed

import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreChannelModelParser
import tv.twitch.android.core.apollo.schema.CoreClipModelParser
import tv.twitch.android.core.apollo.schema.CoreContentClassificationLabelParser
import tv.twitch.android.core.apollo.schema.CoreStreamModelParser
import tv.twitch.android.core.apollo.schema.FollowingInfoParser
import tv.twitch.android.core.apollo.schema.ProfileInfoParser
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.provider.experiments.helpers.InFeedAdsExperiment
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedResponse
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedTrackingInfo
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedWatchFireBehavior
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.gql.FeedItemsQuery
import tv.twitch.gql.type.Breakpoints
import tv.twitch.gql.type.FeedAdType

/**
 * All collaborators are injected and held in read-only properties; the parser keeps no state
 * between calls.
 */
class DiscoveryFeedResponseParser @Inject constructor(
    private val coreStreamParser: CoreStreamModelParser,
    private val coreClipModelParser: CoreClipModelParser,
    private val followingInfoParser: FollowingInfoParser,
    private val profileInfoParser: ProfileInfoParser,
    private val coreChannelModelParser: CoreChannelModelParser,
    private val inFeedAdsExperiment: InFeedAdsExperiment,
    private val coreContentClassificationLabelParser: CoreContentClassificationLabelParser,
) {
    /**
     * Returns null only when the response has no feedItems; a missing edge list still yields a
     * response with an empty item list. feedSessionId is passed through unchanged.
     */
    fun parseFeedItems(
        data: FeedItemsQuery.Data,
        feedSessionId: String
    ): DiscoveryFeedResponse? {
        return data.feedItems?.run {
            // The index counts every raw edge, dropped ones included, so positions can have gaps:
            // if edge 1 is dropped, the kept items report positions 0 and 2.
            val feedItems = edges.orEmpty()
                .mapIndexedNotNull { index, edge ->
                    val edgeId = edge.id

                    // If this clip branch yields null, for example because the clip model did not
                    // parse, the elvis below goes on to the stream and ad checks for the same
                    // edge.
                    edge.node.onFeedClip?.let { clip ->
                        val clipModel = coreClipModelParser.parseClipModel(clip.content.clipModelFragment)

                        clipModel?.let {
                            val clipFollowModel = clip.content.broadcaster
                                ?.userFollowingInfoFragment
                                ?.let { followingInfoParser.parseFollowingInfoFragment(it) }

                            // A missing broadcaster passes a null hex to the colour parser.
                            val creatorColor = profileInfoParser.parseCreatorColor(clip.content.broadcaster?.primaryColorHex)

                            // The clip's game id string is converted to Long here, while tracking
                            // info gets the raw string.
                            val channelModel = coreChannelModelParser.parseChannelModel(
                                channelModelFragment = clip.content.broadcaster?.channelModelWithoutStreamModelFragment,
                                streamGameName = clipModel.game,
                                streamGameId = clip.content.game?.id?.toLong()
                            )

                            val profileCardResponse = profileInfoParser.parseProfileCardResponse(
                                fragment = clip.content.broadcaster?.channel?.channelProfileMetadataFragment,
                                primaryColorHex = clip.content.broadcaster?.primaryColorHex,
                            )

                            // The labeled return leaves the whole mapIndexedNotNull lambda, not
                            // just this let, so the stream and ad fallbacks are skipped for this
                            // edge.
                            val profileData = ProfileResponseModel.DefaultProfileResponse(
                                // A clip without a channel drops the whole edge
                                channelModel = channelModel ?: return@mapIndexedNotNull null,
                                profileCardResponse = profileCardResponse,
                            )

                            // A clip with no game gets an empty categoryId in its tracking info.
                            FeedItem.ContentItem.ClipItem(
                                clipModel = clipModel,
                                trackingInfo = createClipTrackingInfo(
                                    clipModel,
                                    edgeId,
                                    index,
                                    clip.content.game?.id ?: ""
                                ),
                                itemCursor = edge.cursor,
                                followModelResponse = clipFollowModel,
                                creatorColourInt = creatorColor,
                                watchFireBehavior = parseWatchFireBehavior(data),
                                profileResponseModel = profileData,
                                cclLabels = clip.content.contentClassificationLabels?.map {
                                    // A missing label list becomes an empty list, and each label
                                    // fragment that is present is parsed on its own.
                                    it.contentClassificationLabelFragment.let { fragment ->
                                        coreContentClassificationLabelParser.parseContentLabel(fragment)
                                    }
                                }.orEmpty()
                            )
                        }
                    } ?: run {
                        val stream = edge.node.onFeedStream?.let { stream ->
                            val streamModel = coreStreamParser.parseStreamModel(stream.content.streamModelWithFreeformTagsFragment)

                            streamModel?.let {
                                val streamFollowModel = stream.content.broadcaster
                                    ?.userFollowingInfoFragment
                                    ?.let { followingInfoParser.parseFollowingInfoFragment(it) }

                                val creatorColor = profileInfoParser.parseCreatorColor(stream.content.broadcaster?.primaryColorHex)

                                // Unlike clips, the channel comes from the parsed stream model
                                // itself, so this branch has no missing-channel exit.
                                val channelModel = streamModel.channel

                                val profileCardResponse = profileInfoParser.parseProfileCardResponse(
                                    fragment = stream.content.broadcaster?.channel?.channelProfileMetadataFragment,
                                    primaryColorHex = stream.content.broadcaster?.primaryColorHex,
                                )

                                val profileData = ProfileResponseModel.DefaultProfileResponse(
                                    channelModel = channelModel,
                                    profileCardResponse = profileCardResponse,
                                )

                                FeedItem.ContentItem.StreamItem(
                                    streamModel = streamModel,
                                    trackingInfo = createStreamTrackingInfo(
                                        streamModel,
                                        edgeId,
                                        index
                                    ),
                                    itemCursor = edge.cursor,
                                    followModelResponse = streamFollowModel,
                                    creatorColourInt = creatorColor,
                                    watchFireBehavior = parseWatchFireBehavior(data),
                                    profileResponseModel = profileData,
                                    cclLabels = stream.content.contentClassificationLabels?.map {
                                        it.contentClassificationLabelFragment.let { fragment ->
                                            coreContentClassificationLabelParser.parseContentLabel(fragment)
                                        }
                                    }.orEmpty(),
                                    hasBrandedContentResponse = stream.content.contentPolicyProperties?.hasBrandedContent,
                                )
                            }
                        } ?: run {
                            // Reached only when neither the clip nor the stream branch produced an
                            // item.
                            edge.node.onFeedAd?.let { feedAd ->
                                val adType = when (feedAd.type) {
                                    // takeIf turns the ad type into null when its experiment flag
                                    // is off, so FIRST_FEED with isFirstFeedEnabled false is
                                    // treated like an unknown type.
                                    FeedAdType.FIRST_FEED -> FeedItem.DiscoveryFeedAdKey.AdType.FirstFeed.takeIf { inFeedAdsExperiment.isFirstFeedEnabled }
                                    FeedAdType.MID_FEED -> FeedItem.DiscoveryFeedAdKey.AdType.MidFeed.takeIf { inFeedAdsExperiment.isMidFeedEnabled }
                                    FeedAdType.UNKNOWN__ -> null
                                }

                                // A null ad type drops the edge instead of emitting an ad key.
                                if (adType != null) {
                                    // The ad's position and tracking id use the raw edge index and
                                    // edge id, like the content items do.
                                    FeedItem.DiscoveryFeedAdKey(
                                        adPlacementId = feedAd.id,
                                        itemPositionOrganic = index,
                                        itemCursor = edge.cursor,
                                        adSessionId = feedAd.adSessionID,
                                        adType = adType,
                                        modelTrackingId = edgeId,
                                    )
                                } else null
                            }
                        }
                        stream
                    }
                }

            // Paging and dedupe flags are taken from the response as sent; hasNextPage comes from
            // pageInfo.
            DiscoveryFeedResponse(
                items = feedItems,
                feedSessionId = feedSessionId,
                responseId = id,
                recommendedLimit = recommendedLimit,
                fallbackCursor = fallbackCursor,
                hasNextPage = pageInfo.hasNextPage,
                isEndOfContent = isEndOfContent,
                shouldNotDedupe = shouldNotDedupe,
            )
        }
    }

    /**
     * Returns null when the response has no feedItems or watchBehavior, or when the behavior is
     * not the Breakpoints type. It is called once per content item and rebuilds the same result
     * from the whole response each time.
     */
    private fun parseWatchFireBehavior(data: FeedItemsQuery.Data): DiscoveryFeedWatchFireBehavior? {
        return data.feedItems?.watchBehavior?.let {
            val watchFireBehavior = it.watchFireBehavior

            // The GraphQL __typename string is matched against the schema name of the Breakpoints
            // type.
            when (watchFireBehavior.__typename) {
                Breakpoints.type.name -> {
                    val behaviorIntervals = watchFireBehavior.onBreakpoints?.watchInteractionIntervals.orEmpty()

                    // When there are no intervals the result is an empty list, not null, so a
                    // Breakpoints value is still returned.
                    val intervals = if (behaviorIntervals.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        // Seconds become milliseconds: an interval of 30 seconds with a duration
                        // of 5 seconds becomes 30000 and 5000.
                        behaviorIntervals.map { interval ->
                            DiscoveryFeedWatchFireBehavior.Breakpoints.Interval(
                                intervalMillis = TimeUnit.SECONDS.toMillis(interval.intervalSeconds.toLong()),
                                durationMillis = TimeUnit.SECONDS.toMillis(interval.durationSeconds.toLong())
                            )
                        }
                    }

                    // A missing limit stays null; 120 seconds becomes 120000 ms.
                    val maxStreamWatchMs = it.maxStreamWatchSeconds?.let { seconds ->
                        TimeUnit.SECONDS.toMillis(seconds.toLong())
                    }

                    DiscoveryFeedWatchFireBehavior.Breakpoints(intervals, maxStreamWatchMs)
                }

                else -> null
            }
        }
    }

    /**
     * Builds tracking info for a live stream. Clip-only fields are null, and the tag set is the
     * string form of the tags collection.
     */
    private fun createStreamTrackingInfo(
        stream: StreamModel,
        edgeId: String,
        index: Int
    ) = DiscoveryFeedTrackingInfo(
        channelId = stream.channelId.toString(),
        modelTrackingId = edgeId,
        itemTrackingId = UUID.randomUUID().toString(),
        itemPositionOrganic = index,
        contentType = "live",
        category = stream.game.orEmpty(),
        categoryId = stream.gameId.orEmpty(),
        freeFormTagSet = stream.tags.toString(),
        title = stream.broadcastTitle,
        clipSlug = null,
        isClipFeatured = null,
    )

    /**
     * Builds tracking info for a clip. categoryId is the game id string passed in by the caller
     * rather than one read from the clip model, the tag set is null, and a missing title becomes
     * empty.
     */
    private fun createClipTrackingInfo(
        clip: ClipModel,
        edgeId: String,
        index: Int,
        gameId: String,
    ) = DiscoveryFeedTrackingInfo(
        channelId = clip.broadcasterId.toString(),
        modelTrackingId = edgeId,
        itemTrackingId = UUID.randomUUID().toString(),
        itemPositionOrganic = index,
        contentType = "clip",
        category = clip.game.orEmpty(),
        categoryId = gameId,
        freeFormTagSet = null,
        title = clip.title.orEmpty(),
        clipSlug = clip.clipSlugId,
        isClipFeatured = clip.isFeatured,
    )
}
