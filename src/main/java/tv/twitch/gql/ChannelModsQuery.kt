/*
 * Describes a GraphQL query that, given a channel id and an optional page size, fetches the
 * display names of that user's moderators. The variables adapter writes the two constructor values
 * as JSON variables. The response adapter parses the reply into the nested Data, User, Mods, Edge
 * and Node classes. rootField exposes the same selection tree to Apollo's cache. equals and
 * hashCode compare both variables, so two queries with the same arguments are interchangeable.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.ChannelModsQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelModsQuery_VariablesAdapter
import tv.twitch.gql.selections.ChannelModsQuerySelections

class ChannelModsQuery(
    val channelId: String,
    val first: Optional<Int?>,
) : Query<ChannelModsQuery.Data> {
    override fun id(): String = "ec35087d56f2f850c9ae5f9a666f19f1fd319c34d4a9883b6b7eff89cf72121c"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "ChannelModsQuery"

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes channelId and first, honouring first's Absent or Present state.
        ChannelModsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ChannelModsQuery_ResponseAdapter.Data.obj()

    /**
     * Roots the compiled selections at the schema's Query type under the key "data", matching the
     * response shape.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = tv.twitch.gql.type.Query.type
        )
        .selections(ChannelModsQuerySelections.__root)
        .build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelModsQuery) return false
        if (this.channelId != other.channelId) return false
        if (this.first != other.first) return false

        return true
    }

    override fun hashCode(): Int {
        var result = channelId.hashCode()
        // Mixes in first with the usual 31 multiplier, so queries that are equal by equals also
        // hash alike.
        result = 31 * result + first.hashCode()
        return result
    }

    override fun toString(): String = "ChannelModsQuery(channelId=$channelId, first=$first)"

    /**
     * user is null when no user matches the id, and mods may also be null, so callers must check
     * both before reading edges.
     */
    data class Data(
        val user: User?,
    ) : Query.Data

    data class User(
        val mods: Mods?,
    )

    data class Mods(
        val edges: List<Edge>,
    )

    data class Edge(
        val node: Node,
    )

    data class Node(
        val displayName: String,
    )

    companion object {
        /**
         * The escaped dollar signs keep the GraphQL variable names literal inside the Kotlin
         * string.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ChannelModsQuery(\$channelId: ID!, \$first: Int) { user(id: \$channelId) { mods(first: \$first) { edges { node { displayName } } } } }"
    }
}
