/*
 * Builds the compiled selections for a chatters query that fetches a channel by name and reads its
 * chatters grouped by role, together with a total count. Each role list selects only login. The
 * private lists nest upward from those role selections, through chatters and channel, into the
 * public __root. Each role has its own list of identical shape, so one role's fields can change
 * without touching the others.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.Chatter
import tv.twitch.gql.type.ChattersInfo
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString

public object ChattersQuerySelections {
  /**
   * Each chatter in the staff list yields only its non-null login. The moderators, viewers,
   * broadcasters and vips lists below have the same shape.
   */
  private val __staff: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __moderators: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __viewers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __broadcasters: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __vips: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Every role list is typed [Chatter!]!, so neither a list nor any entry may be null, though a
   * list may be empty. count is a separate non-null Int and is not derived here from the list
   * sizes.
   */
  private val __chatters: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "staff",
      type = Chatter.type.notNull().list().notNull()
    ).selections(
      selections = __staff
    ).build(),
    CompiledField.Builder(
      name = "moderators",
      type = Chatter.type.notNull().list().notNull()
    ).selections(
      selections = __moderators
    ).build(),
    CompiledField.Builder(
      name = "viewers",
      type = Chatter.type.notNull().list().notNull()
    ).selections(
      selections = __viewers
    ).build(),
    CompiledField.Builder(
      name = "broadcasters",
      type = Chatter.type.notNull().list().notNull()
    ).selections(
      selections = __broadcasters
    ).build(),
    CompiledField.Builder(
      name = "vips",
      type = Chatter.type.notNull().list().notNull()
    ).selections(
      selections = __vips
    ).build(),
    CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * chatters is a nullable ChattersInfo, so a channel can come back with no chatter data at all.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "chatters",
      type = ChattersInfo.type
    ).selections(
      selections = __chatters
    ).build()
  )

  /**
   * The channel is looked up by passing the channelName variable as the name argument, and channel
   * itself may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "name",
        value = CompiledVariable("channelName")
      ).build()
    )).selections(
      selections = __channel
    ).build()
  )
}
