/*
 * Turns each search request (aggregate, category, user, stream, curated tag, freeform tag and
 * follow) into a GraphQL operation, runs it through GraphQlService and maps the response data with
 * SearchPayloadParser into the models that SearchApi returns. Experiment flags are read at the
 * moment each query is built and copied into its variables. The aggregate path and the non-section
 * category path share one query builder. That builder maps the requested SearchTarget to an index
 * and attaches the cursor and a fixed page size. The class keeps no state between calls, so each
 * returned Single stands alone.
 */
package tv.twitch.android.shared.search.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.provider.experiments.helpers.DJDiscoveryExperiment
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.android.shared.search.pub.SearchApi
import tv.twitch.android.shared.search.pub.model.AggregateSearchResponseModel
import tv.twitch.android.shared.search.pub.model.CategoriesSectionSearchPayload
import tv.twitch.android.shared.search.pub.model.SearchFollowResponse
import tv.twitch.android.shared.search.pub.model.SearchTarget
import tv.twitch.android.util.NullableUtils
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
import tv.twitch.gql.type.SearchForTarget
import tv.twitch.gql.type.SearchIndex

/**
 * Every method builds a fresh query object, so the experiment flags used reflect the values at the
 * moment of the call.
 */
class SearchApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    internal val searchPayloadParser: SearchPayloadParser,
    private val freeformTagsExperiment: FreeformTagsExperiment,
    private val djDiscoveryExperiment: DJDiscoveryExperiment,
) : SearchApi {
    companion object {}

    /**
     * Yields null for a target with no index (Top), so the caller's query then carries no specific
     * target.
     */
    private fun createSearchTargets(
        target: SearchTarget,
        cursor: String?,
    ): SearchForTarget? {
        // Starts as null and is only replaced when the target maps to an index.
        var searchTarget: SearchForTarget? = null
        // The page size is fixed at 25 and the cursor is omitted when null. For example, a Video
        // target with cursor "abc" becomes a SearchForTarget with that cursor, index VOD and 25
        // items.
        mapToSearchIndex(target)?.let {
            searchTarget = SearchForTarget(
                Optional.presentIfNotNull(cursor),
                it,
                Optional.Present(25)
            )
        }
        return searchTarget
    }

    /**
     * Builds the query shared by aggregate search and non-section category search.
     */
    private fun getSearchForQuery(
        currentQuery: String,
        cursor: String?,
        target: SearchTarget
    ): SearchForQuery {
        // The target is wrapped in Optional.Present even when it is null, so a Top search sends an
        // explicit null target rather than leaving the variable absent. The freeform-tag and
        // discovery flags come from the experiments at call time.
        return SearchForQuery(
            currentQuery, "android",
            Optional.Present(createSearchTargets(target, cursor)),
            freeformTagsExperiment.isFreeformTagsEnabled,
            freeformTagsExperiment.isFreeformTagsInSearchEnabled,
            Optional.present(djDiscoveryExperiment.isEnabled())
        )
    }

    /**
     * The when has one branch per SearchTarget case and no else branch. Adding a new target case
     * therefore breaks compilation until the new case is mapped here.
     */
    private fun mapToSearchIndex(target: SearchTarget): SearchIndex? {
        return when (target) {
            // Top has no single index, which is why the target built from it stays null.
            SearchTarget.Top -> null
            SearchTarget.Channel -> SearchIndex.CHANNEL
            SearchTarget.Category -> SearchIndex.GAME
            SearchTarget.Video -> SearchIndex.VOD
            SearchTarget.ChannelWithTag -> SearchIndex.CHANNEL_WITH_TAG
        }
    }

    /**
     * The response is mapped by the parser's follow handler.
     */
    override fun followInSearch(
        channelId: String,
        follow: Boolean
    ): Single<SearchFollowResponse> {
        // The mutation receives the negation of follow, so follow = true passes false and follow =
        // false passes true.
        val followInSearchMutation =
            FollowInSearchMutation(channelId, !follow)
        return graphQlService.singleForMutation(
            followInSearchMutation,
            searchPayloadParser::parseSearchFollowResponse
        )
    }

    /**
     * The result limit is fixed at 25, unlike searchCategoryTags and searchLiveTags, which take
     * the limit from the caller.
     */
    override fun searchApplicableTags(currentQuery: String): Single<List<CuratedTag>> {
        val searchApplicableTagsQuery =
            SearchApplicableTagsQuery(
                currentQuery,
                25
            )
        return graphQlService.singleForQuery(
            searchApplicableTagsQuery,
            searchPayloadParser::parseSearchApplicableTagsResponse
        )
    }

    /**
     * The caller's limit is passed to the query unchanged.
     */
    override fun searchCategoryTags(
        currentQuery: String,
        limit: Int
    ): Single<List<CuratedTag>> {
        val searchCategoryTagsQuery =
            SearchCategoryTagsQuery(currentQuery, limit)
        return graphQlService.singleForQuery(
            searchCategoryTagsQuery,
            searchPayloadParser::parseSearchCategoryTagsResponse
        )
    }

    /**
     * The page number, the query text and both request ids are not sent to the server. They are
     * only handed to the parser alongside the response data.
     */
    override fun searchForAggregate(
        currentQuery: String,
        cursor: String?,
        target: SearchTarget,
        pageNumber: Int,
        currentRequestId: String,
        pastRequestId: String?
    ): Single<AggregateSearchResponseModel> {
        val searchForQuery =
            getSearchForQuery(currentQuery, cursor, target)
        // The lambda captures the request context so the parser can tie the parsed page to this
        // request and to the previous one.
        return graphQlService.singleForQuery(
            searchForQuery,
            { data: SearchForQuery.Data ->
                searchPayloadParser.parseAggregateSearchResponseModel(
                    data,
                    pageNumber,
                    currentQuery,
                    currentRequestId,
                    pastRequestId
                )
            }
        )
    }

    /**
     * Both branches end in parseGamesPayload with the same context, so callers get a
     * CategoriesSectionSearchPayload whichever query is used.
     */
    override fun searchForCategory(
        currentQuery: String,
        cursor: String?,
        pageNumber: Int,
        currentRequestId: String,
        pastRequestId: String?,
        isCategoriesSection: Boolean
    ): Single<CategoriesSectionSearchPayload> {
        // In the categories section, a dedicated categories query is used and only the query text
        // and the cursor are sent.
        return if (isCategoriesSection) {
            val searchCategoriesQuery = SearchCategoriesQuery(currentQuery, Optional.presentIfNotNull(cursor))
            graphQlService.singleForQuery(
                searchCategoriesQuery,
                { data: SearchCategoriesQuery.Data -> searchPayloadParser.parseGamesPayload(data, pageNumber, currentQuery, currentRequestId, pastRequestId) }
            )
        } else {
            // Outside that section, the shared SearchFor query is used with the Category target,
            // which maps to the GAME index.
            val searchForQuery =
                getSearchForQuery(currentQuery, cursor, SearchTarget.Category)
            graphQlService.singleForQuery(
                searchForQuery,
                { data: SearchForQuery.Data -> searchPayloadParser.parseGamesPayload(data, pageNumber, currentQuery, currentRequestId, pastRequestId) }
            )
        }
    }

    /**
     * Only the query text is sent, with no cursor or paging.
     */
    override fun searchForUsers(currentQuery: String): Single<List<ChannelModel>> {
        val searchUserQuery =
            SearchUserQuery(currentQuery)
        return graphQlService.singleForQuery(
            searchUserQuery,
            { data: SearchUserQuery.Data ->
                searchPayloadParser.parseUsersPayload(
                    data
                )
            }
        )
    }

    /**
     * With a category name, the query is limited to that category. Otherwise the elvis fallback
     * runs the unscoped query. In both cases the query text is sent as a one-element list.
     */
    override fun searchLiveFreeformTags(
        currentQuery: String,
        categoryName: String?
    ): Single<List<FreeformTag>> {
        // The category query is built only inside this block, where the name is known to be
        // non-null.
        return NullableUtils.ifNotNull(categoryName) { nonNullCategoryName: String ->
            val searchLiveFreeformTagsInCategoryQuery =
                SearchLiveFreeformTagsInCategoryQuery(
                    Optional.Present(nonNullCategoryName),
                    Optional.Present(listOf(currentQuery))
                )
            graphQlService.singleForQuery(
                searchLiveFreeformTagsInCategoryQuery,
                { data: SearchLiveFreeformTagsInCategoryQuery.Data ->
                    searchPayloadParser.parseSearchLiveFreeformTagsInCategoryResponse(
                        data,
                        currentQuery
                    )
                },
                true
            )
        }
            ?: run {
                // Reached whenever ifNotNull yields null. It searches live freeform tags across
                // all categories.
                val searchLiveFreeformTagsQuery =
                    SearchLiveFreeformTagsQuery(Optional.Present(listOf(currentQuery)))
                graphQlService.singleForQuery(
                    searchLiveFreeformTagsQuery,
                    { data: SearchLiveFreeformTagsQuery.Data ->
                        searchPayloadParser.parseSearchLiveFreeformTagsResponse(
                            data,
                            currentQuery
                        )
                    },
                    true
                )
            }
    }

    /**
     * Sends the query text on its own and passes the same extra true argument as the other
     * freeform-tag queries.
     */
    override fun searchLiveFreeformTagsV2(currentQuery: String): Single<List<FreeformTag>> {
        val searchFreeformTagsV2Query = SearchFreeformTagsV2Query(currentQuery)
        return graphQlService.singleForQuery(
            searchFreeformTagsV2Query,
            { data: SearchFreeformTagsV2Query.Data ->
                searchPayloadParser.parseFreeformTagsV2Response(
                    data
                )
            },
            true
        )
    }

    /**
     * A null cursor is left out of the request, and the caller's limit sets the page size.
     */
    override fun searchLiveTags(
        currentQuery: String,
        cursor: String?,
        limit: Int
    ): Single<List<CuratedTag>> {
        val searchLiveTagsQuery =
            SearchLiveTagsQuery(
                currentQuery,
                Optional.presentIfNotNull(cursor),
                limit
            )
        return graphQlService.singleForQuery(
            searchLiveTagsQuery,
            searchPayloadParser::parseSearchLiveTagsResponse
        )
    }

    override fun searchStreams(currentQuery: String): Single<List<StreamModel>> {
        // The flag is read once per call and sent as a query variable.
        val isFreeformTagsEnabled = freeformTagsExperiment.isFreeformTagsEnabled
        val searchStreamsQuery = SearchStreamsQuery(currentQuery, isFreeformTagsEnabled)
        return graphQlService.singleForQuery(
            searchStreamsQuery,
            { data: SearchStreamsQuery.Data ->
                searchPayloadParser.parseSearchStreamsResponse(
                    data
                )
            }
        )
    }
}
