/*
 * Compiled selection tree for a channel: __typename, an optional stream with its id and optional
 * game, and, when the channel is a User, every field from
 * ChannelModelWithoutStreamModelFragmentSelections. The private lists feed upward, __game into
 * __stream into __root, and are declared in that order so each is initialized before use.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Stream

public object ChannelModelFragmentSelections {
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(__game).build()
  )

  /**
   * The stream field is selected on any channel type, while the spliced fragment only applies when
   * __typename is User.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(__stream).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = ChannelModelWithoutStreamModelFragmentSelections.__root
    ).build()
  )
}
