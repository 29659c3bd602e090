/*
 * Turns a DiscoveryTabQuery response into a DynamicContentQueryResponse for the discover tab, with
 * featured streams first and recommendation shelves after them. Featured streams become at most
 * one autoplay carousel section. Each shelf edge becomes a recommendation section whose items are
 * streams, VODs, clips or games. Each item is paired with an ItemImpressionTrackingInfo record,
 * which small helpers fill in by checking the runtime class of the parsed model. When the
 * vertical-cards flag is on, non-game shelves become vertical lists and are placed after all
 * carousels. Paging data comes from the last shelf edge and the shelves' pageInfo.
 */
package tv.twitch.android.shared.viewer.network

import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.apollo.schema.CoreClipModelParser
import tv.twitch.android.core.apollo.schema.CoreGameModelParser
import tv.twitch.android.core.apollo.schema.CoreStreamModelParser
import tv.twitch.android.core.apollo.schema.CoreVodModelParser
import tv.twitch.android.core.apollo.schema.GuestStarDetailsModelParser
import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.models.ContentType
import tv.twitch.android.models.Discover
import tv.twitch.android.models.DiscoveryShelfTrackingInfo
import tv.twitch.android.models.DynamicContentItem
import tv.twitch.android.models.DynamicContentSection
import tv.twitch.android.models.DynamicContentSectionStyle
import tv.twitch.android.models.DynamicContentSectionStyle.AUTOPLAY_CAROUSEL
import tv.twitch.android.models.DynamicContentSectionStyle.LARGE_CAROUSEL
import tv.twitch.android.models.DynamicContentSectionStyle.VERTICAL_LIST_COMPACT
import tv.twitch.android.models.DynamicContentSectionStyle.VERTICAL_LIST_LARGE
import tv.twitch.android.models.DynamicContentSectionType.FeaturedSection
import tv.twitch.android.models.DynamicContentSectionType.RecommendationSection
import tv.twitch.android.models.FeaturedSectionType
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.PartialVodModel
import tv.twitch.android.models.Playable
import tv.twitch.android.models.SourceType
import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.player.PlayableModelParser
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamModelWithGuestStarInfoModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.api.pub.DynamicContentQueryResponse
import tv.twitch.android.util.StringUtils
import tv.twitch.gql.DiscoveryTabQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment

/**
 * All collaborators are injected. The experiment flag is read once at construction, so section
 * styling cannot change during this instance's lifetime.
 */
class DynamicContentQueryResponseParser @Inject constructor(
    private val playableModelParser: PlayableModelParser,
    private val streamModelParser: CoreStreamModelParser,
    private val guestStarDetailsModelParser: GuestStarDetailsModelParser,
    private val vodModelParser: CoreVodModelParser,
    private val clipModelParser: CoreClipModelParser,
    private val gameModelParser: CoreGameModelParser,
    private val shelfTitleParser: ShelfTitleParser,
    @Named("discoverTabVerticalCardsExperimentEnabled") private val verticalCardsExperimentEnabled: Boolean
) {

    /**
     * Each SUPPORTED_STYLES set lists the section styles one content kind may appear in.
     * extractDiscoveryItem returns null for an item whose requested style is missing from its
     * kind's set. Streams are the only kind that accepts AUTOPLAY_CAROUSEL.
     */
    private val SUPPORTED_STYLES_STREAMS = setOf(
        LARGE_CAROUSEL,
        VERTICAL_LIST_COMPACT,
        VERTICAL_LIST_LARGE,
        AUTOPLAY_CAROUSEL
    )

    /**
     * VODs may be shown as a large carousel or as either vertical list, but not as an autoplay
     * carousel.
     */
    private val SUPPORTED_STYLES_VODS = setOf(
        LARGE_CAROUSEL,
        VERTICAL_LIST_COMPACT,
        VERTICAL_LIST_LARGE
    )
    /**
     * Clips may be shown only as a large carousel or a large vertical list.
     */
    private val SUPPORTED_STYLES_CLIPS = setOf(
        LARGE_CAROUSEL,
        VERTICAL_LIST_LARGE
    )
    /**
     * Games may be shown only as a large carousel. Shelves always pass LARGE_CAROUSEL, so games
     * and the other three kinds all pass this check today.
     */
    private val SUPPORTED_STYLES_GAMES = setOf(
        LARGE_CAROUSEL
    )

    /**
     * Sections are added in a fixed order: the featured section first (only if at least one stream
     * parsed), then shelf sections. The same requestId goes into every tracking record. cursor is
     * null when there are no shelf edges, and hasNextPage falls back to false when shelves or
     * pageInfo are missing.
     */
    fun parseDynamicContentQueryResponse(
        data: DiscoveryTabQuery.Data,
        requestId: String
    ) =
        DynamicContentQueryResponse(
            sections = ArrayList<DynamicContentSection>().apply {
                /** parse featured streams */
                data.featuredStreams
                    ?.mapIndexedNotNull { trackingIndex, featuredStreamData ->

                        featuredStreamData?.stream?.streamModelWithFreeformTagsFragment?.let { fragment ->
                            val guestStarSessionCall = featuredStreamData?.stream
                                ?.broadcaster
                                ?.guestStarSessionDetailsFragment
                                ?.channel
                                ?.guestStarSessionCall
                            // Inside this block, names like streamModelWithoutChannelModelFragment
                            // resolve on the stream fragment. If parseStreamModel returns null,
                            // the whole lambda yields null and mapIndexedNotNull drops the entry.
                            // guestStarSessionCall may be null and is passed to the guest star
                            // parser as it is.
                            with(fragment.streamModelFragment) {
                                // Missing freeform tags are passed as an empty list rather than
                                // null, so the stream parser always gets a list.
                                streamModelParser.parseStreamModel(
                                    streamModelWithoutChannelModelFragment,
                                    streamBroadcaster?.channelModelFragment,
                                    freeformTags = fragment.freeformTags?.map { it.freeformTagFragment } ?: emptyList()
                                )?.let { streamModel ->
                                    StreamModelWithGuestStarInfoModel(
                                        streamModel,
                                        guestStarDetailsModelParser.parseGuestStarDetailsModel(guestStarSessionCall)
                                    ).let { streamModelWithGuestStarInfoModel ->
                                        val isDemo = featuredStreamData?.isSponsored ?: false
                                        // itemPosition is the position in the raw featured list.
                                        // Entries that fail to parse still take up an index, so
                                        // the surviving items may be numbered 0, 2, 3 and so on.
                                        DynamicContentItem(
                                            extractDiscoverFeaturedCarouselTrackingInfo(
                                                trackingIndex,
                                                requestId,
                                                isDemo,
                                                streamModelWithGuestStarInfoModel,
                                            ),
                                            streamModelWithGuestStarInfoModel
                                        )
                                    }
                                }
                            }
                        }
                    }
                    ?.let { featuredContentItems ->
                        if (featuredContentItems.isNotEmpty()) {
                            // The section id is the string form of the featured list's hashCode.
                            // Equal featured data therefore gives the same id across responses,
                            // while any change in an element changes it.
                            add(
                                DynamicContentSection(
                                    id = data.featuredStreams?.hashCode().toString(),
                                    sectionType = FeaturedSection(
                                        type = FeaturedSectionType.FeaturedStreamSpotlight
                                    ),
                                    sectionStyle = AUTOPLAY_CAROUSEL,
                                    items = featuredContentItems
                                )
                            )
                        }
                    }

                /** parse shelf sections */
                data.shelves?.edges
                    ?.mapIndexedNotNull { shelfIndex, edge ->
                        val shelfTrackingInfo = createShelfTrackingInfo(edge)
                        // Every content edge is parsed with LARGE_CAROUSEL as its style, whatever
                        // sectionStyle the shelf is given below. The edge's position in the shelf
                        // becomes itemPosition, and the shelf's position in the response becomes
                        // rowPosition.
                        val items = edge.node.content
                            .edges
                            ?.mapIndexedNotNull { index, edge ->
                                extractDiscoveryItem(requestId, shelfIndex, index, LARGE_CAROUSEL, edge, shelfTrackingInfo)
                            }
                        // A shelf whose content has no edges, or whose items all fail to parse or
                        // have an unsupported style, is dropped completely. The server's
                        // shelfIndex still counts it, so rowPosition values can have gaps.
                        if (items.isNullOrEmpty()) {
                            return@mapIndexedNotNull null
                        }

                        // A shelf section takes the node's id, while the featured section uses a
                        // hash. Shelf ids therefore come straight from the server.
                        DynamicContentSection(
                            id = edge.node.id,
                            sectionType = createRecommendedSection(edge, info = shelfTrackingInfo),
                            sectionStyle = if (verticalCardsExperimentEnabled) {
                                // Only the first surviving item decides the style. A shelf of
                                // [Game, Stream] stays a carousel, while [Stream, Game] becomes
                                // VERTICAL_LIST_LARGE.
                                val categoryContentTypesOnly = items.firstOrNull()?.item is GameModel
                                if (categoryContentTypesOnly) {
                                    LARGE_CAROUSEL
                                } else {
                                    VERTICAL_LIST_LARGE
                                }
                            } else {
                                // With the flag off, every shelf is a large carousel, which
                                // matches the style its items were checked against.
                                LARGE_CAROUSEL
                            },
                            items = items
                        )
                    }?.let { shelfSections ->
                        if (verticalCardsExperimentEnabled) {
                            // partition keeps the relative order inside each group. Shelves [A
                            // vertical, B carousel, C vertical] are added as B, A, C. Tracking
                            // rowPosition still holds each shelf's original index, so display
                            // order and rowPosition can differ.
                            val (horizontalCards, verticalCards) = shelfSections.partition {
                                it.sectionStyle == LARGE_CAROUSEL
                            }
                            addAll(horizontalCards)
                            addAll(verticalCards)
                        } else {
                            // With the flag off, shelves keep server order, so rowPosition matches
                            // display order apart from gaps left by dropped shelves.
                            addAll(shelfSections)
                        }
                    }
            },
            cursor = data.shelves
                ?.edges
                ?.lastOrNull()
                ?.cursor,
            hasNextPage = data.shelves
                ?.pageInfo
                ?.hasNextPage
                ?: false
        )

    /**
     * Each call creates a new random itemTrackingId, so two items never share one, even within the
     * same response.
     */
    private fun extractDiscoverFeaturedCarouselTrackingInfo(
        index: Int,
        requestId: String,
        isDemo: Boolean,
        streamModelWithGuestStarInfoModel: StreamModelWithGuestStarInfoModel,
    ) = ItemImpressionTrackingInfo(
        itemTrackingId = UUID.randomUUID().toString(),
        section = "carousel",
        channelId = streamModelWithGuestStarInfoModel.streamModel.channelId,
        contentType = ContentType.LIVE,
        navTag = if (isDemo) {
            // A sponsored entry is tagged CarouselPromo. isSponsored false or missing gives
            // CarouselBackfill.
            Discover.CarouselPromo
        } else {
            Discover.CarouselBackfill
        },
        requestId = requestId,
        categoryName = streamModelWithGuestStarInfoModel.streamModel.game,
        itemPosition = index,
        rowPosition = 0,
        tags = streamModelWithGuestStarInfoModel.streamModel.tags,
        guestStarTrackingModel = streamModelWithGuestStarInfoModel.guestStarDetailsModel?.trackingInfo
    )

    /**
     * The recommendation section carries the same tracking object its items use, plus title tokens
     * that ShelfTitleParser builds from the shelf's title fragment.
     */
    private fun createRecommendedSection(
        edge: DiscoveryTabQuery.Edge,
        info: DiscoveryShelfTrackingInfo
    ) =
        RecommendationSection(
            trackingInfo = info,
            titleTokens = edge
                .node.title
                .shelfTitleFragment
                .let(shelfTitleParser::parseTitleTokens)
        )

    /**
     * Copies the four reason and row fields from the shelf node's trackingInfo. It is built once
     * per shelf and shared by the section and every item in it.
     */
    private fun createShelfTrackingInfo(
        edge: DiscoveryTabQuery.Edge
    ) =
        DiscoveryShelfTrackingInfo(
            reasonTarget = edge.node.trackingInfo.reasonTarget,
            reasonTargetType = edge.node.trackingInfo.reasonTargetType,
            reasonType = edge.node.trackingInfo.reasonType,
            rowName = edge.node.trackingInfo.rowName
        )

    /**
     * Returns null when the edge or node is missing, when no content variant is set, when the kind
     * does not support the style, or when the kind's parser returns null. Otherwise the model is
     * wrapped with its tracking record.
     */
    private fun extractDiscoveryItem(
        requestId: String,
        shelfIndex: Int,
        index: Int,
        style: DynamicContentSectionStyle,
        edge: DiscoveryTabQuery.Edge1?,
        shelfTrackingInfo: DiscoveryShelfTrackingInfo
    ): DynamicContentItem<*>? =
        with(edge?.node) {
            // when takes the first true branch, so if more than one of onStream, onVideo, onClip
            // or onGame were set, the earlier one in this order wins.
            when {
                this?.onStream != null -> {
                    if (style in SUPPORTED_STYLES_STREAMS) {
                        // The guest star session is read from the stream's broadcaster and may be
                        // null at any step.
                        val guestStarSessionCall = this?.onStream
                            ?.broadcaster
                            ?.guestStarSessionDetailsFragment
                            ?.channel
                            ?.guestStarSessionCall
                        // Each argument is reached through a null-safe chain, so a missing
                        // fragment reaches the parser as null instead of throwing here.
                        streamModelParser.parseStreamModel(
                            this?.onStream?.streamModelWithFreeformTagsFragment?.streamModelFragment?.streamModelWithoutChannelModelFragment,
                            this?.onStream?.streamModelWithFreeformTagsFragment?.streamModelFragment?.streamBroadcaster?.channelModelFragment,
                            freeformTags = this?.onStream?.streamModelWithFreeformTagsFragment?.freeformTags?.map { it.freeformTagFragment } ?: emptyList()
                        )?.let {
                            // Shelf streams are wrapped so the tracking helpers can read guest
                            // star data. That is why the helpers below match
                            // StreamModelWithGuestStarInfoModel rather than a bare StreamModel.
                            StreamModelWithGuestStarInfoModel(
                                it,
                                guestStarDetailsModelParser.parseGuestStarDetailsModel(guestStarSessionCall)
                            )
                        }
                    } else {
                        null
                    }
                }
                this?.onVideo != null -> {
                    if (style in SUPPORTED_STYLES_VODS) {
                        // A null result from the VOD parser drops the item.
                        vodModelParser.parseVodModel(this?.onVideo?.vodModelFragment)
                    } else {
                        null
                    }
                }

                this?.onClip != null -> {
                    if (style in SUPPORTED_STYLES_CLIPS) {
                        // A null result from the clip parser drops the item, in the same way as
                        // for VODs.
                        clipModelParser.parseClipModel(this?.onClip?.clipModelFragment)
                    } else {
                        null
                    }
                }
                this?.onGame != null -> {
                    if (style in SUPPORTED_STYLES_GAMES) {
                        // A null result from the game parser drops the item.
                        createGame(this?.onGame?.gameModelFragment)
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
            ?.let {
                // The model is passed on as Any, and its runtime class drives every field choice
                // in extractDiscoveryShelfTrackingInfo.
                DynamicContentItem(
                    extractDiscoveryShelfTrackingInfo(requestId, shelfIndex, index, shelfTrackingInfo, edge, it),
                    it
                )
            }

    /**
     * The resulting tracking record joins this item's position (shelfIndex as rowPosition, index as
     * itemPosition) with the shelf's reason fields and the edge's campaign identifiers.
     */
    private fun extractDiscoveryShelfTrackingInfo(
        requestId: String,
        shelfIndex: Int,
        index: Int,
        shelfTrackingInfo: DiscoveryShelfTrackingInfo,
        edge: DiscoveryTabQuery.Edge1?,
        itemModel: Any
    ) = ItemImpressionTrackingInfo(
        itemTrackingId = UUID.randomUUID().toString(),
        section = "discover",
        channelId = when (itemModel) {
            is StreamModelWithGuestStarInfoModel -> playableModelParser.getChannelId(itemModel.streamModel)
            is Playable -> playableModelParser.getChannelId(itemModel)
            else -> null
        },
        vodId = maybeExtractVodId(itemModel),
        contentType = extractContentType(itemModel),
        sourceType = extractSourceType(edge?.sourceType),
        reasonType = shelfTrackingInfo.reasonType,
        reasonTarget = shelfTrackingInfo.reasonTarget,
        reasonTargetType = shelfTrackingInfo.reasonTargetType,
        navTag = extractDiscoverNavigationTag(itemModel),
        requestId = requestId,
        categoryName = extractCategoryName(itemModel),
        itemPosition = index,
        rowPosition = shelfIndex,
        promotionsCampaignId = edge?.promotionsCampaignID,
        guestStarTrackingModel = when (itemModel) {
            is StreamModelWithGuestStarInfoModel -> itemModel.guestStarDetailsModel?.trackingInfo
            else -> null
        },
        rowName = shelfTrackingInfo.rowName,
        isParticipatingDJ = extractIsParticipatingDJ(itemModel),
        gameId = maybeExtractGameId(itemModel),
        modelTrackingId = edge?.trackingID,
        isClipFeatured = (itemModel as? ClipModel)?.isFeatured
    )

    /**
     * Shelf streams always arrive wrapped, so they hit the first branch. Any model that is not a
     * stream yields null.
     */
    private fun extractIsParticipatingDJ(itemModel: Any) =
        when (itemModel) {
            is StreamModelWithGuestStarInfoModel -> itemModel.streamModel.channelIsParticipatingDJ
            is StreamModel -> itemModel.channelIsParticipatingDJ
            else -> null
        }

    /**
     * Passes the fragment, which may be null, to the game parser; what a null gives back depends
     * on that parser.
     */
    private fun createGame(
        gameModelFragment: GameModelFragment?
    ) = gameModelParser.parseGameModel(gameModelFragment)

    /**
     * A wrapped stream maps to LIVE. A model matching none of these types, including a bare
     * StreamModel, maps to UNKNOWN.
     */
    private fun extractContentType(itemModel: Any?) =
        when (itemModel) {
            is GameModel -> ContentType.GAME
            is StreamModelWithGuestStarInfoModel -> ContentType.LIVE
            is ClipModel -> ContentType.CLIP
            is VodModel -> ContentType.VOD
            else -> ContentType.UNKNOWN
        }

    /**
     * Any model that matches no branch falls back to LiveRec, the same tag that wrapped streams
     * get.
     */
    private fun extractDiscoverNavigationTag(itemModel: Any?) =
        when (itemModel) {
            is GameModel -> Discover.GameRec
            is StreamModelWithGuestStarInfoModel -> Discover.LiveRec
            is ClipModel -> Discover.ClipRec
            is VodModel -> Discover.VodRec
            else -> Discover.LiveRec
        }

    /**
     * Only streams (through their game field) and games carry a category name; clips and VODs give
     * null.
     */
    private fun extractCategoryName(itemModel: Any?) =
        when (itemModel) {
            is StreamModelWithGuestStarInfoModel -> itemModel.streamModel.game
            is GameModel -> itemModel.name
            else -> null
        }

    // Non-game items yield the string "null"
    private fun maybeExtractGameId(itemModel: Any?) =
        (itemModel as? GameModel)?.id.toString()

    /**
     * when uses the first matching branch, so a model that fits several of these types is handled
     * by the earliest one. Clip vodIds are passed through unchanged, while the VOD types go
     * through StringUtils.removeVodId. A CollectionVodModel with a null id gives null.
     */
    private fun maybeExtractVodId(itemModel: Any?) =
        when (itemModel) {
            is ClipModel -> itemModel.vodId
            is CollectionVodModel -> itemModel.id?.let { StringUtils.removeVodId(it) }
            is PartialVodModel -> StringUtils.removeVodId(itemModel.vodId)
            is VodModelBase -> StringUtils.removeVodId(itemModel.id)
            else -> null
        }

    /**
     * A null source type, or any GraphQL value other than the four listed, maps to
     * UnknownSourceType.
     */
    private fun extractSourceType(discoverySourceType: tv.twitch.gql.type.SourceType?): SourceType {
        return when (discoverySourceType) {
            tv.twitch.gql.type.SourceType.PROMOTION -> SourceType.Promotion
            tv.twitch.gql.type.SourceType.RECOMMENDED -> SourceType.Recommended
            tv.twitch.gql.type.SourceType.SPONSORED -> SourceType.Sponsored
            tv.twitch.gql.type.SourceType.POPULAR -> SourceType.Popular
            else -> SourceType.UnknownSourceType
        }
    }
}
