/*
 * Turns GraphQL search responses into the app's search models: section payloads, plain stream,
 * user and tag lists, and the result of a follow made from search. The aggregate parse runs one
 * section parser per search section over the same response, and each returns null when its section
 * is absent. Channel-style items go through one shared routine that builds a live result when a
 * stream parses, or else a channel-only result. Every built item gets a fresh random tracking id,
 * plus the query, request id and previous request id passed in by the caller, so results can be
 * traced back to the request that produced them.
 */
package tv.twitch.android.shared.search.network

import android.graphics.Color
import tv.twitch.android.core.apollo.schema.CoreChannelModelParser
import tv.twitch.android.core.apollo.schema.CoreClipModelParser
import tv.twitch.android.core.apollo.schema.CoreGameModelParser
import tv.twitch.android.core.apollo.schema.CoreScheduleSegmentParser
import tv.twitch.android.core.apollo.schema.CoreStreamModelParser
import tv.twitch.android.core.apollo.schema.CoreTagModelParser
import tv.twitch.android.core.apollo.schema.CoreVodModelParser
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.contentclassification.ContentClassificationCategoryModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.search.pub.model.AggregateSearchResponseModel
import tv.twitch.android.shared.search.pub.model.CategoriesSectionSearchPayload
import tv.twitch.android.shared.search.pub.model.ChannelsSectionSearchPayload
import tv.twitch.android.shared.search.pub.model.ChannelsWithTagSectionSearchPayload
import tv.twitch.android.shared.search.pub.model.RelatedStreamsSearchPayload
import tv.twitch.android.shared.search.pub.model.SearchFollowResponse
import tv.twitch.android.shared.search.pub.model.SearchSectionTrackingInfo
import tv.twitch.android.shared.search.pub.model.SearchTrackingContentId
import tv.twitch.android.shared.search.pub.model.SearchTrackingInfo
import tv.twitch.android.shared.search.pub.model.SectionResponse
import tv.twitch.android.shared.search.pub.model.SubSection
import tv.twitch.android.shared.search.pub.model.VideosSectionSearchPayload
import tv.twitch.android.shared.viewer.network.FollowResponseParser
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.FollowInSearchMutation
import tv.twitch.gql.SearchApplicableTagsQuery
import tv.twitch.gql.SearchCategoriesQuery
import tv.twitch.gql.SearchCategoryTagsQuery
import tv.twitch.gql.SearchForQuery
import tv.twitch.gql.SearchFreeformTagsV2Query
import tv.twitch.gql.SearchLiveFreeformTagsInCategoryQuery
import tv.twitch.gql.SearchLiveFreeformTagsQuery
import tv.twitch.gql.SearchLiveTagsQuery
import tv.twitch.gql.SearchStreamsQuery
import tv.twitch.gql.SearchUserQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CclCategoryFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import java.util.UUID
import javax.inject.Inject

/**
 * Holds no mutable state; every method works only from its arguments and the injected parsers,
 * blur helper, date utility and account manager, so calls can happen in any order.
 */
class SearchPayloadParser @Inject constructor(
    private val channelModelParser: CoreChannelModelParser,
    private val gameModelParser: CoreGameModelParser,
    private val vodModelParser: CoreVodModelParser,
    private val streamModelParser: CoreStreamModelParser,
    private val coreDateUtil: CoreDateUtil,
    private val tagModelParser: CoreTagModelParser,
    private val clipModelParser: CoreClipModelParser,
    private val followResponseParser: FollowResponseParser,
    private val twitchAccountManager: TwitchAccountManager,
    private val scheduleSegmentParser: CoreScheduleSegmentParser,
    private val previewBlurHelper: IPreviewBlurHelper
) {
    /**
     * Each section is parsed independently from the same data, so one absent section yields a null
     * slot without affecting the others. The related streams section takes no page number because
     * its items are always tracked as page 0.
     */
    fun parseAggregateSearchResponseModel(
        searchForQuery: SearchForQuery.Data,
        pageNumber: Int,
        currentQuery: String,
        currentRequestId: String,
        pastRequestId: String?
    ): AggregateSearchResponseModel {
        // Arguments are positional, so their order must match the model's constructor: channels,
        // channels with tag, categories, videos, related streams, then the query.
        return AggregateSearchResponseModel(
            parseChannelsPayload(searchForQuery, pageNumber, currentQuery, currentRequestId, pastRequestId),
            parseChannelsWithTagPayload(searchForQuery, pageNumber, currentQuery, currentRequestId, pastRequestId),
            parseGamesPayload(searchForQuery, pageNumber, currentQuery, currentRequestId, pastRequestId),
            parseVideosPayload(searchForQuery, pageNumber, currentQuery, currentRequestId, pastRequestId),
            parseRelatedStreamsPayload(searchForQuery, currentQuery, currentRequestId, pastRequestId),
            currentQuery
        )
    }
    /**
     * Overloaded by the categories-query version further down, which reads edges instead of items
     * and builds content classification categories.
     */
    fun parseGamesPayload(
        searchForQuery: SearchForQuery.Data,
        pageNumber: Int,
        currentQuery: String,
        requestId: String,
        pastRequestId: String?
    ): CategoriesSectionSearchPayload? {
        // A missing games section makes the whole category payload null, while a present section
        // with null items gives an empty category list that still keeps its cursor, score and
        // paging flag.
        val gameData = searchForQuery.searchFor?.games ?: return null
        // Items whose game fragment fails to parse are dropped, so the list can be shorter than
        // the response.
        val categories = gameData.items?.mapNotNull { item ->
            createCategories(
                item.gameModelFragment,
                pageNumber,
                currentQuery,
                requestId,
                pastRequestId,
            )
        } ?: emptyList()

        return CategoriesSectionSearchPayload(
            categories,
            gameData.cursor,
            gameData.score,
            gameData.pageInfo.hasNextPage
        )
    }
    /**
     * A null search result or null edges gives an empty list; edges whose stream fragment does not
     * parse are skipped.
     */
    fun parseSearchStreamsResponse(data: SearchStreamsQuery.Data): List<StreamModel> {
        return data.searchStreams?.edges?.mapNotNull { edge ->
            streamModelParser.parseStreamModel(edge.node.streamModelWithFreeformTagsFragment)
        } ?: emptyList()
    }

    /**
     * Same shape as the stream search: null edges give an empty list and unparseable channels are
     * dropped.
     */
    fun parseUsersPayload(data: SearchUserQuery.Data): List<ChannelModel> {
        return data.searchUsers?.edges?.mapNotNull { edge ->
            channelModelParser.parseChannelModel(edge.node.channelModelFragment)
        } ?: emptyList()
    }

    /**
     * Unlike the tagged section, this passes each item's viewer relation and last broadcast, so
     * offline channels can carry follow state and a last broadcast date.
     */
    private fun parseChannelsPayload(
        searchForQuery: SearchForQuery.Data,
        pageNumber: Int,
        currentQuery: String,
        requestId: String,
        pastRequestId: String?
    ): ChannelsSectionSearchPayload? {
        // Absent channels section returns null rather than an empty payload.
        val channels = searchForQuery.searchFor?.channels ?: return null
        val sectionResponses = channels.items?.run {
            mapNotNull { item ->
                parseSectionResponseForChannelItems(
                    item.stream?.streamModelWithoutChannelModelWithFreeformTagsFragment,
                    item.channelModelWithoutStreamModelFragment,
                    item.self,
                    item.lastBroadcast,
                    pageNumber,
                    currentQuery,
                    requestId,
                    pastRequestId,
                    tag = null
                )
            }
        } ?: emptyList()

        return ChannelsSectionSearchPayload(
            sectionResponses,
            channels.cursor,
            channels.score,
            channels.pageInfo.hasNextPage
        )
    }

    /**
     * Items are tagged with the query as a freeform tag, and no viewer relation or broadcast is
     * passed, so any channel-only results would lack follow state and dates.
     */
    private fun parseChannelsWithTagPayload(
        searchForQuery: SearchForQuery.Data,
        pageNumber: Int,
        currentQuery: String,
        requestId: String,
        pastRequestId: String?
    ): ChannelsWithTagSectionSearchPayload? {
        val channelsWithTag = searchForQuery.searchFor?.channelsWithTag ?: return null
        val sectionResponses = channelsWithTag.items?.run {
            mapNotNull { item ->
                parseSectionResponseForChannelItems(
                    item.stream?.streamModelWithoutChannelModelWithFreeformTagsFragment,
                    item.channelModelWithoutStreamModelFragment,
                    self = null,
                    broadcast = null,
                    pageNumber,
                    currentQuery,
                    requestId,
                    pastRequestId,
                    tag = FreeformTag(currentQuery)
                )
            }
        } ?: emptyList()

        // Only live results are kept. For example, three items where two streams parse and one
        // falls back to a channel result give a payload of two.
        val finalResponses = sectionResponses.filterIsInstance<SectionResponse.Live>()
        // Unlike the other section payloads, this one also gets its own section-level tracking
        // info keyed by the query.
        return ChannelsWithTagSectionSearchPayload(
            finalResponses,
            SearchSectionTrackingInfo(
                currentQuery,
                requestId,
                pastRequestId,
                SubSection.ChannelsWithTag(currentQuery),
            ),
            channelsWithTag.cursor,
            channelsWithTag.score,
            channelsWithTag.pageInfo.hasNextPage
        )
    }

    /**
     * Builds one search result from a channel item. The stream's game name and id are handed to
     * the channel parser, then the channel model is handed to the stream parser. A parsed stream
     * makes a live result, otherwise a parsed channel makes an offline channel result, otherwise
     * the item is dropped as null.
     */
    private fun parseSectionResponseForChannelItems(
        streamModelWithoutChannelModelWithFreeformTagsFragment: StreamModelWithoutChannelModelWithFreeformTagsFragment?,
        channelModelWithoutStreamModelFragment: ChannelModelWithoutStreamModelFragment?,
        self: SearchForQuery.Self?,
        broadcast: SearchForQuery.LastBroadcast?,
        pageNumber: Int,
        currentQuery: String,
        requestId: String,
        pastRequestId: String?,
        tag: FreeformTag?
    ): SectionResponse? {
        // Game name and id come from the stream fragment, so an offline channel gets null for
        // both.
        val categoryName = streamModelWithoutChannelModelWithFreeformTagsFragment?.streamModelWithoutChannelModelFragment?.game?.name
        // The game id arrives as a string and is converted to a Long here.
        val categoryId = streamModelWithoutChannelModelWithFreeformTagsFragment?.streamModelWithoutChannelModelFragment?.game?.id?.toLong()
        val channelModel = channelModelParser.parseChannelModel(
            channelModelFragment = channelModelWithoutStreamModelFragment,
            streamGameName = categoryName,
            streamGameId = categoryId,
        )
        val streamModel = streamModelParser.parseStreamModel(
            fragment = streamModelWithoutChannelModelWithFreeformTagsFragment?.streamModelWithoutChannelModelFragment,
            channelModel = channelModel,
            freeformTags = streamModelWithoutChannelModelWithFreeformTagsFragment?.freeformTags
                ?.map { tag -> tag.freeformTagFragment }
                .orEmpty(),
        )
        // The stream check comes first, so a channel that is live is always reported as live even
        // though its channel model also parsed.
        return if (streamModel != null) {
            SectionResponse.Live(
                streamModel = streamModel,
                filteredTag = tag,
                searchTrackingInfo = SearchTrackingInfo(
                    srpItemTrackingId = buildUUID(),
                    isLive = true,
                    searchPageNumber = pageNumber,
                    currentQuery = currentQuery,
                    requestId = requestId,
                    pastRequestId = pastRequestId,
                    subSection = if (tag != null) {
                        // With a tag present, the subsection records the tag's tracking string,
                        // which in this class is always built from the current query.
                        SubSection.ChannelsWithTag(tag.trackingString)
                    } else {
                        SubSection.Channel
                    },
                    contentId = SearchTrackingContentId.Channel(streamModel.channel.id.toString()),
                    isMatureContentBlurred = previewBlurHelper.shouldBlurForReason(streamModel.blurReason),
                    isParticipatingDJ = streamModel.channelIsParticipatingDJ
                )
            )
        } else if (channelModel != null) {
            // Offline results leave the blur flag null and take the DJ flag from the channel model
            // instead of the stream.
            val trackingInfo = SearchTrackingInfo(
                srpItemTrackingId = buildUUID(),
                isLive = false,
                searchPageNumber = pageNumber,
                currentQuery = currentQuery,
                requestId = requestId,
                pastRequestId = pastRequestId,
                subSection = SubSection.Channel,
                contentId = SearchTrackingContentId.Channel(channelModel.id.toString()),
                isMatureContentBlurred = null,
                isParticipatingDJ = channelModel.isParticipatingDJ
            )
            // The date is parsed only when the item carries a broadcast with a start time; the
            // tagged section always passes null here.
            val startedAtDate = broadcast?.startedAt?.let {
                coreDateUtil.parseStandardizeDate(it)
            }
            // Follow state is read from the viewer relation: a missing relation gives cannot
            // follow, not following and notifications off. Following is inferred from notification
            // settings being present, and notifications count as on only when they are explicitly
            // enabled.
            SectionResponse.Channel(
                channelModel,
                trackingInfo,
                startedAtDate,
                canFollow = self?.canFollow == true,
                isFollowing = self?.follower?.notificationSettings != null,
                notificationsOn = self?.follower?.notificationSettings?.isEnabled == true,
                isLoggedIn = twitchAccountManager.isLoggedIn(),
            )
        } else null
    }

    /**
     * Each video is parsed independently; videos that fail to parse are dropped, and the DJ flag
     * is always null for videos.
     */
    private fun parseVideosPayload(
        searchForQuery: SearchForQuery.Data,
        pageNumber: Int,
        currentQuery: String,
        requestId: String,
        pastRequestId: String?
    ): VideosSectionSearchPayload? {
        // An absent videos section returns null; null items give an empty list.
        val videos = searchForQuery.searchFor?.videos ?: return null
        val sectionResponses = videos.items?.mapNotNull { item ->
            vodModelParser.parseVodModel(item.vodModelFragment)?.let {
                    vodModel ->
                SectionResponse.Video(
                    vodModel = vodModel,
                    searchTrackingInfo = SearchTrackingInfo(
                        srpItemTrackingId = buildUUID(),
                        isLive = false,
                        searchPageNumber = pageNumber,
                        currentQuery = currentQuery,
                        requestId = requestId,
                        pastRequestId = pastRequestId,
                        subSection = SubSection.Video,
                        contentId = SearchTrackingContentId.Vod(vodModel.id ),
                        isMatureContentBlurred = previewBlurHelper.shouldBlurForReason(vodModel.blurReason),
                        isParticipatingDJ = null
                    )
                )
            }
        } ?: emptyList()

        return VideosSectionSearchPayload(
            sectionResponses,
            videos.cursor,
            videos.score,
            videos.pageInfo.hasNextPage
        )
    }

    /**
     * A related stream is kept only when both its channel and its stream parse, since the stream
     * parser needs the parsed channel model.
     */
    private fun parseRelatedStreamsPayload(
        searchForQuery: SearchForQuery.Data,
        currentQuery: String,
        requestId: String,
        pastRequestId: String?
    ): RelatedStreamsSearchPayload? {
        // Returns null when the section is missing.
        val relatedLiveChannels = searchForQuery.searchFor?.relatedLiveChannels ?: return null
        // Page number is fixed at 0 for every related stream, whatever page the caller requested.
        val sectionResponses = relatedLiveChannels.items?.mapNotNull { item ->
            val categoryName = item.stream?.streamModelWithoutChannelModelFragment?.game?.name
            val categoryId = item.stream?.streamModelWithoutChannelModelFragment?.game?.id?.toLong()
            channelModelParser.parseChannelModel(
                channelModelFragment = item.channelModelWithoutStreamModelFragment,
                streamGameName = categoryName,
                streamGameId = categoryId,
            )?.let { channelModel: ChannelModel ->
                streamModelParser.parseStreamModel(
                    item.stream?.streamModelWithoutChannelModelFragment,
                    channelModel,
                    item.stream?.freeformTags?.map { freeformTag -> freeformTag.freeformTagFragment } ?: emptyList()
                )?.let { streamModel: StreamModel ->
                    SectionResponse.Live(
                        streamModel = streamModel,
                        filteredTag = null,
                        searchTrackingInfo = createSearchTrackingInfo(
                            isLive = true,
                            pageNumber = 0,
                            currentQuery = currentQuery,
                            requestId = requestId,
                            pastRequestId = pastRequestId,
                            section = SubSection.RelatedStreams,
                            id = SearchTrackingContentId.Channel(
                                streamModel.channel.id.toString()
                            ),
                            isMatureContentBlurred = previewBlurHelper.shouldBlurForReason(streamModel.blurReason),
                            isParticipatingDJ = streamModel.channelIsParticipatingDJ
                        )
                    )
                }
            }
        } ?: emptyList()

        // A missing score falls back to Integer.MAX_VALUE.
        return RelatedStreamsSearchPayload(
            sectionResponses,
            relatedLiveChannels.score ?: Integer.MAX_VALUE
        )
    }

    /**
     * Maps the follow mutation result to one of three outcomes: an error with a mapped code, a
     * success with channel details, or null.
     */
    fun parseSearchFollowResponse(data: FollowInSearchMutation.Data): SearchFollowResponse? {
        // The error branch returns right away from the function, so follow only takes the user
        // value. The trailing elvis returns null when there is no error and no followed user.
        val follow = if (data.followUser?.error != null) {
            // The display name falls back to an empty string when the error response carries no
            // user.
            return SearchFollowResponse.Error(
                followResponseParser.mapFollowUserError(data.followUser!!.error!!.code),
                channelName = data.followUser?.follow?.user?.displayName.orEmpty()
            )
        } else {
            data.followUser?.follow?.user
        } ?: return null

        // The next schedule segment is parsed only when the channel has one; the second parser
        // argument is passed as null.
        val segmentItem = follow.channel?.schedule?.nextSegment?.scheduleSegmentFragment?.let {
            scheduleSegmentParser.parseSegment(it, null)
        }
        // Only the first video edge is used as the recent broadcast.
        val lastVodModelFragment: VodModelFragment? =
            follow.videos?.edges?.firstOrNull()?.node?.vodModelFragment
        val lastVod: VodModel? = vodModelParser.parseVodModel(lastVodModelFragment)
        // No trailer is returned when the viewer already has viewing history for it, that is, when
        // updatedAt is set; otherwise the trailer fragment is parsed.
        val trailer: VodModel? = if (follow.channel?.trailer?.video?.self?.viewingHistory?.updatedAt != null) {
            null
        } else {
            vodModelParser.parseVodModel(follow.channel?.trailer?.video?.vodModelFragment)
        }
        // Only the first clip edge is used, and a missing clip skips the clip parser entirely.
        val lastClipModelFragment: ClipModelFragment? =
            follow.clips?.edges?.firstOrNull()?.node?.clipModelFragment
        val lastClip: ClipModel? = lastClipModelFragment?.let { clip ->
            clipModelParser.parseClipModel(clip)
        }
        // A hex value without a leading hash gets one added, so "FF0000" becomes "#FF0000" before
        // parsing.
        var primaryColorHex: Int? = null
        follow.primaryColorHex?.let { colorHex ->
            val regularizedColorHex = if (colorHex.startsWith("#")) colorHex else "#$colorHex"
            // Any throwable from color parsing is caught, not just illegal arguments.
            primaryColorHex = try {
                // A malformed color string leaves the color unset
                Color.parseColor(regularizedColorHex)
            } catch (t: Throwable) {
                null
            }
        }

        // The channel id arrives as a string and is converted to an Int here.
        return SearchFollowResponse.Success(
            channelId = follow.id.toInt(),
            displayName = follow.displayName,
            creatorColor = primaryColorHex,
            nextScheduleSegment = segmentItem,
            recentBroadcast = lastVod,
            trailer = trailer,
            topClip = lastClip
        )
    }

    /**
     * A null response, or null tag list, gives an empty list; tags the parser rejects are dropped.
     */
    fun parseSearchLiveTagsResponse(data: SearchLiveTagsQuery.Data?): List<CuratedTag> {
        @Suppress("DEPRECATION")
        return data?.searchLiveTags?.mapNotNull { searchTag ->
            tagModelParser.parseTagModel(searchTag.tagModelFragment)
        } ?: emptyList()
    }

    /**
     * Does not read tag names from the response. It only checks whether any stream matched, and if
     * so returns the query itself as the single tag.
     */
    fun parseSearchLiveFreeformTagsResponse(data: SearchLiveFreeformTagsQuery.Data?, currentQuery: String): List<FreeformTag> {
        // Null edges and edges without a node id are skipped before the emptiness check.
        val streamIds = data?.streams?.onStreamConnection?.edges?.mapNotNull {
            it?.node?.id
        }
        return parseStreamIds(streamIds, currentQuery)
    }

    /**
     * Same rule as the live freeform search, but scoped to the streams of one category.
     */
    fun parseSearchLiveFreeformTagsInCategoryResponse(data: SearchLiveFreeformTagsInCategoryQuery.Data?, currentQuery: String): List<FreeformTag> {
        val streamIds = data?.game?.streams?.onStreamConnection?.edges?.mapNotNull {
            it?.node?.id
        }
        return parseStreamIds(streamIds, currentQuery)
    }

    /**
     * Parsed tags are further filtered to those reporting themselves as applicable.
     */
    fun parseSearchApplicableTagsResponse(data: SearchApplicableTagsQuery.Data?): List<CuratedTag> {
        @Suppress("DEPRECATION")
        val applicableTagsResponse = data?.searchApplicableTags?.mapNotNull { searchTag ->
            tagModelParser.parseTagModel(searchTag.tagModelFragment)
        } ?: emptyList()
        return applicableTagsResponse.filter { it.isApplicable() }
    }

    /**
     * Same shape as the live tag search: null data gives an empty list, and rejected tags are
     * dropped.
     */
    fun parseSearchCategoryTagsResponse(data: SearchCategoryTagsQuery.Data?): List<CuratedTag> {
        @Suppress("DEPRECATION")
        return data?.searchCategoryTags?.mapNotNull { searchTag ->
            tagModelParser.parseTagModel(searchTag.tagModelFragment)
        } ?: emptyList()
    }

    /**
     * Each edge maps straight to a tag from its node's name with no null filtering, so edges map
     * one to one to tags.
     */
    fun parseFreeformTagsV2Response(data: SearchFreeformTagsV2Query.Data?): List<FreeformTag> {
        return data?.searchFreeformTags?.onSearchFreeformTagsConnection?.edges
            ?.map {
                FreeformTag(
                    tagName = it.node.tagName
                )
            } ?: emptyList()
    }

    /**
     * Returns a single tag for the query when any matching stream was found.
     */
    private fun parseStreamIds(
        streamIds: List<String?>?,
        currentQuery: String
    ): List<FreeformTag> {
        // For example, null or an empty list gives no tags, while a list like ["42"] gives one tag
        // whose name is the current query.
        @Suppress("DEPRECATION")
        return if (streamIds.isNullOrEmpty()) {
            emptyList()
        } else {
            listOf(FreeformTag(currentQuery))
        }
    }

    /**
     * Shared by the category and related stream paths; blur and DJ flags default to null when the
     * caller omits them.
     */
    private fun createSearchTrackingInfo(
        isLive: Boolean,
        pageNumber: Int,
        currentQuery: String,
        requestId: String,
        pastRequestId: String?,
        section: SubSection,
        id: SearchTrackingContentId,
        isMatureContentBlurred: Boolean? = null,
        isParticipatingDJ: Boolean? = null
    ) = SearchTrackingInfo(
            srpItemTrackingId = buildUUID(),
            isLive = isLive,
            searchPageNumber = pageNumber,
            currentQuery = currentQuery,
            requestId = requestId,
            pastRequestId = pastRequestId,
            subSection = section,
            contentId = id,
            isMatureContentBlurred = isMatureContentBlurred,
            isParticipatingDJ = isParticipatingDJ,
        )

    /**
     * Each call yields a new random id, so repeated results for the same content still get
     * distinct tracking ids.
     */
    private fun buildUUID() = UUID.randomUUID().toString()

    /**
     * Creates a category response with its own unique tracking id
     */
    private fun createCategories(
        gameModel: GameModelFragment?,
        pageNumber: Int,
        currentQuery: String,
        requestId: String,
        pastRequestId: String?
    ): SectionResponse.Category? {
        // A null fragment skips the game parser; a parse failure also yields null, and the caller
        // drops that item.
        val categoryModel = gameModel?.let { gameModelParser.parseGameModel(it) }
        // The tracking content id reuses the parsed category's id as a string.
        return categoryModel?.let {
            SectionResponse.Category.Base(
                it, createSearchTrackingInfo(
                    isLive = false,
                    pageNumber = pageNumber,
                    currentQuery,
                    requestId = requestId,
                    pastRequestId = pastRequestId,
                    section = SubSection.Category,
                    id = SearchTrackingContentId.Category(
                        id = categoryModel.id.toString()
                    )
                )
            )
        }
    }

    /**
     * Creates a content classification category response with its own unique tracking id
     */
    private fun createCclCategories(
        gameModel: CclCategoryFragment?,
        pageNumber: Int,
        currentQuery: String,
        requestId: String,
        pastRequestId: String?
    ): SectionResponse.Category.ContentClassificationCategory? {
        // Mature and region-restriction flags are copied from the fragment beside the parsed game;
        // a null fragment or failed game parse yields null.
        return gameModel?.let { it ->
            gameModelParser.parseGameModel(it.gameModelFragment)?.let { gameModel ->
                SectionResponse.Category.ContentClassificationCategory(
                    category = ContentClassificationCategoryModel(
                        gameModel = gameModel,
                        isMature = it.isMature,
                        isRestrictedForCurrentUserAndRegion = it.isRestrictedForCurrentUserAndRegion
                    ),
                    searchTrackingInfo = createSearchTrackingInfo(
                        isLive = false,
                        pageNumber = pageNumber,
                        currentQuery,
                        requestId = requestId,
                        pastRequestId = pastRequestId,
                        section = SubSection.Category,
                        id = SearchTrackingContentId.Category(
                            id = gameModel.id.toString()
                        )
                    )
                )
            }
        }
    }

    /**
     * Categories-query version: builds content classification categories from edges instead of
     * plain categories from items.
     */
    fun parseGamesPayload(
        searchCategoriesQuery: SearchCategoriesQuery.Data,
        pageNumber: Int,
        currentQuery: String,
        requestId: String,
        pastRequestId: String?
    ): CategoriesSectionSearchPayload? {
        // A missing categories result makes the whole payload null.
        val gameData = searchCategoriesQuery.searchCategories ?: return null
        val categories = gameData.edges?.mapNotNull { item ->
            createCclCategories(
                item.node.cclCategoryFragment,
                pageNumber,
                currentQuery,
                requestId,
                pastRequestId,
            )
        } ?: emptyList()

        // The cursor is taken from the last edge. For example, edges with cursors a, b and c give
        // c, and null or empty edges give a null cursor. Score is always null here.
        return CategoriesSectionSearchPayload(
            categories = categories,
            categoryCursor = gameData.edges?.lastOrNull()?.cursor,
            score = null,
            hasNextPage = gameData.pageInfo.hasNextPage
        )
    }
}
