/*
 * Maps GraphQL search-suggestion responses into SearchSuggestionModel lists. There are two entry
 * points: one for the cold-start query and one for the typed query. Both pass through shared
 * builders that wrap a parsed game or channel model in content and attach SuggestionTrackingInfo.
 * Every tracking record gets a fresh random UUID, and cold-start entries also get a random
 * suggestion id. Suggestions whose game or channel fragment fails to parse are dropped, not turned
 * into placeholders.
 */
package tv.twitch.android.shared.search.network

import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreChannelModelParser
import tv.twitch.android.core.apollo.schema.CoreGameModelParser
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.search.QueryType
import tv.twitch.android.models.search.SuggestionTrackingInfo
import tv.twitch.android.models.search.SuggestionTrackingType
import tv.twitch.android.shared.search.pub.model.SearchHighlightModel
import tv.twitch.android.shared.search.pub.model.SearchSuggestionContentModel
import tv.twitch.android.shared.search.pub.model.SearchSuggestionModel
import tv.twitch.android.shared.search.pub.model.SearchSuggestionTrackingModel
import tv.twitch.android.shared.search.pub.model.SuggestableContent
import tv.twitch.gql.ColdStartSearchSuggestionsQuery
import tv.twitch.gql.SearchSuggestionsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment

class SearchSuggestionParser @Inject constructor(
    private val channelModelParser: CoreChannelModelParser,
    private val gameModelParser: CoreGameModelParser,
) {

    /**
     * The gameId is only set when the parsed game id is positive. An id of 0, for example, leaves
     * gameId null in tracking. A null box art URL becomes an empty string.
     */
    private fun createCategorySuggestion(
        suggestionId: String,
        id: String,
        boxArtUrl: String?,
        model: GameModel,
        text: String?,
        tracking: SearchSuggestionsQuery.Tracking?,
        type: SuggestionTrackingType,
        requestId: String,
        query: String?,
    ) = SearchSuggestionContentModel.Category(
        id,
        boxArtUrl.orEmpty(),
        model,
        createSuggestionTrackingInfo(
            suggestionId,
            tracking,
            type,
            requestId,
            query,
            text,
            gameId = model.id.takeIf { it > 0 }?.toString(),
        )
    )

    /**
     * The channelId is set only for positive channel ids, in the same way as gameId for
     * categories.
     */
    private fun createChannelSuggestion(
        suggestionId: String,
        id: String,
        model: ChannelModel,
        isLive: Boolean,
        text: String?,
        tracking: SearchSuggestionsQuery.Tracking?,
        type: SuggestionTrackingType,
        requestId: String,
        query: String?,
    ) = SearchSuggestionContentModel.Channel(
        id,
        model,
        isLive,
        createSuggestionTrackingInfo(
            suggestionId,
            tracking,
            type,
            requestId,
            query,
            text,
            channelId = model.id.takeIf { it > 0 }?.toString(),
        )
    )

    private fun createHighlight(characters: SearchSuggestionsQuery.MatchingCharacters) =
        SearchHighlightModel(characters.start, characters.end)

    /**
     * Cold-start channels always count as live, carry no server tracking and no query, and show
     * their display name without a highlight.
     */
    private fun createSearchSuggestionModelFromChannelModel(model: ChannelModel, requestId: String) =
        SearchSuggestionModel(
            createChannelSuggestion(
                UUID.randomUUID().toString(),
                model.id.toString(),
                model,
                true,
                model.displayName,
                null,
                SuggestionTrackingType.ColdStartChannel,
                requestId,
                null,
            ),
            null,
            model.displayName,
        )

    /**
     * The cold-start category counterpart uses the game name as both tracking text and display
     * text.
     */
    private fun createSearchSuggestionModelFromGameModel(model: GameModel, requestId: String) =
        SearchSuggestionModel(
            createCategorySuggestion(
                UUID.randomUUID().toString(),
                model.id.toString(),
                model.boxArtUrl ?: "",
                model,
                model.name,
                null,
                SuggestionTrackingType.ColdStartCategory,
                requestId,
                null,
            ),
            null,
            model.name,
        )

    private fun createSuggestedQuery(
        suggestionId: String,
        text: String,
        tracking: SearchSuggestionsQuery.Tracking?,
        requestId: String,
        query: String,
    ) = SearchSuggestionContentModel.SuggestedQuery(
        text,
        createSuggestionTrackingInfo(
            suggestionId,
            tracking,
            SuggestionTrackingType.Text,
            requestId,
            query,
            text
        )
    )

    /**
     * Category is checked before channel, so content that has both fragments becomes a category.
     * Content with neither, including null content, falls back to a plain suggested query built
     * from the text.
     */
    private fun createSuggestionContent(
        suggestionId: String,
        content: SearchSuggestionsQuery.Content?,
        text: String,
        tracking: SearchSuggestionsQuery.Tracking?,
        requestId: String,
        query: String,
    ): SearchSuggestionContentModel? {
        val category = content?.onSearchSuggestionCategory
        val channel = content?.onSearchSuggestionChannel

        return when {
            category != null -> {
                // If the game fragment fails to parse, the whole suggestion is dropped, because
                // the null travels back to the mapNotNull caller.
                val model = gameModelParser.parseGameModel(category.game?.gameModelFragment)
                    ?: return null
                createCategorySuggestion(
                    suggestionId,
                    category.id,
                    category.boxArtURL,
                    model,
                    text,
                    tracking,
                    SuggestionTrackingType.Category,
                    requestId,
                    query
                )
            }

            channel != null -> {
                val model = channelModelParser.parseChannelModel(channel.user?.channelModelFragment)
                    ?: return null
                createChannelSuggestion(
                    suggestionId,
                    channel.id,
                    model,
                    channel.user?.stream?.id != null,
                    text,
                    tracking,
                    SuggestionTrackingType.Channel,
                    requestId,
                    query
                )
            }

            else -> createSuggestedQuery(suggestionId, text, tracking, requestId, query)
        }
    }

    /**
     * Each call creates a new random UUID for the tracking record, so two calls with the same
     * inputs still give distinct records. The response and model tracking ids stay null when no
     * tracking block is given.
     */
    private fun createSuggestionTrackingInfo(
        suggestionId: String,
        tracking: SearchSuggestionsQuery.Tracking?,
        type: SuggestionTrackingType,
        requestId: String,
        query: String?,
        text: String?,
        gameId: String? = null,
        channelId: String? = null,
    ) = SuggestionTrackingInfo(
        suggestionId,
        UUID.randomUUID().toString(),
        tracking?.responseID,
        tracking?.modelTrackingID,
        type,
        requestId,
        eligibleForExplicitAcceptance = true,
        queryType = QueryType.Suggestion,
        query,
        text,
        channelId,
        gameId,
    )

    private fun createTrackingInfo(tracking: SearchSuggestionsQuery.Tracking) =
        SearchSuggestionTrackingModel(tracking.modelTrackingID, tracking.responseID)

    /**
     * Returns null when the fragment or its game fails to parse. Broadcasters that fail to parse
     * are skipped. Each surviving channel is parsed with the fragment's game name and id supplied
     * as its stream game.
     */
    private fun extractGameAndChannelFromColdStartFragment(fragment: ColdStartSearchSuggestionStreamsFragment?): Pair<GameModel, List<ChannelModel>>? {
        val game = gameModelParser.parseGameModel(fragment?.gameModelFragment) ?: return null
        val channels = fragment
            ?.streams
            ?.edges
            ?.mapNotNull {
                channelModelParser.parseChannelModel(
                    it?.node?.broadcaster?.channelModelWithoutStreamModelFragment,
                    streamGameName = game.name,
                    streamGameId = game.id
                )
            }.orEmpty()
        return game to channels
    }

    /**
     * Collects the two named stream groups first, then each top-games edge. Each group yields one
     * category suggestion followed by its channel suggestions.
     */
    fun createColdStartSuggestionResponseModel(data: ColdStartSearchSuggestionsQuery.Data, requestId: String): List<SearchSuggestionModel> {
        val result = mutableListOf<SearchSuggestionModel>()
        val freeFireModels = extractGameAndChannelFromColdStartFragment(data.freeFireStreams?.coldStartSearchSuggestionStreamsFragment)
        val pubgModels = extractGameAndChannelFromColdStartFragment(data.pubgMobileStreams?.coldStartSearchSuggestionStreamsFragment)
        // Missing games or edges give an empty list. Nodes that fail to parse become nulls, which
        // are filtered out below.
        val topGamesModels = data.games?.edges?.map { extractGameAndChannelFromColdStartFragment(it.node?.coldStartSearchSuggestionStreamsFragment) }.orEmpty()

        // Duplicates are compared on GameModel equality and the first occurrence wins. So a game
        // that appears in a named group and also among top games keeps its named-group position.
        val modelsAndChannels: List<Pair<GameModel, List<ChannelModel>>> = (listOf(freeFireModels, pubgModels) + topGamesModels)
            .filterNotNull()
            .distinctBy { it.first }

        modelsAndChannels.forEach { (model, channels) ->
            val categoryModel = createSearchSuggestionModelFromGameModel(model, requestId)
            val channelModels = channels
                .map { createSearchSuggestionModelFromChannelModel(it, requestId) }
            result.add(categoryModel)
            result.addAll(channelModels)
        }

        // sortBy is stable and false sorts before true, so categories move ahead of channels while
        // each keeps its relative order. For example, [CatA, ch1, ch2, CatB, ch3] becomes [CatA,
        // CatB, ch1, ch2, ch3].
        if (result.size > 1) {
            result.sortBy { it.content !is SearchSuggestionContentModel.Category }
        }
        return result
    }

    /**
     * Returns null when the response has no suggestion edges. An empty edge list instead gives a
     * model with no suggestions.
     */
    fun createSearchSuggestionsResponseModel(
        data: SearchSuggestionsQuery.Data,
        requestId: String,
        query: String,
    ): SuggestableContent.SearchSuggestionsResponseModel? {
        // The same response-level tracking is shared by every suggestion built below.
        val tracking = data.searchSuggestions?.tracking

        val edges = data.searchSuggestions?.edges ?: return null
        val suggestions = edges
            .mapNotNull {
                // The node id becomes the suggestion id. Nodes whose category or channel fails to
                // parse are skipped here.
                val content = createSuggestionContent(
                    it.node.id,
                    it.node.content,
                    it.node.text,
                    tracking,
                    requestId,
                    query
                ) ?: return@mapNotNull null

                SearchSuggestionModel(
                    content,
                    it.node.matchingCharacters?.let { createHighlight(it) },
                    it.node.text
                )
            }

        return SuggestableContent.SearchSuggestionsResponseModel(
            suggestions,
            data.searchSuggestions.tracking?.let { createTrackingInfo(it) }
        )
    }
}
