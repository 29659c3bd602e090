/*
 * Describes, as nested Apollo CompiledSelection lists, the response shape of a query that reads a
 * user's cheer settings. __root selects user with id taken from the channelId variable, and from
 * there the lists pick cheer, then settings, then the two bit minimums. Each child list is
 * declared above the parent that attaches it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CheerInfo
import tv.twitch.gql.type.CheerSettings
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.User

public object ChannelCheerSettingsQuerySelections {
  private val __settings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cheerMinimumBits",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "emoteMinimumBits",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __cheer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "settings",
      type = CheerSettings.type.notNull()
    ).selections(__settings).build()
  )

  /**
   * cheer is nullable, but once it is present its settings object and both integer minimums are
   * declared non-null.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cheer",
      type = CheerInfo.type
    ).selections(__cheer).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("channelId")).build()
    )).selections(__user).build()
  )
}
