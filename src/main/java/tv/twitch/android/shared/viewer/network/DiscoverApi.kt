/*
 * Sends discovery-tab and recommendation-feedback GraphQL operations through the injected GraphQL
 * service and returns each result as an RxJava Single. Before app-side feedback category and item
 * type enums go into mutation inputs, two private extension functions translate them into the
 * generated GraphQL enums. Queries hand their raw responses to the injected parsers, while
 * mutations pull a single feedback id out of the response. Every operation logs a debug line on
 * success and an error line on failure, and experiment flags are read only when a query is built.
 */
package tv.twitch.android.shared.viewer.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.provider.experiments.helpers.DJDiscoveryExperiment
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.shared.api.pub.DynamicContentQueryResponse
import tv.twitch.android.shared.viewer.pub.IDiscoverApi
import tv.twitch.android.shared.viewer.pub.RecommendationFeedbackResponse
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.gql.AddRecommendationFeedbackMutation
import tv.twitch.gql.DeleteRecommendationFeedbackMutation
import tv.twitch.gql.DiscoveryTabQuery
import tv.twitch.gql.UndoRecommendationFeedbackMutation
import tv.twitch.gql.UserRecommendationFeedbackQuery
import tv.twitch.gql.type.AddRecommendationFeedbackInput
import tv.twitch.gql.type.DeleteRecommendationFeedbackInput
import tv.twitch.gql.type.RecommendationFeedbackCategory
import tv.twitch.gql.type.RecommendationFeedbackType
import tv.twitch.gql.type.UndoRecommendationFeedbackInput

/**
 * Communicates with GraphQL to retrieve recommendations on what streams
 * and categories users might like to browse.
 */
@Singleton
class DiscoverApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val locale: LocaleUtil,
    private val dynamicContentQueryResponseParser: DynamicContentQueryResponseParser,
    private val recommendationFeedbackResponseParser: RecommendationFeedbackResponseParser,
    private val freeformTagExperiment: FreeformTagsExperiment,
    private val guestStarExperiment: GuestStarExperiment,
    private val djDiscoveryExperiment: DJDiscoveryExperiment
) : IDiscoverApi {

    /**
     * Maps the app's feedback category one-to-one onto the generated GraphQL enum, with UNKNOWN
     * becoming the generated UNKNOWN__ value. This `when` is an expression with no else branch, so
     * it must cover every app enum value. Adding a category to the app enum stops compilation
     * until a branch is added here.
     */
    private fun ItemRemovedTrackingInfo.RecommendationFeedbackCategory.getCategoryData(): RecommendationFeedbackCategory {
        return when (this) {
            ItemRemovedTrackingInfo.RecommendationFeedbackCategory.UNSPECIFIED -> RecommendationFeedbackCategory.UNSPECIFIED
            ItemRemovedTrackingInfo.RecommendationFeedbackCategory.NOT_INTERESTED -> RecommendationFeedbackCategory.NOT_INTERESTED
            ItemRemovedTrackingInfo.RecommendationFeedbackCategory.OFFENSIVE -> RecommendationFeedbackCategory.OFFENSIVE
            ItemRemovedTrackingInfo.RecommendationFeedbackCategory.ALREADY_WATCHED -> RecommendationFeedbackCategory.ALREADY_WATCHED
            ItemRemovedTrackingInfo.RecommendationFeedbackCategory.OTHER -> RecommendationFeedbackCategory.OTHER
            ItemRemovedTrackingInfo.RecommendationFeedbackCategory.UNKNOWN -> RecommendationFeedbackCategory.UNKNOWN__
        }
    }

    /**
     * Works the same way as getCategoryData, but for item types. UNKNOWN again maps to UNKNOWN__,
     * and a new app value needs a new branch before the code compiles.
     */
    private fun tv.twitch.android.models.RecommendationFeedbackType.getItemTypeData(): RecommendationFeedbackType {
        return when (this) {
            tv.twitch.android.models.RecommendationFeedbackType.UNSPECIFIED -> RecommendationFeedbackType.UNSPECIFIED
            tv.twitch.android.models.RecommendationFeedbackType.CHANNEL -> RecommendationFeedbackType.CHANNEL
            tv.twitch.android.models.RecommendationFeedbackType.CATEGORY -> RecommendationFeedbackType.CATEGORY
            tv.twitch.android.models.RecommendationFeedbackType.SHELF -> RecommendationFeedbackType.SHELF
            tv.twitch.android.models.RecommendationFeedbackType.VOD -> RecommendationFeedbackType.VOD
            tv.twitch.android.models.RecommendationFeedbackType.UNKNOWN -> RecommendationFeedbackType.UNKNOWN__
        }
    }

    /**
     * Builds the add-feedback input in the generated constructor's positional order: category,
     * item id, item type, comment, request id, source context. Swapping two String arguments would
     * still compile, so the order matters. The Single's value is the id of the created feedback
     * record, read through a null-safe chain on the response.
     */
    override fun addRecommendationFeedback(
        category: ItemRemovedTrackingInfo.RecommendationFeedbackCategory,
        itemType: tv.twitch.android.models.RecommendationFeedbackType,
        itemId: String,
        sourceContext: String,
        requestId: String,
        comment: String?
    ): Single<String> {
        return graphQlService
            .singleForMutation(
                AddRecommendationFeedbackMutation(
                    AddRecommendationFeedbackInput(
                        category.getCategoryData(),
                        itemId,
                        itemType.getItemTypeData(),
                        comment ?: "",
                        requestId,
                        sourceContext
                    )
                ),
                { response ->
                    response.addRecommendationFeedback?.recommendationFeedback?.id
                }
            )
            .doOnSuccess { Logger.d(LogTag.DISCOVERY_API, "Success on ::addRecommendationFeedback") }
            .doOnError { Logger.e(LogTag.DISCOVERY_API, "Error on ::addRecommendationFeedback") }
    }

    /**
     * Deletes a stored feedback entry by id. Unlike addRecommendationFeedback, it always sends the
     * fixed source context "rec_feedback_settings" instead of one supplied by the caller. The
     * result is the feedback id echoed back in the response.
     */
    override fun deleteRecommendationFeedback(
       feedbackId: String
    ): Single<String> {
        return graphQlService
            .singleForMutation(
                DeleteRecommendationFeedbackMutation(
                    DeleteRecommendationFeedbackInput(
                        feedbackId,
                        "rec_feedback_settings"
                    )
                ),
                { response ->
                    response.deleteRecommendationFeedback?.feedbackID
                }
            )
            .doOnSuccess { Logger.d(LogTag.DISCOVERY_API, "Success on ::deleteRecommendationFeedback") }
            .doOnError { Logger.e(LogTag.DISCOVERY_API, "Error on ::deleteRecommendationFeedback") }
    }

    /**
     * Loads one page of discovery shelves, where count sets the number of items per shelf and
     * cursor picks the page. requestId goes both into the query and into the parser, so the parsed
     * content stays tied to this request.
     */
    override fun getDiscoveryTabContent(
        requestId: String,
        count: Int,
        cursor: String?,
        includeRecommendationFeedback: Boolean
    ): Single<DynamicContentQueryResponse> {
        // langWeightedCCU is true only for a first page. A null cursor gives true with shelfCursor
        // Absent, and cursor "abc" gives false with Present("abc"). A blank "" gives true but is
        // still sent as Present(""), because presentIfNotNull checks only for null. Clip-featured
        // data is always left Absent and featured streams are always requested. The DJ flag is
        // always sent as Present, even when the experiment is off.
        return graphQlService
            .singleForQuery(
                DiscoveryTabQuery(
                    requestId,
                    language = locale.apiLanguageCodeFromLocale,
                    langWeightedCCU = cursor.isNullOrBlank(),
                    includesFreeformTags = freeformTagExperiment.isFreeformTagsEnabled,
                    includeGuestStarSessionDetails = guestStarExperiment.isGuestStarDiscoveryCardEnabled,
                    includeClipIsFeatured = Optional.Absent,
                    shelfCursor = Optional.presentIfNotNull(cursor),
                    includeFeaturedStreams = true,
                    shelfItemsCount = count,
                    includeIsParticipatingDJ = Optional.present(djDiscoveryExperiment.isEnabled())
                ),
                { response ->
                    dynamicContentQueryResponseParser.parseDynamicContentQueryResponse(response, requestId)
                }
            )
            .doOnSuccess { Logger.d(LogTag.DISCOVERY_API, "Success on ::getDiscoveryTabContent") }
            .doOnError { Logger.e(LogTag.DISCOVERY_API, "Error on ::getDiscoveryTabContent") }
    }

    /**
     * Pages through the user's stored feedback for one item type. Here itemType is a raw string
     * rather than the enum used when adding feedback. A null cursor is sent as Absent, and count
     * limits the page size.
     */
    override fun getRecommendationFeedbackForUser(
        itemType: String,
        count: Int,
        cursor: String?
    ): Single<RecommendationFeedbackResponse> {
        return graphQlService
            .singleForQuery(
                UserRecommendationFeedbackQuery(
                    itemType,
                    Optional.presentIfNotNull(cursor),
                    count
                ),
                { response ->
                    recommendationFeedbackResponseParser.parseRecommendationFeedbackResponse(response)
                }
            )
            .doOnSuccess { Logger.d(LogTag.DISCOVERY_API, "Success on ::getRecommendationFeedbackForUser") }
            .doOnError { Logger.e(LogTag.DISCOVERY_API, "Error on ::getRecommendationFeedbackForUser") }
    }

    /**
     * Reverts an earlier feedback entry. When recommendationDeleteId is null, each call generates
     * its own random UUID, so two calls without an id send different values. A null comment
     * becomes an empty string, as in addRecommendationFeedback. The result is the feedback id from
     * the response.
     */
    override fun undoRecommendationFeedback(
        feedbackId: String,
        comment: String?,
        requestId: String,
        recommendationDeleteId: String?
    ): Single<String> {
        // The input's argument order is feedback id, delete id, request id, comment. This differs
        // from the add input, so check each position when editing.
        return graphQlService
            .singleForMutation(
                UndoRecommendationFeedbackMutation(
                    UndoRecommendationFeedbackInput(
                        feedbackId,
                        recommendationDeleteId
                            ?: UUID.randomUUID().toString(),
                        requestId,
                        comment ?: ""
                    )
                ),
                { response ->
                    response.undoRecommendationFeedback?.feedbackID
                }
            )
            .doOnSuccess { Logger.d(LogTag.DISCOVERY_API, "Success on ::undoRecommendationFeedback") }
            .doOnError { Logger.e(LogTag.DISCOVERY_API, "Error on ::undoRecommendationFeedback") }
    }

    /**
     * Declares no members; all state of DiscoverApi lives in its injected constructor parameters.
     */
    companion object
}
