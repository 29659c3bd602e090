/*
 * Turns a vertical directory GraphQL response into a directory model made of shelf groups, shelves
 * and content nodes, dropping at each level anything that cannot be parsed. parseVerticalDirectory
 * walks the groups, parseShelfGroup walks each group's shelves, and parseShelves checks the shelf
 * type before parseForContentType turns its edges into stream or category nodes. A running shelf
 * index passes downward and counts only the shelves that are kept, so row positions run on without
 * gaps across groups. Each node gets impression tracking info built from its item index, that row
 * index and a nav tag from the caller's provider.
 */
package tv.twitch.android.shared.verticals.network

import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreGameModelParser
import tv.twitch.android.core.apollo.schema.CoreStreamModelParser
import tv.twitch.android.core.apollo.schema.GuestStarDetailsModelParser
import tv.twitch.android.models.ContentType
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.streams.StreamGuestStarTrackingModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamModelWithGuestStarInfoModel
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.verticals.pub.ContentNodeType
import tv.twitch.android.shared.verticals.pub.ShelfType
import tv.twitch.android.shared.verticals.pub.VerticalDirectoryResponseModel
import tv.twitch.android.shared.verticals.pub.VerticalShelf
import tv.twitch.android.shared.verticals.pub.VerticalShelfContent
import tv.twitch.android.shared.verticals.pub.VerticalShelfContentNode
import tv.twitch.android.shared.verticals.pub.VerticalShelfGroup
import tv.twitch.android.shared.viewer.network.ShelfTitleParser
import tv.twitch.gql.VerticalDirectoryQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment
import tv.twitch.gql.type.VerticalShelfType

class VerticalsParser @Inject constructor(
    private val streamModelParser: CoreStreamModelParser,
    private val gameModelParser: CoreGameModelParser,
    private val shelfTitleParser: ShelfTitleParser,
    private val guestStarDetailsModelParser: GuestStarDetailsModelParser,
    private val previewBlurHelper: IPreviewBlurHelper,
) {
    companion object {
        /**
         * Used as the tracking section for every stream and category item this parser builds.
         */
        private const val VERTICAL_DIRECTORY_TRACKING_SCREEN = "discover"
    }

    /**
     * Only COLLECTION maps to a shelf type; every other server type yields null, which makes
     * parseShelves drop that shelf.
     */
    private fun convertShelfType(type: VerticalShelfType): ShelfType? {
        return when (type) {
            VerticalShelfType.COLLECTION -> ShelfType.Collection
            VerticalShelfType.LIVE_PROS,
            VerticalShelfType.LIVE_MATCHES,
            VerticalShelfType.CATEGORY_SELECTOR,
            VerticalShelfType.REPLAYS,
            VerticalShelfType.UNKNOWN__,
                -> {
                null
            }
        }
    }

    /**
     * Returns null when the group has no shelves list or when none of its shelves survive parsing,
     * so empty groups never reach the directory. previousShelfIndex is the row position given to
     * this group's first kept shelf.
     */
    private fun parseShelfGroup(
        fragment: VerticalShelfGroupFragment,
        disabledShelfTypes: Set<ShelfType>,
        previousShelfIndex: Int,
        tagProvider: (
            contentNodeType: ContentNodeType,
            isRecommended: Boolean,
            isBackfill: Boolean,
        ) -> NavTag,
    ): VerticalShelfGroup? {
        val title = fragment.title?.shelfTitleFragment?.let { shelfTitleParser.parseTitleTokens(it) }
        val subtitle = fragment.subtitle?.shelfTitleFragment?.let { shelfTitleParser.parseTitleTokens(it) }
        val groupedShelves = fragment.shelves ?: return null
        // Only shelves that were parsed successfully advance the shelf index
        var shelfIndexNum = 0
        // Example: with previousShelfIndex 2 and shelves A (dropped), B and C, B gets row 2 and C
        // gets row 3, and the caller then moves on by 2.
        val shelves = buildList {
            groupedShelves.forEach { groupedShelf ->
                parseShelves(groupedShelf, disabledShelfTypes, previousShelfIndex + shelfIndexNum, tagProvider)?.let {
                    shelfIndexNum++
                    add(it)
                }
            }
        }

        return if (shelves.isEmpty()) {
            null
        } else {
            VerticalShelfGroup(
                id = fragment.id,
                shelves = shelves,
                title = title,
                subtitle = subtitle,
                trackingId = fragment.trackingID,
            )
        }
    }

    /**
     * Returns null for an unmapped type, a type in disabledShelfTypes, or a shelf with no usable
     * content. Titles are parsed only after those checks pass.
     */
    private fun parseShelves(
        shelf: VerticalShelfGroupFragment.Shelf,
        disabledShelfTypes: Set<ShelfType>,
        shelfIndex: Int,
        tagProvider: (
            contentNodeType: ContentNodeType,
            isRecommended: Boolean,
            isBackfill: Boolean,
        ) -> NavTag,
    ): VerticalShelf? {
        val verticalShelf = shelf.verticalShelfFragment
        val shelfType = convertShelfType(verticalShelf.type) ?: return null
        if (disabledShelfTypes.contains(shelfType)) return null

        val content = parseForContentType(verticalShelf.content, shelfType, shelfIndex, tagProvider) ?: return null
        val title = verticalShelf.title?.shelfTitleFragment?.let { shelfTitleParser.parseTitleTokens(it) }
        val subtitle = verticalShelf.subtitle?.shelfTitleFragment?.let { shelfTitleParser.parseTitleTokens(it) }

        return VerticalShelf(
            id = verticalShelf.id,
            content = content,
            title = title,
            subtitle = subtitle,
            shelfType = shelfType,
        )
    }

    /**
     * Returns null when edges are null or empty, or when no edge gives a node.
     */
    private fun parseForContentType(
        content: VerticalShelfFragment.Content,
        shelfType: ShelfType,
        shelfIndex: Int,
        tagProvider: (
            contentNodeType: ContentNodeType,
            isRecommended: Boolean,
            isBackfill: Boolean,
        ) -> NavTag,
    ): VerticalShelfContent? {
        val edges = content.edges
        if (edges.isNullOrEmpty()) return null
        val hasNextPage = content.pageInfo.hasNextPage
        // The cursor comes from the last edge even if that edge's node is later dropped, so paging
        // resumes after everything the server sent.
        val cursor = edges.last().cursor
        val contentNodes = buildList {
            // index is the position among all edges, not among kept nodes. Example: edges [parsed
            // stream, unparseable, game] give item positions 0 and 2.
            edges.forEachIndexed { index, edge ->
                val impressionData = edge.trackingID
                val onStream = edge.node?.onStream
                val onGame = edge.node?.onGame
                // onStream is checked first, so an edge carrying both stream and game data becomes
                // a stream node. Streams are kept only in Collection shelves.
                val verticalShelfContentNode: VerticalShelfContentNode? = if (onStream != null) {
                    when (shelfType) {
                        ShelfType.Collection -> {
                            createStreamShelfContentNode(
                                stream = onStream,
                                index = index,
                                shelfIndex = shelfIndex,
                                impressionData = impressionData,
                                tag = tagProvider(ContentNodeType.Stream, false, false),
                            )
                        }
                        else -> null
                    }
                } else if (onGame != null) {
                    // Game nodes are kept for any shelf type, and unlike streams they do not
                    // receive the edge's trackingID.
                    createCategoryShelfContentNode(
                        game = onGame,
                        index = index,
                        shelfIndex = shelfIndex,
                        tag = tagProvider(ContentNodeType.Game, false, false),
                    )
                } else null

                verticalShelfContentNode?.let { add(it) }
            }
        }

        // hasNextPage and cursor are only reported when at least one node survives, since an empty
        // result returns null instead.
        return if (contentNodes.isEmpty()) null else VerticalShelfContent(hasNextPage, cursor, contentNodes, shelfType)
    }

    /**
     * Returns null when the game model parser yields no model, which makes parseForContentType
     * skip that edge.
     */
    private fun createCategoryShelfContentNode(
        game: VerticalShelfFragment.OnGame,
        index: Int,
        shelfIndex: Int,
        tag: NavTag,
    ): VerticalShelfContentNode.Category? {
        val gameModel = gameModelParser.parseGameModel(game.gameModelFragment)

        return if (gameModel != null) {
            val itemImpressionTrackingInfo = createItemImpressionTrackingInfoForGame(
                gameModel,
                index,
                shelfIndex,
                tag,
            )
            VerticalShelfContentNode.Category(
                gameModel = gameModel,
                trackingInfo = itemImpressionTrackingInfo,
            )
        } else null
    }

    /**
     * When the game has no tracking info or item tracking id, a fresh random UUID is used, so the
     * id differs on every parse. The game id is sent as a string.
     */
    private fun createItemImpressionTrackingInfoForGame(
        gameModel: GameModel,
        index: Int,
        shelfIndex: Int,
        tag: NavTag,
    ): ItemImpressionTrackingInfo {
        return ItemImpressionTrackingInfo(
            itemTrackingId = gameModel.trackingInfo?.itemTrackingId ?: UUID.randomUUID().toString(),
            section = VERTICAL_DIRECTORY_TRACKING_SCREEN,
            gameId = gameModel.id.toString(),
            channelId = gameModel.trackingInfo?.channelId,
            itemPosition = index,
            rowPosition = shelfIndex,
            contentType = ContentType.GAME,
            categoryName = gameModel.name,
            navTag = tag,
        )
    }

    /**
     * Returns null when the stream model cannot be parsed. The guest star parser is called only
     * after a stream model exists.
     */
    private fun createStreamShelfContentNode(
        stream: VerticalShelfFragment.OnStream,
        index: Int,
        shelfIndex: Int,
        impressionData: String?,
        tag: NavTag,
    ): VerticalShelfContentNode.LiveStream? {
        val streamModel = streamModelParser.parseStreamModel(stream.streamModelWithFreeformTagsFragment)
        val streamModelWithGuestStar = streamModel?.let { model ->
            val guestStarModel = guestStarDetailsModelParser.parseGuestStarDetailsModel(stream.broadcaster?.guestStarSessionDetailsFragment?.channel?.guestStarSessionCall)
            StreamModelWithGuestStarInfoModel(
                streamModel = model,
                guestStarDetailsModel = guestStarModel,
            )
        }

        return streamModelWithGuestStar?.let {
            // Null when there is no guest star model or it has no tracking info, and it is then
            // passed on as null.
            val trackingFragment = it.guestStarDetailsModel?.trackingInfo
            // The model was built from the parsed StreamModel above.
            val itemImpressionTrackingInfo = createItemImpressionTrackingInfoForStream(
                it.streamModel as StreamModel,
                index,
                tag,
                shelfIndex,
                impressionData,
                trackingFragment,
            )

            VerticalShelfContentNode.LiveStream(
                streamModelWithGuestStarInfo = it,
                trackingInfo = itemImpressionTrackingInfo,
            )
        }
    }

    /**
     * tag comes before shelfIndex in this signature, which differs from the game builder, so
     * callers must keep that order. Like games, a missing item tracking id falls back to a random
     * UUID.
     */
    private fun createItemImpressionTrackingInfoForStream(
        streamModel: StreamModel,
        index: Int,
        tag: NavTag,
        shelfIndex: Int,
        impressionData: String?,
        streamGuestStarTrackingModel: StreamGuestStarTrackingModel?,
    ): ItemImpressionTrackingInfo {
        return ItemImpressionTrackingInfo(
            itemTrackingId = streamModel.trackingInfo?.itemTrackingId ?: UUID.randomUUID().toString(),
            section = VERTICAL_DIRECTORY_TRACKING_SCREEN,
            itemPosition = index,
            rowPosition = shelfIndex,
            contentType = ContentType.LIVE,
            navTag = tag,
            categoryName = streamModel.game,
            tags = streamModel.tags,
            channelId = streamModel.trackingInfo?.channelId,
            guestStarTrackingModel = streamGuestStarTrackingModel,
            isMatureContentBlurred = previewBlurHelper.shouldBlurForReason(streamModel.blurReason),
            isParticipatingDJ = streamModel.channelIsParticipatingDJ,
            itemDetails = impressionData,
        )
    }

    /**
     * Returns null only when the response has no vertical directory. A directory with no groups,
     * or none that survive, still yields a model with an empty group list.
     */
    fun parseVerticalDirectory(
        data: VerticalDirectoryQuery.Data,
        navTagProvider: (
            contentNodeType: ContentNodeType,
            isRecommended: Boolean,
            isBackfill: Boolean,
        ) -> NavTag,
    ): VerticalDirectoryResponseModel.TopLevelDirectory? {
        val verticalDirectory = data.verticalDirectory ?: return null
        // This set is always empty here, so no shelf is filtered by type at this level. Only the
        // null mapping in convertShelfType removes shelves.
        val disabledShelfTypes = emptySet<ShelfType>()
        val shelfGroupList = buildList {
            // Counts kept shelves across all groups processed so far. It is given to each group as
            // its starting row.
            var shelfIndex = 0
            verticalDirectory.shelfGroups?.forEach { group ->
                parseShelfGroup(
                    fragment = group.verticalShelfGroupFragment,
                    disabledShelfTypes = disabledShelfTypes,
                    previousShelfIndex = shelfIndex,
                    tagProvider = navTagProvider,
                )?.let {
                    // Advances by the number of kept shelves in this group, so the next group's
                    // first shelf continues the numbering. Groups that return null leave the index
                    // unchanged.
                    shelfIndex += it.shelves.size
                    add(it)
                }
            }
        }

        // The directory title and subtitle are parsed unconditionally, unlike the nullable group
        // and shelf titles.
        val title = shelfTitleParser.parseTitleTokens(verticalDirectory.title.shelfTitleFragment)
        val subtitle = shelfTitleParser.parseTitleTokens(verticalDirectory.subtitle.shelfTitleFragment)

        return VerticalDirectoryResponseModel.TopLevelDirectory(
            id = verticalDirectory.id,
            shelfGroups = shelfGroupList,
            title = title,
            subtitle = subtitle,
            trackingId = verticalDirectory.trackingID,
        )
    }
}
