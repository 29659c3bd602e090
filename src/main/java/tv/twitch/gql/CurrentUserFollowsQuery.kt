package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CurrentUserFollowsQuery_ResponseAdapter
import tv.twitch.gql.adapter.CurrentUserFollowsQuery_VariablesAdapter
import tv.twitch.gql.selections.CurrentUserFollowsQuerySelections

/**
 * Optional.Absent leaves a variable out of the request entirely, while Optional.Present(null)
 * sends an explicit null; both leave the server defaults for page size and start position.
 */
data class CurrentUserFollowsQuery(
    val followsCount: Optional<Int?> = Optional.Absent,
    val cursor: Optional<String?> = Optional.Absent,
) : Query<CurrentUserFollowsQuery.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    /**
     * This hash identifies the operation for persisted queries, so it must change whenever
     * OPERATION_DOCUMENT changes or the server may run a different query.
     */
    override fun id(): String = "83a3aa747d9e2bed07302c21652a27c5233392235bf9d6f1a43b8f7183108db9"

    override fun name(): String = "CurrentUserFollows"

    override fun serializeVariables(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters): Unit =
            CurrentUserFollowsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * The response adapter must read the same field shape that OPERATION_DOCUMENT selects.
     */
    override fun adapter(): Adapter<Data> = CurrentUserFollowsQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            "data",
            tv.twitch.gql.type.Query.type
        ).selections(CurrentUserFollowsQuerySelections.__root).build()

    data class Data(
        val currentUser: CurrentUser?)  : Query.Data
    data class CurrentUser(
        val follows: Follows?,
        val followedVideos: FollowedVideos?)
    data class Follows(
        val pageInfo: PageInfo?,
        val edges: List<Edge?>?)
    data class PageInfo(
        val hasNextPage: Boolean)
    /**
     * Pass this edge's cursor as the next query's cursor to continue after it, and only while
     * pageInfo.hasNextPage is true.
     */
    data class Edge(
        val cursor: String,
        val node: Node?,
        val notificationSettings: NotificationSettings?)
    data class Node(
        val id: String,
        val login: String,
        val displayName: String,
        val followers: Followers?,
        val profileImageURL: String?,
        val stream: Stream?,
        val lastBroadcast: LastBroadcast?)
    data class Followers(
        val totalCount: Int?)
    data class Stream(
        val id: String)
    data class LastBroadcast(
        val startedAt: String?)
    data class NotificationSettings(
        val isEnabled: Boolean)
    data class FollowedVideos(
        val edges: List<Edge1?>?)
    /**
     * Edge1 and Node1 are suffixed because the videos branch reuses the field names edges and node
     * from the follows branch.
     */
    data class Edge1(
        val node: Node1?)
    data class Node1(
        val publishedAt: String?,
        val owner: Owner?,
        val self: Self?)
    data class Owner(
        val id: String,
        val displayName: String)
    data class Self(
        val viewingHistory: ViewingHistory?)
    data class ViewingHistory(
        val position: Int?,
        val updatedAt: String?)

    companion object {
        /**
         * Follows are paged by followsCount and cursor, but followedVideos is fixed at the first
         * 100 with no paging, so later videos are never fetched.
         */
        val OPERATION_DOCUMENT: String
            get() = "query CurrentUserFollows(\$followsCount: Int, \$cursor: Cursor) { currentUser { follows(first: \$followsCount, after: \$cursor) { pageInfo { hasNextPage } edges { cursor node { id login displayName followers { totalCount } profileImageURL(width: 300) stream { id } lastBroadcast { startedAt } } notificationSettings { isEnabled } } } followedVideos(first: 100) { edges { node { publishedAt owner { id displayName } self { viewingHistory { position updatedAt } } } } } } }"
    }
}
