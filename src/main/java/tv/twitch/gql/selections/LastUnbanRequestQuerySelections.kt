/*
 * Describes a query with two independent root fields: user(id: $channel) → channel → self →
 * lastUnbanRequest, and chatRoomBanStatus(channelID: $channel, userID: $user). The unban branch
 * reads id, status, createdAt, an optional resolverMessage and the id of the optional resolvedBy
 * user. The ban branch reads only createdAt. Both root fields are nullable, so either one can be
 * null while the other is filled. Each child list is declared above the list that nests it, so
 * that top-to-bottom initialization leaves no reference unset.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ChannelSelfEdge
import tv.twitch.gql.type.ChatRoomBanStatus
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.UnbanRequest
import tv.twitch.gql.type.UnbanRequestStatus
import tv.twitch.gql.type.User

public object LastUnbanRequestQuerySelections {
  /**
   * Only the resolver's ID is read. resolvedBy itself is nullable, so a request may come back
   * without it.
   */
  private val __resolvedBy: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build()
  )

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
      name = "createdAt",
      type = CompiledNotNullType(Time.type)
    ).build(),
    CompiledField.Builder(
      name = "resolverMessage",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "resolvedBy",
      type = User.type
    ).selections(__resolvedBy).build()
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
   * createdAt is non-null, so a ban status that is returned always carries its timestamp.
   */
  private val __chatRoomBanStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createdAt",
      type = CompiledNotNullType(Time.type)
    ).build()
  )

  /**
   * The $channel variable feeds both root fields, once as the user id and once as channelID, so
   * one value points the unban request and the ban status at the same channel; $user is used only
   * for the ban status.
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
    )).selections(__user).build(),
    CompiledField.Builder(
      name = "chatRoomBanStatus",
      type = ChatRoomBanStatus.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "channelID",
        value = CompiledVariable("channel")
      ).build(),
      CompiledArgument.Builder(
        name = "userID",
        value = CompiledVariable("user")
      ).build()
    )).selections(__chatRoomBanStatus).build()
  )
}
