/*
 * Turns the result of a user recommendation feedback GraphQL query into one page of feedback items
 * in app models. parseRecommendationFeedbackResponse passes each query edge to createFeedbackItem
 * and keeps only the edges that produce an item. Paging comes from pageInfo and from the cursor of
 * the last edge. An item is kept only if it has a node, an id, a date that parses and content that
 * can be shown. createContent tries the channel, then the game, then the video fragment through
 * the injected model parsers, and adds a subtitle string resource chosen from the category and the
 * type. GraphQL enum values are mapped to app enums, with UNKNOWN__ mapped to UNKNOWN.
 */
package tv.twitch.android.shared.viewer.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreChannelModelParser
import tv.twitch.android.core.apollo.schema.CoreGameModelParser
import tv.twitch.android.core.apollo.schema.CoreVodModelParser
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo
import tv.twitch.android.models.recommendationfeedback.RecommendationModel
import tv.twitch.android.shared.viewer.pub.RecommendationFeedbackResponse
import tv.twitch.android.shared.viewer.pub.RecommendationFeedbackResponse.RecommendationFeedbackItem
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.UserRecommendationFeedbackQuery
import tv.twitch.gql.type.RecommendationFeedbackCategory
import tv.twitch.gql.type.RecommendationFeedbackType
import tv.twitch.android.models.RecommendationFeedbackType as TvRecommendationFeedbackType

class RecommendationFeedbackResponseParser @Inject constructor(
    private val channelModelParser: CoreChannelModelParser,
    private val gameModelParser: CoreGameModelParser,
    private val vodModelParser: CoreVodModelParser,
    private val coreDateUtil: CoreDateUtil
) {

    fun parseRecommendationFeedbackResponse(
        data: UserRecommendationFeedbackQuery.Data
    ): RecommendationFeedbackResponse {
        val currentUser = data.currentUser
        val feedbackItemEdges = currentUser?.recommendationFeedback?.edges
        // mapNotNull drops the edges that createFeedbackItem rejects. A null currentUser, a null
        // feedback connection or null edges all give an empty list.
        val feedbackItems = feedbackItemEdges?.mapNotNull {
            createFeedbackItem(it)
        } ?: emptyList()

        // hasNextPage falls back to false when any link in the chain is null. lastCursor comes
        // from the last raw edge, even if that edge was dropped, so the next page request starts
        // after everything received.
        return RecommendationFeedbackResponse(
            feedback = feedbackItems,
            hasNextPage = currentUser?.recommendationFeedback?.pageInfo?.hasNextPage ?: false,
            lastCursor = feedbackItemEdges?.lastOrNull()?.cursor
        )
    }

    /**
     * Returns null, which skips the edge, when the node, id, parseable date or content is missing.
     * A missing category or type does not skip the item; it falls back to UNKNOWN__ instead.
     */
    private fun createFeedbackItem(edge: UserRecommendationFeedbackQuery.Edge): RecommendationFeedbackItem? {
        val edgeNode = edge.node ?: return null
        val contentId = edgeNode.id ?: return null
        val category = edgeNode.category ?: RecommendationFeedbackCategory.UNKNOWN__
        // Items whose date can't be parsed are skipped
        val lastUpdated = edgeNode.lastUpdated?.let {
            try {
                coreDateUtil.getStandardizeDateString(it)
            } catch (e: Exception) {
                null
            }
        } ?: return null
        val type = edgeNode.type ?: RecommendationFeedbackType.UNKNOWN__
        // The `?: return null` on content returns from createFeedbackItem, not just from the
        // constructor argument, so an item whose content cannot be built is dropped before it is
        // created.
        return RecommendationFeedbackItem(
            id = contentId,
            category = category.fromGql(),
            lastUpdated = lastUpdated,
            type = type.fromGql(),
            content = createContent(
                content = edgeNode.content,
                category = category,
                categoryId = contentId,
                type = type
            ) ?: return null,
            cursor = edge.cursor
        )
    }

    /**
     * categoryId is the feedback item's own id and becomes the model's fourth argument. targetId
     * is the id of the channel, game or video taken from the content.
     */
    private fun createContent(
        content: UserRecommendationFeedbackQuery.Content?,
        category: RecommendationFeedbackCategory,
        categoryId: String,
        type: RecommendationFeedbackType
    ): RecommendationModel? {
        // The first non-null triple wins, in the order channel, game, video. For example, a
        // channel whose logo is null produces null here, so the chain moves on to the game and
        // video branches. The triple is destructured as image URL, title and target id.
        return (content?.onChannel?.extractChannelInfo()
            ?: content?.takeIf { it.onGame != null }?.onGame?.extractGameInfo()
            ?: content?.onVideo?.extractVideoInfo())
            ?.let { (imageUrl, title, targetId) ->
                RecommendationModel(
                    imageUrl,
                    title,
                    extractSubtitle(category, type),
                    categoryId,
                    targetId
                )
            }
    }

    /**
     * The `return null` inside let exits extractChannelInfo itself, so a channel without a logo
     * gives no triple at all. The channel id is turned into a string.
     */
    private fun UserRecommendationFeedbackQuery.OnChannel.extractChannelInfo(): Triple<String, String, String>? {
        return channelModelParser.parseChannelModel(owner?.channelModelFragment)?.let {
            Triple(it.logo ?: return null, it.displayName, it.id.toString())
        }
    }

    /**
     * Same shape as the channel case: a game with a null boxArtUrl, or a fragment the parser
     * rejects, gives null.
     */
    private fun UserRecommendationFeedbackQuery.OnGame.extractGameInfo(): Triple<String, String, String>? {
        return gameModelParser.parseGameModel(gameModelFragment)?.let {
            Triple(it.boxArtUrl ?: return null, it.displayName, it.id.toString())
        }
    }

    /**
     * The thumbnail, title and id are used as they are. Null comes only from the parser.
     */
    private fun UserRecommendationFeedbackQuery.OnVideo.extractVideoInfo(): Triple<String, String, String>? {
        return vodModelParser.parseVodModel(vodModelFragment)?.let {
            Triple(it.thumbnailUrl, it.title, it.id)
        }
    }

    /**
     * The when is used as an expression over an enum, so Kotlin requires every constant to be
     * covered. A new GraphQL value will not compile until it is mapped here.
     */
    private fun RecommendationFeedbackCategory.fromGql(): ItemRemovedTrackingInfo.RecommendationFeedbackCategory {
        return when (this) {
            RecommendationFeedbackCategory.NOT_INTERESTED -> ItemRemovedTrackingInfo.RecommendationFeedbackCategory.NOT_INTERESTED
            RecommendationFeedbackCategory.ALREADY_WATCHED -> ItemRemovedTrackingInfo.RecommendationFeedbackCategory.ALREADY_WATCHED
            RecommendationFeedbackCategory.UNSPECIFIED -> ItemRemovedTrackingInfo.RecommendationFeedbackCategory.UNSPECIFIED
            RecommendationFeedbackCategory.OFFENSIVE -> ItemRemovedTrackingInfo.RecommendationFeedbackCategory.OFFENSIVE
            RecommendationFeedbackCategory.OTHER -> ItemRemovedTrackingInfo.RecommendationFeedbackCategory.OTHER
            RecommendationFeedbackCategory.UNKNOWN__ -> ItemRemovedTrackingInfo.RecommendationFeedbackCategory.UNKNOWN
        }
    }

    private fun RecommendationFeedbackType.fromGql(): TvRecommendationFeedbackType {
        return when (this) {
            RecommendationFeedbackType.CHANNEL -> TvRecommendationFeedbackType.CHANNEL
            RecommendationFeedbackType.CATEGORY -> TvRecommendationFeedbackType.CATEGORY
            RecommendationFeedbackType.VOD -> TvRecommendationFeedbackType.VOD
            RecommendationFeedbackType.UNSPECIFIED -> TvRecommendationFeedbackType.UNSPECIFIED
            RecommendationFeedbackType.SHELF -> TvRecommendationFeedbackType.SHELF
            RecommendationFeedbackType.UNKNOWN__ -> TvRecommendationFeedbackType.UNKNOWN
        }
    }

    /**
     * Returns a string resource id. For example, NOT_INTERESTED with VOD gives
     * user_not_interested_video, while NOT_INTERESTED with SHELF gives other. ALREADY_WATCHED
     * ignores the type. OFFENSIVE, OTHER, UNSPECIFIED and UNKNOWN__ all give other.
     */
    private fun extractSubtitle(
        category: RecommendationFeedbackCategory,
        type: RecommendationFeedbackType
    ) : Int {
        return when (category) {
            RecommendationFeedbackCategory.NOT_INTERESTED -> when (type) {
                RecommendationFeedbackType.CHANNEL -> R.string.user_not_interested_channel
                RecommendationFeedbackType.CATEGORY -> R.string.user_not_interested_category
                RecommendationFeedbackType.VOD -> R.string.user_not_interested_video
                else -> R.string.other
            }
            RecommendationFeedbackCategory.ALREADY_WATCHED -> R.string.not_interested_already_watched
            else -> R.string.other
        }
    }
}
