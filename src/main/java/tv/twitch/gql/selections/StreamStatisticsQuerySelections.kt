/*
 * Lists the selections for a per-channel statistics query: the user found through the channelId
 * variable, its follower total, and its stream's start time and viewer count. None of these fields
 * is marked notNull, so each value, or the whole followers or stream object, may come back null.
 * The private lists are declared first because object properties initialise in declaration order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

import tv.twitch.gql.type.FollowerConnection
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

public object StreamStatisticsQuerySelections {
  private val __followers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "viewersCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * followers and stream are siblings under one user, so a single response carries both.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followers",
      type = FollowerConnection.type
    ).selections(
      selections = __followers
    ).build(),
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(
      selections = __stream
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("channelId")
        ).build()
      )
    ).selections(
      selections = __user
    ).build()
  )
}
