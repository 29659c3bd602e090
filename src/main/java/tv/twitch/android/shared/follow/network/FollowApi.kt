/*
 * Runs follow and unfollow actions and follow-state lookups for channels and games as GraphQL
 * queries and mutations through the injected GraphQlService. Channel calls return RxJava Singles
 * from singleForQuery or singleForMutation, each with a transformer lambda that maps the response
 * Data into a model. Game follow-state calls are callback-driven instead: they adapt a
 * GraphQlCallback into the caller's listener and report any failure as a generic UnknownError. The
 * injected parsers are used only inside these transformers, and the class holds no mutable state.
 */
package tv.twitch.android.shared.follow.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreGameModelParser
import tv.twitch.android.core.apollo.schema.FollowingInfoParser
import tv.twitch.android.models.FollowModelResponse
import tv.twitch.android.models.GameModel
import tv.twitch.android.network.KrakenApi
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.network.retrofit.ErrorResponse
import tv.twitch.android.shared.follow.pub.CurrentUserFollowsQueryResponse
import tv.twitch.android.shared.follow.pub.FollowUserResponse
import tv.twitch.android.shared.follow.pub.IFollowApi
import tv.twitch.android.shared.follow.pub.IsFollowGameListener
import tv.twitch.android.shared.follow.pub.SetFollowGameStateListener
import tv.twitch.android.shared.viewer.network.FollowResponseParser
import tv.twitch.gql.CurrentUserFollowsQuery
import tv.twitch.gql.FollowGameMutation
import tv.twitch.gql.FollowUserMutation
import tv.twitch.gql.FollowedGamesQuery
import tv.twitch.gql.FollowedUserAtQuery
import tv.twitch.gql.IsFollowingGameQuery
import tv.twitch.gql.IsFollowingUserQuery
import tv.twitch.gql.UnfollowGameMutation
import tv.twitch.gql.UnfollowUserMutation

class FollowApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val currentUserFollowsQueryResponseParser: CurrentUserFollowsQueryResponseParser,
    private val gameModelParser: CoreGameModelParser,
    private val followResponseParser: FollowResponseParser,
    private val followingInfoParser: FollowingInfoParser,
) : IFollowApi {

    /**
     * Only the login argument is given here, while getChannelFollowStateById gives only the id.
     * Both pass their result through the shared followResponseTransform, so the parsed result has
     * the same shape whichever key was used.
     */
    override fun getChannelFollowState(channelName: String): Single<FollowModelResponse> {
        val query = IsFollowingUserQuery(
            login = Optional.Present(channelName),
        )

        return graphQlService.singleForQuery(query, followResponseTransform)
    }

    /**
     * The numeric id is sent as its decimal string, so 12345 becomes "12345".
     */
    override fun getChannelFollowStateById(channelId: Int): Single<FollowModelResponse> {
        val query = IsFollowingUserQuery(
            id = Optional.Present(channelId.toString())
        )

        return graphQlService.singleForQuery(query, followResponseTransform)
    }

    /**
     * The username is not sent to the server and is only echoed back to the listener. The game
     * counts as followed when followedAt is non-blank: "" and null both give false, while any
     * timestamp string gives true.
     */
    override fun getIsFollowingGame(username: String, game: String, callback: IsFollowGameListener) {
        graphQlService.query(
            query = IsFollowingGameQuery(name = game),
            callback = object : GraphQlCallback<Boolean> {
                override fun onRequestFailed() {
                    // The failure cause is not forwarded, so listeners always receive UnknownError
                    // whatever went wrong.
                    val error = ErrorResponse.create(KrakenApi.ErrorType.UnknownError)
                    callback.onError(username, game, error)
                }

                override fun onRequestSucceeded(model: Boolean) {
                    callback.onSuccess(username, game, model)
                }
            },
            transformer = { data: IsFollowingGameQuery.Data ->
                !data.game?.self?.follow?.followedAt.isNullOrBlank()
            }
        )
    }

    /**
     * The Long id is sent as a string. On success the listener gets the name from the parsed model
     * rather than the gameName argument, while on failure it gets the argument. The true flag
     * marks this as a follow.
     */
    override fun followGame(
        username: String,
        gameName: String,
        gameId: Long,
        callback: SetFollowGameStateListener
    ) {
        graphQlService.mutate(
            mutation = FollowGameMutation(gameID = gameId.toString()),
            callback = object : GraphQlCallback<GameModel> {
                override fun onRequestFailed() {
                    val error = ErrorResponse.create(KrakenApi.ErrorType.UnknownError)
                    callback.onError(username, gameName, true, error)
                }

                override fun onRequestSucceeded(model: GameModel) {
                    callback.onSuccess(username, model.name, true)
                }
            },
            transformer = { data: FollowGameMutation.Data ->
                gameModelParser.parseGameModel(data.followGame?.game?.gameModelFragment)
            }
        )
    }

    /**
     * Mirrors followGame but passes false to the listener, which tells the listener the request
     * was an unfollow.
     */
    override fun unfollowGame(
        username: String,
        gameName: String,
        gameId: Long,
        callback: SetFollowGameStateListener
    ) {
        graphQlService.mutate(
            mutation = UnfollowGameMutation(gameID = gameId.toString()),
            callback = object : GraphQlCallback<GameModel> {
                override fun onRequestFailed() {
                    val error = ErrorResponse.create(KrakenApi.ErrorType.UnknownError)
                    callback.onError(username, gameName, false, error)
                }

                override fun onRequestSucceeded(model: GameModel) {
                    callback.onSuccess(username, model.name, false)
                }
            },
            transformer = { data: UnfollowGameMutation.Data ->
                gameModelParser.parseGameModel(data.unfollowGame?.game?.gameModelFragment)
            }
        )
    }

    /**
     * Cache-first: a cached result is emitted without a fetch. Follows whose fragment cannot be
     * parsed are dropped, and a missing current user or list fails the Single.
     */
    override fun getFollowedGames(first: Int): Single<List<GameModel>> {
        // The first argument is always sent as present, so the caller's page size is always part
        // of the query.
        return graphQlService.singleForQuery(
            query = FollowedGamesQuery(first = Optional.Present(first)),
            transformer = { data: FollowedGamesQuery.Data ->
                data.currentUser?.followedGames?.nodes?.mapNotNull { gameFollow ->
                    gameModelParser.parseGameModel(
                        "following",
                        gameFollow.gameModelFragment
                    )
                }
            }
        )
    }

    override fun followChannel(
        targetId: String,
        enableNotifications: Boolean
    ): Single<FollowUserResponse> {
        // The caller's enableNotifications is inverted into the mutation's disableNotifications.
        // In the response, an error payload takes precedence and is mapped through
        // followResponseParser. Otherwise Success carries notifications-enabled as the negated
        // returned flag. A missing follow defaults disable to true, so Success(false) is returned.
        return graphQlService.singleForMutation(
            mutation = FollowUserMutation(
                targetId = targetId,
                disableNotifications = !enableNotifications
            ),
            transformer = { data: FollowUserMutation.Data ->
                val disableNotifications = data.followUser?.follow?.disableNotifications ?: true
                data.followUser?.error?.let { error ->
                    FollowUserResponse.Error(followResponseParser.mapFollowUserError(error.code))
                } ?: FollowUserResponse.Success(!disableNotifications)
            }
        )
    }

    /**
     * Cache-first, like getFollowedGames; the time is null when the user or follow relation is
     * absent.
     */
    override fun getFollowedAt(channelName: String): Single<IFollowApi.FollowedAtResponse> {
        // The channel is passed as a login name, and the followedAt string is returned as-is
        // without parsing.
        return graphQlService.singleForQuery(
            query = FollowedUserAtQuery(user = Optional.Present(channelName)),
            transformer = { data: FollowedUserAtQuery.Data ->
                IFollowApi.FollowedAtResponse(
                    timeDateString = data.user?.self?.follower?.followedAt
                )
            }
        )
    }

    override fun getFollowsForCurrentUser(
        limit: Int,
        cursor: String?,
        parent: CurrentUserFollowsQueryResponse?,
        showOnlineChannels: Boolean
    ): Single<CurrentUserFollowsQueryResponse> {
        // limit is sent as followsCount. A null cursor leaves the cursor argument absent, while a
        // non-null one is sent to continue from that position. parent and showOnlineChannels are
        // never sent to the server and are used only by the parser.
        return graphQlService.singleForQuery(
            query = CurrentUserFollowsQuery(
                followsCount = Optional.Present(limit),
                cursor = Optional.presentIfNotNull(cursor),
            ),
            transformer = {
                currentUserFollowsQueryResponseParser.parseCurrentUserFollowsQueryResponse(
                    it,
                    parent,
                    showOnlineChannels
                )
            }
        )
    }

    /**
     * The emitted Boolean is the removed follow's disableNotifications value. It is false when the
     * payload or follow is null.
     */
    override fun unfollowChannel(targetId: String): Single<Boolean> {
        return graphQlService.singleForMutation(
            mutation = UnfollowUserMutation(targetId = targetId),
            transformer = { data: UnfollowUserMutation.Data ->
                data.unfollowUser?.follow?.disableNotifications ?: false
            }
        )
    }

    /**
     * This is a property initialized during construction, so the methods above that run after
     * construction can reference it. A null user or fragment yields null without calling the
     * parser, and only a present fragment is parsed.
     */
    private val followResponseTransform = { data: IsFollowingUserQuery.Data ->
        data.user?.userFollowingInfoFragment?.let { followingInfoFragment ->
            followingInfoParser.parseFollowingInfoFragment(followingInfoFragment)
        }
    }
}
