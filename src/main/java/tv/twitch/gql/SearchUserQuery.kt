/*
 * Describes a user search request for an Apollo GraphQL client. Each instance carries the search
 * text and an optional flag, and serializeVariables passes both to a generated variables adapter.
 * adapter() parses the reply into Data, SearchUsers, Edge and Node. The query text, name and id
 * are constants in the companion object, so instances differ only in their variables.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SearchUserQuery_ResponseAdapter
import tv.twitch.gql.adapter.SearchUserQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.selections.SearchUserQuerySelections

data class SearchUserQuery(
    val query: String,
    val includeIsParticipatingDJ: Optional<Boolean> = Optional.Absent
) : Query<SearchUserQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = SearchUserQuery_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SearchUserQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Places the generated selection tree under a root field named data, typed as the schema's
     * Query type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Query.type).
            selections(selections = SearchUserQuerySelections.__root).build()

    /**
     * searchUsers and edges are both nullable, so a null at either level means no result list,
     * while every Edge holds a non-null node.
     */
    data class Data(
        val searchUsers: SearchUsers?,
    ) : Query.Data

    data class Edge(
        val node: Node,
    )

    /**
     * __typename is kept beside channelModelFragment because both the query and the fragment
     * select it on the same User object.
     */
    data class Node(
        val __typename: String,
        val channelModelFragment: ChannelModelFragment,
    )

    data class SearchUsers(
        val edges: List<Edge>?,
    )

    companion object {
        /**
         * The ChannelModelFragment spread pulls in ChannelModelWithoutStreamModelFragment, so both
         * fragment definitions must stay in this text for the document to be valid.
         */
        val OPERATION_DOCUMENT: String = """query SearchUserQuery(${'$'}query: String!, ${'$'}includeIsParticipatingDJ: Boolean = false ) { searchUsers(userQuery: ${'$'}query) { edges { node { __typename ...ChannelModelFragment } } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }"""

        const val OPERATION_ID: String = "691fe5b8c592fab750a6425ab3635c75a2010e9d28e64c34571aa2a67fae74e0"

        const val OPERATION_NAME: String = "SearchUserQuery"
    }
}
