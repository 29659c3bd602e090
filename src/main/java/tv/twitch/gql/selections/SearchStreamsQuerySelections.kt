/*
 * Describes the result of a stream search. searchStreams receives the caller's text, and the shape
 * descends through edges and a required node to the shared Stream fragment that includes freeform
 * tags. The lists are declared leaf first, because each one is built from the list above it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.StreamModelWithFreeformTagsFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SearchStreamConnection
import tv.twitch.gql.type.SearchStreamEdge
import tv.twitch.gql.type.Stream

object SearchStreamsQuerySelections {
    /**
     * Selecting __typename beside the Stream fragment lets the fragment's type condition be
     * checked against each node.
     */
    private val __node: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
                CompiledFragment.Builder("Stream", listOf("Stream"))
                        .selections(StreamModelWithFreeformTagsFragmentSelections.__root)
                        .build()
        )

    private val __edges: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "node",
                        type = Stream.type.notNull()
                ).selections(__node).build()
        )

    /**
     * edges may be null as a whole, but every edge in it, and each edge's node, is required.
     */
    private val __searchStreams: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "edges",
                        type = SearchStreamEdge.type.notNull().list()
                ).selections(__edges).build()
        )

    /**
     * The argument is named userQuery but is fed from the variable query, so the operation's
     * variables must use the key query.
     */
    val __root: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("searchStreams", SearchStreamConnection.type)
                        .arguments(listOf(
                                CompiledArgument.Builder("userQuery", CompiledVariable("query")).build()
                        ))
                        .selections(__searchStreams)
                        .build()
        )
}
