/*
 * Serves emote data by sending GraphQL queries through one shared service and handing each
 * response to a parser. The emote card response goes to EmoteCardModelParser, and every other
 * response goes to EmoteParser. Each method returns the Single that singleForQuery builds from a
 * query object and a transformer.
 */
package tv.twitch.android.shared.emotes.network

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.models.emotes.ChannelPrefsEmotesModel
import tv.twitch.android.models.emotes.EmoteCardModelResponse
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.emotes.pub.EmoteApi
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional
import tv.twitch.gql.AvailableEmoteSetsQuery
import tv.twitch.gql.ChannelPrefsEmotesQuery
import tv.twitch.gql.EmoteCardQuery
import tv.twitch.gql.EmoteSetsForChannelQuery
import tv.twitch.gql.FollowerEmotesForChannelQuery
import tv.twitch.gql.UserEmotesQuery

/**
 * Being marked Singleton, the injector shares one instance, which holds the same service and
 * parsers for all callers.
 */
@Singleton
class EmoteApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val emoteApiParser: EmoteParser,
    private val emoteCardModelParser: EmoteCardModelParser
) : EmoteApi {
    override fun getAvailableEmoteSetsForChannel(channelId: String): Single<List<EmoteSet>> {
        return gqlService.singleForQuery(
            AvailableEmoteSetsQuery(channelId), emoteApiParser::parseAvailableEmoteSets
        )
    }

    override fun getEmoteCardModelResponse(emoteId: String): Single<EmoteCardModelResponse> {
        // When the response has no emote, the result is EmoteCardModelResponse.Error. Otherwise
        // the emote and the response's user go to the card parser together.
        return gqlService.singleForQuery(EmoteCardQuery(emoteId), transformer = { data: EmoteCardQuery.Data ->
            data.emote?.let { emoteCardModelParser.parseEmoteCard(it, data.user) } ?: EmoteCardModelResponse.Error
        })
    }

    override fun getEmoteSetsForChannel(channelId: String): Single<List<EmoteSet>> =
        gqlService.singleForQuery(
            EmoteSetsForChannelQuery(channelId), emoteApiParser::parseChannelEmoteSets
        )

    override fun getEmoteSetsForUser(): Single<List<EmoteSet>> =
        gqlService.singleForQuery(
            UserEmotesQuery(), emoteApiParser::parseUserEmoteSets
        )

    /**
     * The integer channel id is sent as a string, so 12345 becomes "12345". The parsed set is
     * wrapped with toOptional before it is emitted.
     */
    override fun getFollowerEmoteSetForChannel(channelId: Int): Single<Optional<EmoteSet.OwnerEmoteSet>> =
        gqlService.singleForQuery(
            FollowerEmotesForChannelQuery(id = channelId.toString()), transformer = { data: FollowerEmotesForChannelQuery.Data -> emoteApiParser.parseFollowerEmoteSet(data).toOptional() })

    /**
     * Sends the same follower query as the method above but keeps only the parsed emote list.
     */
    override fun getFollowerEmotesForChannel(channelId: Int): Single<List<EmoteModel>> =
        gqlService.singleForQuery(
            FollowerEmotesForChannelQuery(id = channelId.toString()), transformer = { data: FollowerEmotesForChannelQuery.Data -> emoteApiParser.parseFollowerEmotes(data) })

    override fun getUserSubscriptionEmotes(): Single<ChannelPrefsEmotesModel> =
        gqlService.singleForQuery(ChannelPrefsEmotesQuery(), transformer = { data: ChannelPrefsEmotesQuery.Data ->
            emoteApiParser.parseUserSubscriptionData(data)
        })
}
