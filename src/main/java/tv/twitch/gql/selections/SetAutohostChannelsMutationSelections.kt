/*
 * Describes the response of the setAutohostChannels mutation as a four-level chain: payload, user,
 * that user's autohostChannels connection, and its nodes. Each level is a private list passed
 * upward through selections(), and __root adds the input argument taken from the operation
 * variable. The per-node fields come from the shared AutohostChannelFragmentSelections, so changes
 * to which channel fields are read belong there.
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
import tv.twitch.gql.type.AutohostChannelConnection
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SetAutohostChannelsPayload
import tv.twitch.gql.type.User

object SetAutohostChannelsMutationSelections {
  /**
   * __typename is requested next to the fragment because the fragment applies only when a node's
   * type name matches User, the single possible type listed.
   */
  private val nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(selections = AutohostChannelFragmentSelections.__root).build()
  )

  /**
   * nodes is typed as a nullable list of non-null User entries: the list itself may be absent, but
   * no entry inside it may be null.
   */
  private val autohostChannels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = User.type.notNull().list()
    ).selections(selections = nodes).build()
  )

  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "autohostChannels",
      type = AutohostChannelConnection.type
    ).selections(selections = autohostChannels).build()
  )

  private val setAutohostChannels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(selections = user).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setAutohostChannels",
      type = SetAutohostChannelsPayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder("input", CompiledVariable("input")).build()
      )
    ).selections(selections = setAutohostChannels).build()
  )
}
