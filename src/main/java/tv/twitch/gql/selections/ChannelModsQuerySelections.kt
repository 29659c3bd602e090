/*
 * Describes a query that looks up a user by the channelId variable and lists the display names of
 * that user's mods. The path runs from __root to user, then mods(first), edges, node and
 * displayName. Each level is a private list that its parent references, so children are declared
 * before their parents.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ModConnection
import tv.twitch.gql.type.ModEdge
import tv.twitch.gql.type.User

object ChannelModsQuerySelections {
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = User.type.notNull()
    ).selections(__node).build()
  )

  /**
   * The wrappers apply inside-out: notNull, then list, then notNull. So edges is a non-null list,
   * and none of its entries may be null either.
   */
  private val __mods: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ModEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * The page size comes from the first variable, so the number of edges requested depends on the
   * value the caller binds to it.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mods",
      type = ModConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("first")
      ).build()
    )).selections(__mods).build()
  )

  /**
   * The schema argument is named id, but it is bound to the operation variable channelId, so
   * callers supply channelId.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(__user).build()
  )
}
