/*
 * Builds the selection tree for a channel's recent stream sessions: the user found through
 * channelId and returned under the alias channel, with its id and its sessions' start and end
 * times. Apollo's runtime uses these lists to map the response and its cache entries. Nested lists
 * come first so that they are already set when a parent list refers to them.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.StreamSession
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

public object StreamSummaryRecentStreamsQuerySelections {
  private val __streamSessions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startedAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endedAt",
      type = Time.type.notNull()
    ).build()
  )

  /**
   * StreamSession.type.notNull().list() is [StreamSession!]: the list may be null but no entry may
   * be. The first argument is bound to the count variable, so count = 5 sends first: 5.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "streamSessions",
      type = StreamSession.type.notNull().list()
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "first",
          value = CompiledVariable("count")
        ).build()
      )
    ).selections(
      selections = __streamSessions
    ).build()
  )

  /**
   * The field stays user for caching, while the response key becomes channel.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).alias(
      alias = "channel"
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
