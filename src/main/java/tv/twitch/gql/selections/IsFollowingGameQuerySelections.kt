/*
 * Describes a query that looks up a game by the $name variable and walks game → self → follow →
 * followedAt. game, self and follow are all nullable, so a missing game or an absent follow ends
 * the path early with null. followedAt is non-null whenever a follow object is returned.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GameFollow
import tv.twitch.gql.type.GameSelfConnection
import tv.twitch.gql.type.Time

public object IsFollowingGameQuerySelections {
  /**
   * Because followedAt is non-null under a nullable follow, the timestamp is present whenever a
   * follow record is present.
   */
  private val __follow: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followedAt",
      type = CompiledNotNullType(Time.type)
    ).build()
  )

  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "follow",
      type = GameFollow.type
    ).selections(__follow).build()
  )

  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "self",
      type = GameSelfConnection.type
    ).selections(__self).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "name",
        value = CompiledVariable("name")
      ).build()
    )).selections(__game).build()
  )
}
