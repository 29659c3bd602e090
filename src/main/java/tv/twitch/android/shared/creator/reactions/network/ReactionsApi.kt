/*
 * Wraps the reaction GraphQL queries and mutations as Rx Singles and sends each query response
 * through ReactionsApiParser to get app models. The story methods fix the content type to STORY
 * and hand off to general helpers, which build the query input. The list and map reads replace any
 * error with an empty result, so callers get an empty collection instead of a failure. The paged
 * reactor query has no error handler, so its errors reach the subscriber. No state is kept beyond
 * the injected service and parser.
 */
package tv.twitch.android.shared.creator.reactions.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import kotlin.collections.HashMap
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.AggregateReactionsBreakdownByContentKeysQuery
import tv.twitch.gql.AvailableReactionsByContentTypeQuery
import tv.twitch.gql.CurrentReactionsByContentKeysQuery
import tv.twitch.gql.ReactionsByContentKeyQuery
import tv.twitch.gql.RemoveReactionByContentKeyMutation
import tv.twitch.gql.UpdateReactionByContentKeyMutation
import tv.twitch.gql.type.ReactionsByContentKeyInput
import tv.twitch.gql.type.ReactionsContentKey
import tv.twitch.gql.type.ReactionsContentType
import tv.twitch.gql.type.RemoveReactionByContentKeyInput
import tv.twitch.gql.type.UpdateReactionByContentKeyInput

class ReactionsApi @Inject constructor(
    private val gqlService: GraphQlService,
    private val parser: ReactionsApiParser
) {
    /**
     * Pages through the users who reacted to a story, and a null emote asks for reactors of every
     * emote. Pass a null cursor for the first page, then pass the cursor from the first element of
     * the returned pair to get the next page.
     */
    fun getReactionsByContentKeyForStory(
        storyId: String,
        emote: ReactionModel?,
        cursor: String?,
        first: Int
    ): Single<Pair<String?, List<ReactorInfoModel>>> {
        return getReactionsByContentKey(
            storyId,
            emote,
            cursor,
            ReactionsContentType.STORY,
            first
        )
    }

    fun getAvailableReactionTypesForStory(): Single<List<ReactionModel>> {
        return getAvailableReactionTypes(ReactionsContentType.STORY)
    }

    fun updateReactionForStory(
        contentId: String,
        channelID: String,
        reactionType: ReactionModel.ReactionType
    ): Single<UpdateReactionByContentKeyMutation.Data> {
        return updateReaction(contentId, channelID, reactionType, ReactionsContentType.STORY)
    }

    fun removeReactionForStory(
        contentId: String,
        channelID: String
    ): Single<RemoveReactionByContentKeyMutation.Data> {
        return removeReaction(contentId, channelID, ReactionsContentType.STORY)
    }

    /**
     * Given a list of ids and content type, returns a map of a content
     * key id to a model of reactions information for that id
     */
    fun getAggregateReactionCountsByIds(
        contentType: ReactionsContentType,
        ids: List<String>
    ): Single<LinkedHashMap<String, AggregateReactionsCountModel>> {
        // getListOfIds turns the ids into content keys of the given type. Any query or parse error
        // gives an empty map, so an empty result can mean either no data or a failure.
        return gqlService.singleForQuery(
            AggregateReactionsBreakdownByContentKeysQuery(contentType.getListOfIds(ids)),
            parser::parseAggregateReactionCounts
        )
            .onErrorReturn { LinkedHashMap() }
    }

    fun getCurrentReactionsByIds(
        contentType: ReactionsContentType,
        ids: List<String>
    ): Single<HashMap<String, ReactionModel?>> {
        // Errors work as in the aggregate query: a failure gives an empty HashMap. Ids whose
        // response entry has no current reaction are left out of the map.
        return gqlService.singleForQuery(
            CurrentReactionsByContentKeysQuery(contentType.getListOfIds(ids)),
            parser::parseReactionsByIds
        )
            .onErrorReturn { HashMap() }
    }

    fun getReactionsByContentKey(
        id: String,
        reaction: ReactionModel?,
        cursor: String?,
        contentType: ReactionsContentType,
        first: Int
    ): Single<Pair<String?, List<ReactorInfoModel>>> {
        // Cursor and reaction type are sent as absent when null, which turns the emote filter off.
        // For example, reaction = null, cursor = null and first = 20 ask for the first 20 reactors
        // of any emote.
        return gqlService.singleForQuery(
            ReactionsByContentKeyQuery(
                input = ReactionsByContentKeyInput(
                    cursor = Optional.presentIfNotNull(cursor),
                    limit = first,
                    reactionType = Optional.presentIfNotNull(reaction?.type?.getGqlTypeFromModel()),
                    reactionsContentKey = ReactionsContentKey(id, contentType)
                )
            ),
            {
                // A null reaction means every emote was queried, so the parser adds each reactor's
                // emote id. With a filter the id is left null, because the caller already chose
                // it.
                parser.parseReactorInfo(it, reaction == null)
            }
        )
    }

    private fun getAvailableReactionTypes(
        type: ReactionsContentType
    ): Single<List<ReactionModel>> {
        // An error gives an empty list, so a reaction picker built from this shows no choices
        // instead of failing.
        return gqlService.singleForQuery(
            AvailableReactionsByContentTypeQuery(
                type
            ),
            parser::parseReactionsList
        ).onErrorReturn { emptyList() }
    }

    private fun updateReaction(
        contentId: String,
        channelId: String,
        reactionType: ReactionModel.ReactionType,
        contentType: ReactionsContentType
    ): Single<UpdateReactionByContentKeyMutation.Data> {
        // The identity mapper passes the raw mutation data back unparsed.
        return gqlService.singleForMutation(
            UpdateReactionByContentKeyMutation(
                UpdateReactionByContentKeyInput(
                    channelID = channelId,
                    contentID = contentId,
                    contentType = contentType,
                    reactionType = reactionType.getGqlTypeFromModel()
                )
            ),
            { it }
        ).onErrorReturn { null }
    }

    private fun removeReaction(
        contentId: String,
        channelId: String,
        contentType: ReactionsContentType
    ): Single<RemoveReactionByContentKeyMutation.Data> {
        return gqlService.singleForMutation(
            RemoveReactionByContentKeyMutation(
                RemoveReactionByContentKeyInput(
                    channelID = channelId,
                    contentID = contentId,
                    contentType = contentType
                )
            ),
            { it }
        ).onErrorReturn { null }
    }
}
