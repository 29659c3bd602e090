/*
 * Describes the result of a user search. searchUsers is given the caller's text, and each result,
 * reached by way of edges, is a required User node read through the shared channel model fragment.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ChannelModelFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SearchUserConnection
import tv.twitch.gql.type.SearchUserEdge
import tv.twitch.gql.type.User

object SearchUserQuerySelections {
    /**
     * __typename lets the User fragment's type condition be checked against each node.
     */
    private val __node: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
                CompiledFragment.Builder("User", listOf("User"))
                        .selections(ChannelModelFragmentSelections.__root)
                        .build())

    /**
     * node is notNull, so every edge in a non-null list carries a user.
     */
    private val __edges: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "node",
                        type = User.type.notNull()
                ).selections(__node).build()
        )

    /**
     * The edges list may be null, but none of its items may be.
     */
    private val __searchUsers: List<CompiledSelection> =
        listOf(
                CompiledField.Builder(
                        name = "edges",
                        type = SearchUserEdge.type.notNull().list()
                ).selections(__edges).build()
        )

    /**
     * The userQuery argument is bound to the variable named query, not userQuery, so the variables
     * must supply query.
     */
    val __root: List<CompiledSelection> =
        listOf(
                CompiledField.Builder("searchUsers", SearchUserConnection.type)
                        .arguments(listOf(
                                CompiledArgument.Builder("userQuery", CompiledVariable("query")).build()
                        ))
                        .selections(__searchUsers)
                        .build()
        )
}
