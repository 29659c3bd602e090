/*
 * Declares an Apollo GraphQL query that takes two logins and fetches, in one request, the
 * broadcaster's channel and the target user's profile, up to three category shelf entries and next
 * schedule segment. The Query overrides give Apollo the operation text, a constant id and a root
 * selection tree. The variables adapter writes this instance's logins, and the response adapter
 * parses the returned JSON into the nested Data classes below.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ShoutoutQuery_ResponseAdapter
import tv.twitch.gql.adapter.ShoutoutQuery_VariablesAdapter
import tv.twitch.gql.selections.ShoutoutQuerySelections

/**
 * Fetches the broadcaster's channel (`channel(name:)`) and the shouted-out
 * user (`user(login:)`) with their channel's home shelves and schedule.
 */
data class ShoutoutQuery(
    val channelLogin: String,
    val targetLogin: String
) : Query<ShoutoutQuery.Data> {
    /**
     * Constant for every instance, whatever the logins, so it identifies the operation text rather
     * than a particular request.
     */
    override fun id(): String = "9327cc8d4992ef9bc191a4534efee63bb4d1bcc8564ba32ca998604073aa7753"
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = "ShoutoutQuery"
    override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type).selections(ShoutoutQuerySelections.__root).build()
    /**
     * Writes channelLogin and targetLogin for the document's $channelLogin and $targetLogin, both
     * declared non-null String!.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = ShoutoutQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = ShoutoutQuery_ResponseAdapter.Data.obj()

    /**
     * Either root field can come back null, so callers must handle channel and user independently.
     */
    data class Data(
        val channel: Channel?,
        val user: User?
    ) : Query.Data

    data class Channel(
        val id: String,
        val name: String
    )

    data class User(
        val id: String,
        val displayName: String,
        val profileImageURL: String?,
        val primaryColorHex: String?,
        val channel: Channel1?,
    )

    data class Channel1(
        val id: String,
        val name: String,
        val home: Home?,
        val schedule: Schedule?,
    )

    data class Home(
        val shelves: Shelves?,
    )

    data class Shelves(
        val categoryShelf: CategoryShelf?,
    )

    /**
     * The list itself is non-null, but each Edge's node may be null; the document limits it to at
     * most three entries.
     */
    data class CategoryShelf(
        val edges: List<Edge>,
    )

    data class Edge(
        val node: Node?,
    )

    data class Node(
        val id: String,
        val boxArtURL: String?,
        val displayName: String,
    )

    data class Schedule(
        val id: String,
        val nextSegment: NextSegment?,
    )

    /**
     * The startAt and endAt values are kept as plain strings here, so any date parsing is left to
     * callers.
     */
    data class NextSegment(
        val id: String,
        val categories: List<Category>?,
        val hasReminder: Boolean,
        val startAt: String,
        val endAt: String?,
        val isCancelled: Boolean,
        val title: String,
    )

    data class Category(
        val id: String,
        val displayName: String,
    )

    companion object {
        /**
         * The ${'$'} form emits a literal dollar sign, stopping Kotlin from treating $channelLogin
         * as a string template.
         */
        val OPERATION_DOCUMENT: String =
                "query ShoutoutQuery(${'$'}channelLogin: String!, ${'$'}targetLogin: String!) { channel(name: ${'$'}channelLogin) { id name } user(login: ${'$'}targetLogin) { id displayName profileImageURL(width: 300) primaryColorHex channel { id name home { shelves { categoryShelf(first: 3) { edges { node { id boxArtURL(width: 285, height: 380) displayName } } } } } schedule { id nextSegment { id categories { id displayName } hasReminder startAt endAt isCancelled title } } } } }"
    }
}
