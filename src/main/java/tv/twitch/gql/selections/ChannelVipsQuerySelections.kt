/*
 * Declares the selection tree for a query that lists a user's VIPs by login, entered through
 * __root with the channelId and first variables. The lists are declared leaf first (node, edges,
 * vips, user) because each one is captured by the next during object initialization.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User
import tv.twitch.gql.type.VIPConnection
import tv.twitch.gql.type.VIPEdge

public object ChannelVipsQuerySelections {
  private val node: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "login",
          type = GraphQLString.type.notNull()
      ).build()
  )

  private val edges: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "node",
          type = User.type
      ).selections(node).build()
  )

  /**
   * edges is a non-null list of non-null edges, yet each edge's node is nullable, so an edge can
   * carry no user and readers must handle that case.
   */
  private val vips: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "edges",
          type = VIPEdge.type.notNull().list().notNull()
      ).selections(edges).build()
  )

  /**
   * first takes its page size from the variable of the same name; no after cursor is passed, so
   * this query always reads from the start of the VIP list.
   */
  private val user: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "vips",
          type = VIPConnection.type
      ).arguments(listOf(
          CompiledArgument.Builder(
              name = "first",
              value = CompiledVariable("first")
          ).build()
      )).selections(vips).build()
  )

  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "user",
          type = User.type
      ).arguments(listOf(
          CompiledArgument.Builder(
              name = "id",
              value = CompiledVariable("channelId")
          ).build()
      )).selections(user).build()
  )
}
