/*
 * Describes a query that fetches a locale's top games and two specific games in one request,
 * expanding each game through ColdStartSearchSuggestionStreamsFragment. The root holds three
 * fields: games(first: 2, locale: $locale) and two aliased copies of game, each given a fixed name
 * argument instead of a variable. The nested lists come before __root because the object
 * initializes its properties in declaration order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ColdStartSearchSuggestionStreamsFragmentSelections
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GameConnection
import tv.twitch.gql.type.GameEdge
import tv.twitch.gql.type.GraphQLString

public object ColdStartSearchSuggestionsQuerySelections {
  /**
   * __typename is selected with each fragment so the Game type condition can be checked on the
   * returned object.
   */
  private val __node: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(ColdStartSearchSuggestionStreamsFragmentSelections.__root).build())

  private val __edges: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "node",
      type = Game.type
    ).selections(__node).build())

  /**
   * edges is [GameEdge!], so its entries are non-null while the list itself may be null. Each node
   * below it is nullable.
   */
  private val __games: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "edges",
      type = GameEdge.type.notNull().list()
    ).selections(__edges).build())

  /**
   * __game and __game1 hold identical selections, one for each aliased game field in __root.
   */
  private val __game: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(ColdStartSearchSuggestionStreamsFragmentSelections.__root).build())

  /**
   * The aliases freeFireStreams and pubgMobileStreams give the two game fields distinct response
   * keys. Without them, two game fields with different arguments would share one response name and
   * could not be merged in a single selection set.
   */
  private val __game1: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(ColdStartSearchSuggestionStreamsFragmentSelections.__root).build())

  /**
   * first is the literal 2 rather than a variable, so callers cannot change how many games this
   * connection requests. Only locale comes from the operation's variables.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "games",
      type = GameConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "first",
        value = 2
      ).build(),
      CompiledArgument.Builder(
        name = "locale",
        value = CompiledVariable("locale")
      ).build()
    )).selections(__games).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).alias("freeFireStreams").arguments(listOf(
      CompiledArgument.Builder(
        name = "name",
        value = "Free Fire: Battlegrounds"
      ).build()
    )).selections(__game).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).alias("pubgMobileStreams").arguments(listOf(
      CompiledArgument.Builder(
        name = "name",
        value = "PUBG MOBILE"
      ).build()
    )).selections(__game1).build())
}
