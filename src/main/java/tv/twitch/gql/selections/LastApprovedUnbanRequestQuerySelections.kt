/*
 * Describes a query that follows user(id: $channel) → channel → self → lastUnbanRequest and reads
 * the request's id, status and optional resolverMessage. Every step along the path is nullable, so
 * the result is null as soon as the user, channel, self edge or request is absent. Each private
 * list is the child set of the field one level above it. It is declared before that field so that
 * it is initialized first.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ChannelSelfEdge
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UnbanRequest
import tv.twitch.gql.type.UnbanRequestStatus
import tv.twitch.gql.type.User

public object LastApprovedUnbanRequestQuerySelections {
  private val __lastUnbanRequest: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = CompiledNotNullType(UnbanRequestStatus.type)
    ).build(),
    CompiledField.Builder(
      name = "resolverMessage",
      type = GraphQLString.type
    ).build()
  )

  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lastUnbanRequest",
      type = UnbanRequest.type
    ).selections(__lastUnbanRequest).build()
  )

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "self",
      type = ChannelSelfEdge.type
    ).selections(__self).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel).build()
  )

  /**
   * The user is looked up by the variable named channel, so the ID passed there selects the user
   * record that owns the channel.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channel")
      ).build()
    )).selections(__user).build()
  )
}
