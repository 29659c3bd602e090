/*
 * Describes the user search selection tree for the hosting-list query. searchUsers takes only
 * userQuery, and each edge's User node is read for __typename plus the
 * AutohostChannelFragmentSelections fields. No cursor, pageInfo or paging argument is selected, so
 * nothing here can request further pages. Lists are declared innermost first because __root reads
 * them at object initialization.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.AutohostChannelFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SearchUserConnection
import tv.twitch.gql.type.SearchUserEdge
import tv.twitch.gql.type.User

object SearchForHostingListQuerySelections {
  /**
   * The User fragment applies only where __typename is User; its fields come wholly from
   * AutohostChannelFragmentSelections.__root.
   */
  private val __node = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = AutohostChannelFragmentSelections.__root
    ).build()
  )

  /**
   * Edges select just the non-null node, with no per-edge cursor.
   */
  private val __edges = listOf(
    CompiledField.Builder(
      name = "node",
      type = User.type.notNull()
    ).selections(__node)
    .build()
  )

  private val __searchUsers = listOf(
    CompiledField.Builder(
      name = "edges",
      type = SearchUserEdge.type.notNull().list()
    ).selections(__edges)
    .build()
  )

  /**
   * searchUsers may be null and its edges list may be null, so readers must handle both before
   * reaching any User.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "searchUsers",
      type = SearchUserConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "userQuery",
        value = CompiledVariable("userQuery")
      ).build()
    )).selections(__searchUsers)
    .build()
  )
}
