/*
 * Implements IVodApi with GraphQL queries and mutations sent through GraphQlService. Each method
 * builds an Apollo operation from its arguments. Nullable arguments are wrapped with
 * Optional.presentIfNotNull, so a null value is left out of the request rather than sent. The
 * VodRequestType is turned into broadcast types by toGql. Results are handed to VodModelParser, or
 * to CoreVodModelParser for a single VOD. The Retrofit constructor argument is not stored.
 */
package tv.twitch.android.shared.player.network.vod

import com.apollographql.apollo3.api.Optional
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Retrofit
import tv.twitch.android.core.apollo.schema.CoreVodModelParser
import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.models.videos.VodResponse
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.util.StringUtils
import tv.twitch.gql.ChannelVodsQuery
import tv.twitch.gql.DeleteVideosMutation
import tv.twitch.gql.FollowedVodsQuery
import tv.twitch.gql.GameVodsQuery
import tv.twitch.gql.VodModelQuery
import tv.twitch.gql.type.BroadcastType
import tv.twitch.gql.type.DeleteVideosInput
import tv.twitch.gql.type.VideoConnectionOptionsInput
import tv.twitch.gql.type.VideoSort

class VodApi @Inject constructor(
    private val gqlService: GraphQlService,
    @Named("krakenRetrofit") retrofit: Retrofit,
    private val coreVodModelParser: CoreVodModelParser,
    private val vodModelParser: VodModelParser
) : IVodApi {

    // GQL API
    private fun VodRequestType.toGql(): List<BroadcastType> {
        // The when is exhaustive, so adding a VodRequestType value will not compile until it is
        // mapped here. Combined types expand to several broadcast types, for example
        // PAST_BROADCAST_AND_UPLOAD gives ARCHIVE plus UPLOAD, and ALL gives four types.
        return when (this) {
            VodRequestType.HIGHLIGHT -> listOf(BroadcastType.HIGHLIGHT)
            VodRequestType.PAST_BROADCAST -> listOf(BroadcastType.ARCHIVE)
            VodRequestType.UPLOAD -> listOf(BroadcastType.UPLOAD)
            VodRequestType.PAST_BROADCAST_AND_UPLOAD -> listOf(
                BroadcastType.ARCHIVE,
                BroadcastType.UPLOAD
            )
            VodRequestType.PAST_PREMIERE -> listOf(BroadcastType.PAST_PREMIERE)
            VodRequestType.ALL -> listOf(
                BroadcastType.ARCHIVE, BroadcastType.PAST_PREMIERE, BroadcastType.HIGHLIGHT, BroadcastType.UPLOAD
            )
        }
    }

    /**
     * Passing null for first or after leaves them Absent. The type list is never null, so it is
     * always sent. The type is also passed to the parser along with the result.
     */
    override fun getFollowedVods(
        type: VodRequestType,
        first: Int?,
        after: String?,
    ): Single<VodsListResponse> =
        gqlService.singleForQuery(
            FollowedVodsQuery(
                Optional.presentIfNotNull(first),
                Optional.presentIfNotNull(after),
                Optional.presentIfNotNull(type.toGql()),
            ),
            { result ->
                vodModelParser.parseFollowedVodsListResponse(result, type)
            },
            true
        )

    /**
     * The identifier goes through StringUtils.removeVodId before being sent as the only id in the
     * list. The mapped ids of deleted videos are dropped by ignoreElement, so callers only see
     * completion or an error.
     */
    override fun deleteVod(identifier: String): Completable =
        gqlService.singleForMutation(
            DeleteVideosMutation(DeleteVideosInput(listOf(StringUtils.removeVodId(identifier)))),
            { result ->
                result.deleteVideos?.videos?.map { it.id }
            }
        ).ignoreElement()

    /**
     * Uses the same ChannelVodsQuery as getChannelVodsList, but with no cursor and no options. It
     * therefore always returns the first page of up to first items.
     */
    override fun getChannelVods(
        channelId: Int,
        type: VodRequestType,
        first: Int,
    ): Single<VodResponse> =
        gqlService.singleForQuery(
            ChannelVodsQuery(
                channelId.toString(),
                Optional.presentIfNotNull(type.toGql()),
                Optional.presentIfNotNull(first),
                Optional.Absent,
                Optional.Absent,
            ),
            vodModelParser::parseVodResponse,
            true,
        )

    override fun getChannelVodsList(
        channelId: Int,
        type: VodRequestType,
        first: Int?,
        after: String?,
        filter: String?,
    ): Single<VodsListResponse> =
        gqlService.singleForQuery(
            ChannelVodsQuery(
                channelId.toString(),
                Optional.presentIfNotNull(type.toGql()),
                Optional.presentIfNotNull(first),
                Optional.presentIfNotNull(after),
                Optional.presentIfNotNull(filter?.let {
                    // A non-null filter becomes a one-element list inside the options input. A
                    // null filter leaves the whole options argument Absent.
                    VideoConnectionOptionsInput(Optional.Present(listOf(it)))
                }),
            ),
            { result ->
                vodModelParser.parseVodsListResponse(result, type)
            },
            true,
        )

    /**
     * Both game methods send an identical GameVodsQuery sorted by VIEWS. This one parses into a
     * VodResponse, while getVideosForGame parses into a VodsListResponse that also receives the
     * type.
     */
    override fun fetchVodsForGame(
        game: String,
        type: VodRequestType,
        first: Int?,
        after: String?,
    ): Single<VodResponse> =
        gqlService.singleForQuery(
            GameVodsQuery(
                game,
                Optional.presentIfNotNull(first),
                Optional.presentIfNotNull(after),
                Optional.presentIfNotNull(type.toGql()),
                VideoSort.VIEWS
            ),
            vodModelParser::parseVodResponse,
            true
        )

    override fun getVideosForGame(
        game: String,
        type: VodRequestType,
        first: Int?,
        after: String?,
    ): Single<VodsListResponse> =
        gqlService.singleForQuery(
            GameVodsQuery(
                game,
                Optional.presentIfNotNull(first),
                Optional.presentIfNotNull(after),
                Optional.presentIfNotNull(type.toGql()),
                VideoSort.VIEWS
            ),
            { result ->
                vodModelParser.parseGameVodsListResponse(result, type)
            },
            true
        )

    /**
     * A missing video in the result hands null to parseVodModel. What happens then is up to that
     * parser.
     */
    override fun getVod(vodId: String): Single<VodModel> {
        return gqlService.singleForQuery(
            VodModelQuery(vodId),
            { result ->
                coreVodModelParser.parseVodModel(result.video?.vodModelFragment)
            }, true
        )
    }
}
