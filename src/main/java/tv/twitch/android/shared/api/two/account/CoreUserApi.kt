/*
 * Fetches user data over GraphQL and maps each response into app models, wrapping every query in a
 * Single from GraphQlService.singleForQuery. Each method builds a query object and passes it to
 * the service with a transformer lambda. That lambda runs the response through CoreUserModelParser
 * or LoggedInUserInfoModelParser. The lookups differ mostly in how they handle missing data,
 * usually by throwing inside the transformer, and in the forceNetworkFetch flag they pass.
 */
package tv.twitch.android.shared.api.two.account

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreUserModelParser
import tv.twitch.android.models.LoggedInUserInfoModel
import tv.twitch.android.models.UserModel
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.user.pub.ICoreUserApi
import tv.twitch.gql.LoggedInUserQuery
import tv.twitch.gql.UserIdQuery
import tv.twitch.gql.UserbyLoginQuery
import tv.twitch.gql.UsersByIdsQuery

class CoreUserApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val userModelParser: CoreUserModelParser,
    private val loggedInUserInfoModelParser: LoggedInUserInfoModelParser,
) : ICoreUserApi {
    override fun getLoggedInUser(): Single<LoggedInUserInfoModel> {
        val query = LoggedInUserQuery()
        // forceNetworkFetch is fixed to true here and in getUser, getUserId derives it from
        // useCache, and getUsersByIds passes nothing, so the parameter's default applies.
        return graphQlService.singleForQuery(
            query = query,
            transformer = { data ->
                data.currentUser?.let {
                    // A null currentUser skips the parser and throws, so the Single carries an
                    // error rather than a partial model.
                    loggedInUserInfoModelParser.fromCurrentUserModelFragment(
                        it.currentUserModelFragment,
                        it.userAccountModelFragment,
                    )
                } ?: throw Throwable("no user found.")
            },
            forceNetworkFetch = true,
        )
    }

    override fun getUser(username: String): Single<UserModel> {
        val userByLoginTag = UserbyLoginQuery(login = Optional.Present(username))
        return graphQlService.singleForQuery(userByLoginTag,
            transformer = { userByLoginResponse ->
                userByLoginResponse.user?.userModelFragment?.let {
                    // A null user and a user without the fragment both end in the same "no user
                    // found" error.
                    userModelParser.fromUserModelFragment(it)
                } ?: throw Throwable("no user found")
            }, forceNetworkFetch = true)
    }

    /**
     * Like the other lookups, a missing user fails the Single rather than emitting a null id. Caching is
     * controlled by the caller through useCache.
     */
    override fun getUserId(login: String, useCache: Boolean): Single<String> {
        val userIdsTag = UserIdQuery(login = Optional.Present(login))
        // forceNetworkFetch is the inverse of useCache, so useCache = false forces the network.
        return graphQlService.singleForQuery(userIdsTag,
            transformer = { userIdResponse -> userIdResponse.user?.id },
            forceNetworkFetch = !useCache)
    }

    override fun getUsersByIds(userIds: List<String>): Single<List<UserModel>> {
        val usersByIdsTag = UsersByIdsQuery(userIds = Optional.Present(userIds))
        // The order of the response is kept, and one null entry fails the whole list with its
        // index. For example, ids [a, b] with a null second entry fail as "no user found at index
        // 1", while a null list fails with all the requested ids.
        return graphQlService.singleForQuery(usersByIdsTag,
            transformer = { usersByIdsResponse ->
                usersByIdsResponse.users?.mapIndexed { i, user ->
                    user?.userModelFragment?.let {
                        userModelParser.fromUserModelFragment(it)
                    } ?: throw Throwable("no user found at index $i")
                } ?: throw Throwable("no users with $userIds ids found")
            })
    }
}
