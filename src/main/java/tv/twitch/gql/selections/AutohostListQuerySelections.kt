/*
 * Describes the autohost list query: from currentUser it reads autohostChannels.nodes, and each
 * node's fields come from the shared autohost channel fragment. Each of the three plain field
 * levels above the fragment is defined by its own private list, and __root joins them.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.AutohostChannelConnection
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object AutohostListQuerySelections {
  /**
   * nodes is typed as a nullable list of non-null users. __typename is selected next to the
   * fragment so that each node's type can be checked against the User condition.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      tv.twitch.gql.fragment.selections.AutohostChannelFragmentSelections.__root
    ).build()
  )

  private val __autohostChannels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = User.type.notNull().list()
    ).selections(
      __nodes
    ).build()
  )

  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "autohostChannels",
      type = AutohostChannelConnection.type
    ).selections(
      __autohostChannels
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(
      __currentUser
    ).build()
  )
}
