/*
 * Fetches live-stream data over GraphQL and turns each response into app stream, page or
 * resume-watching models. Each public method builds a generated query from its arguments and reads
 * the experiment flags at that moment, so each request reflects the flags' current values. It then
 * hands the query and a parser function to GraphQlService, which returns a Single. The
 * single-stream lookups also pass through streamMap, which turns a response with no stream id into
 * an error.
 */
package tv.twitch.android.shared.player.network.stream

import com.apollographql.apollo3.api.Optional

import io.reactivex.Single

import java.util.UUID

import javax.inject.Inject

import tv.twitch.android.core.apollo.schema.StreamModelParser
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.resumewatching.ResumeWatchingResponse
import tv.twitch.android.models.streams.PaginatedStreamResponse
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamModelWithGuestStarInfoModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.provider.experiments.helpers.DJDiscoveryExperiment
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.shared.language.picker.toApiLanguage
import tv.twitch.android.shared.player.network.vod.VodModelParser
import tv.twitch.gql.FollowedLiveChannelsQuery
import tv.twitch.gql.PopularStreamsQuery
import tv.twitch.gql.RecommendedStreamsForUserQuery
import tv.twitch.gql.ResumeWatchingVideosQuery
import tv.twitch.gql.StreamModelFromNameQuery
import tv.twitch.gql.StreamModelQuery
import tv.twitch.gql.StreamsForGameQuery
import tv.twitch.gql.type.RecommendationsContext
import tv.twitch.gql.type.StreamRecommendationsFilters

class StreamApi @Inject constructor(
    private val gqlService: GraphQlService,
    private val streamModelParser: StreamModelParser,
    private val vodModelParser: VodModelParser,
    private val freeformTagsExperiment: FreeformTagsExperiment,
    private val guestStarExperiment: GuestStarExperiment,
    private val djDiscoveryExperiment: DJDiscoveryExperiment,
) : IStreamApi {
    /**
     * Wraps a single-stream request so that a missing stream, or a stream without an id, ends the
     * Single with IStreamApi.StreamOfflineError instead of emitting a model.
     */
    private fun streamMap(single: Single<StreamModelParser.StreamModelQueryResponse>): Single<StreamModel> {
        return single.map { response ->
            if (response.stream?.id == null) {
                // Throwing inside RxJava's map reaches subscribers as onError, so callers handle
                // an offline channel in their error path.
                throw IStreamApi.StreamOfflineError()
            }
            response.stream
        }
    }

    /**
     * Maps the app's sort enum onto the generated GraphQL enum one constant at a time. Because
     * this when is used as an expression it must cover every constant, so a new StreamSort value
     * will not compile until it is mapped here.
     */
    private fun StreamSort.toGql() =
        when (this) {
            StreamSort.VIEWER_COUNT -> tv.twitch.gql.type.StreamSort.VIEWER_COUNT
            StreamSort.VIEWER_COUNT_ASC -> tv.twitch.gql.type.StreamSort.VIEWER_COUNT_ASC
            StreamSort.RECENT -> tv.twitch.gql.type.StreamSort.RECENT
            StreamSort.RELEVANCE -> tv.twitch.gql.type.StreamSort.RELEVANCE
            StreamSort.CSGO_SKILL -> tv.twitch.gql.type.StreamSort.CSGO_SKILL
            StreamSort.LOL_SUMMONER_RANK -> tv.twitch.gql.type.StreamSort.LOL_SUMMONER_RANK
            // UNKNOWN__ is the generated placeholder for values the schema does not define.
            StreamSort.UNKNOWN -> tv.twitch.gql.type.StreamSort.UNKNOWN__
        }

    override fun getFollowedLiveChannelsSingle(
        numStreamsToFetch: Int,
        cursor: String?,
    ): Single<PaginatedStreamResponse> {
        val followedLiveChannelsQuery = FollowedLiveChannelsQuery(
            limit = numStreamsToFetch,
            cursor = Optional.presentIfNotNull(cursor),
            includesFreeformTags = freeformTagsExperiment.isFreeformTagsEnabled,
            includeGuestStarSessionDetails = guestStarExperiment.isGuestStarDiscoveryCardEnabled,
            includeIsParticipatingDJ = Optional.presentIfNotNull(djDiscoveryExperiment.isEnabled()),
        )
        // Every query in this class passes forceNetworkFetch = true.
        return gqlService.singleForQuery(
            query = followedLiveChannelsQuery,
            transformer = streamModelParser::parsePaginatedStreamResponse,
            forceNetworkFetch = true
        )
    }

    override fun getRecommendedStreams(
        numStreamsToFetch: Int,
        recommendationsLocation: RecommendedStreamsLocation,
        userSubscriptions: List<String>?,
    ): Single<List<StreamModelWithGuestStarInfoModel>> {
        // A fresh id for each call is sent to the server as recID and also passed to the parser,
        // so the parsed results are tied to the same id the server received.
        val writeRequestId = UUID.randomUUID().toString()

        val variables = RecommendedStreamsForUserQuery(
            first = Optional.Present(numStreamsToFetch),
            recID = writeRequestId,
            location = recommendationsLocation.locationString,
            context = RecommendationsContext(
                platform = Optional.Present(ANDROID_PLATFORM)
            ),
            filters = Optional.Present(
                StreamRecommendationsFilters(Optional.presentIfNotNull(userSubscriptions))
            ),
            includesFreeformTags = freeformTagsExperiment.isFreeformTagsEnabled,
            includeGuestStarSessionDetails = guestStarExperiment.isGuestStarDiscoveryCardEnabled,
            includeIsParticipatingDJ = Optional.present(djDiscoveryExperiment.isEnabled())
        )

        return gqlService.singleForQuery(
            query = variables,
            transformer = { response ->
                streamModelParser.parseStreamModels(response, writeRequestId)
            },
            forceNetworkFetch = true
        )
    }

    /**
     * Unlike the other methods, this uses the VOD parser and sends only a size limit, with no
     * experiment flags.
     */
    override fun getResumeWatchingSingle(itemSize: Int): Single<ResumeWatchingResponse> {
        val resumeWatchingQuery = ResumeWatchingVideosQuery(
            limit = itemSize
        )
        return gqlService.singleForQuery(
            query = resumeWatchingQuery,
            transformer = vodModelParser::parseResumeWatchingResponse,
            forceNetworkFetch = true
        )
    }

    /**
     * Returns a Single for the channel's current stream. An offline channel fails with
     * StreamOfflineError through streamMap.
     */
    override fun getStream(channelId: Int): Single<StreamModel> {
        val streamModelQuery = StreamModelQuery(
            channelId = Optional.Present(channelId.toString()),
            includesFreeformTags = freeformTagsExperiment.isFreeformTagsEnabled
        )
        return streamMap(
            gqlService.singleForQuery(
                query = streamModelQuery,
                transformer = streamModelParser::parseStreamModelQueryResponse,
                forceNetworkFetch = true
            )
        )
    }

    /**
     * Same lookup as getStream, but keyed by channel name instead of numeric id, with the same
     * offline error path.
     */
    override fun getStreamFromChannelName(channelName: String): Single<StreamModel> {
        val streamModelFromNameQuery = StreamModelFromNameQuery(
            channelName = Optional.Present(channelName),
            includesFreeformTags = freeformTagsExperiment.isFreeformTagsEnabled
        )
        return streamMap(
            gqlService.singleForQuery(
                query = streamModelFromNameQuery,
                transformer = streamModelParser::parseStreamModelQueryResponse,
                forceNetworkFetch = true
            )
        )
    }

    /**
     * Fetches one page of live streams in a game, sorted and filtered by the given tags and
     * languages.
     */
    override fun getStreamsForGameSingle(
        gameId: String,
        first: Int,
        cursor: String?,
        sort: StreamSort,
        tags: List<Tag>,
        languages: List<BroadcasterLanguage>,
        sortCursor: String
    ): Single<PaginatedStreamResponse> {
        // Tags are split by subtype. Curated tags are sent by id and freeform tags by name. For
        // example, a CuratedTag with id "a" and a FreeformTag named "b" yield tags ["a"] and
        // freeformTags ["b"]. Any other Tag subtype is left out of both lists.
        val curatedTags = tags.filterIsInstance<CuratedTag>().map { tag -> tag.id }
        val freeformTags = tags.filterIsInstance<FreeformTag>().map { tag -> tag.name }

        // Empty tag or language lists are still sent as present, empty values rather than left
        // absent.
        val streamsForGameQuery = StreamsForGameQuery(
            name = Optional.Present(gameId),
            first = Optional.Present(first),
            cursor = Optional.presentIfNotNull(cursor),
            languages = Optional.Present(languages.map { it.toApiLanguage() }),
            tags = Optional.Present(curatedTags),
            freeformTags = Optional.Present(freeformTags),
            includesFreeformTags = freeformTagsExperiment.isFreeformTagsEnabled,
            sort = Optional.Present(sort.toGql()),
            requestID = Optional.presentIfNotNull(sortCursor),
            recommendationsContext = Optional.Present(
                RecommendationsContext(
                    platform = Optional.Present(ANDROID_PLATFORM)
                )
            ),
            includeGuestStarSessionDetails = guestStarExperiment.isGuestStarDiscoveryCardEnabled,
            includeIsParticipatingDJ = Optional.present(djDiscoveryExperiment.isEnabled())
        )

        return gqlService.singleForQuery(
            query = streamsForGameQuery,
            transformer = { response ->
                streamModelParser.parsePaginatedStreamResponse(response.game?.streams)
            },
            forceNetworkFetch = true
        )
    }

    /**
     * Fetches one page of popular streams across all games. It builds the same filters, sort and
     * paging variables as getStreamsForGameSingle, but without a game.
     */
    override fun getStreamsSingle(
        first: Int,
        cursor: String?,
        sort: StreamSort,
        tags: List<Tag>,
        languages: List<BroadcasterLanguage>,
        sortCursor: String
    ): Single<PaginatedStreamResponse> {
        // Uses the same tag split as the game query: curated tags by id, freeform tags by name,
        // and other subtypes dropped.
        val curatedTags = tags.filterIsInstance<CuratedTag>().map { tag -> tag.id }
        val freeformTags = tags.filterIsInstance<FreeformTag>().map { tag -> tag.name }

        val streamsQuery = PopularStreamsQuery(
            first = Optional.Present(first),
            cursor = Optional.presentIfNotNull(cursor),
            languages = Optional.Present(languages.map { it.toApiLanguage() }),
            tags = Optional.Present(curatedTags),
            freeformTags = Optional.Present(freeformTags),
            includesFreeformTags = freeformTagsExperiment.isFreeformTagsEnabled,
            sort = Optional.Present(sort.toGql()),
            requestID = Optional.presentIfNotNull(sortCursor),
            recommendationsContext = Optional.Present(
                RecommendationsContext(
                    platform = Optional.Present(ANDROID_PLATFORM)
                )
            ),
            includeGuestStarSessionDetails = guestStarExperiment.isGuestStarDiscoveryCardEnabled,
            includeIsParticipatingDJ = Optional.present(djDiscoveryExperiment.isEnabled())

        )

        return gqlService.singleForQuery(
            query = streamsQuery,
            transformer = { response -> streamModelParser.parsePaginatedStreamResponse(response.streams) },
            forceNetworkFetch = true
        )
    }

    companion object {
        /**
         * Sent as the platform in the recommendations context of the recommended, per-game and
         * popular stream queries.
         */
        private const val ANDROID_PLATFORM = "android"
    }
}
