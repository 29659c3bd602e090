/*
 * Declares the fields the addAutohostChannels mutation returns: the payload's user, that user's
 * autohostChannels connection, and its nodes, each read through shared User fragment selections.
 * The mutation's single input argument is bound to the operation variable input. Lists are
 * declared child before parent, because Kotlin initializes object properties in order and each
 * parent receives its child list's value when it is built.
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
import tv.twitch.gql.type.AddAutohostChannelsPayload
import tv.twitch.gql.type.AutohostChannelConnection
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object AddAutohostChannelsMutationSelections {
  /**
   * __typename lets each node's concrete type be checked against the User type condition before
   * the fragment fields are applied. User is the only possible type listed.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(AutohostChannelFragmentSelections.__root).build()
  )

  /**
   * Nodes may be null as a whole, but any list it holds has no null entries. The connection and
   * user above it are nullable too.
   */
  private val __autohostChannels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = User.type.notNull().list()
    ).selections(__nodes).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "autohostChannels",
      type = AutohostChannelConnection.type
    ).selections(__autohostChannels).build()
  )

  private val __addAutohostChannels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "addAutohostChannels",
      type = AddAutohostChannelsPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__addAutohostChannels).build()
  )
}
