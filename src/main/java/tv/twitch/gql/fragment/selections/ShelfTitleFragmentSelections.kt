/*
 * Describes a shelf title: its key, a fallback localized string, an optional context that may be a
 * Game, and a non-null list of title token edges. The token nodes are polymorphic. Their selection
 * branches on __typename into five type-conditioned fragments (Game, TextToken, User, DateToken,
 * IntegerToken), so the fields a node carries depend on the concrete type the server returns. Two
 * fields are aliased, so their response keys differ from their schema names. The private lists are
 * declared leaf-first because each one is read by a list below it during object initialization.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.LinkType
import tv.twitch.gql.type.ShelfTitleContext
import tv.twitch.gql.type.TitleTokenEdge
import tv.twitch.gql.type.TitleTokenNode

object ShelfTitleFragmentSelections {
  /**
   * Game fields used under the title context. This is separate from __onGame1, which serves token
   * nodes and uses GameModelFragmentSelections instead.
   */
  private val __onGame: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The context is polymorphic, so __typename is read to decide whether the Game branch applies.
   * For any other type, only __typename is filled.
   */
  private val __shelfTitleContext: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(__onGame).build()
  )

  /**
   * Used for Game token nodes. It adds one more level than the other token branches: it selects
   * __typename again and spreads the shared game model selections under a second Game condition.
   */
  private val __onGame1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(GameModelFragmentSelections.__root).build()
  )

  /**
   * All three fields are non-null, so a TextToken node always carries its text, its emphasis flag
   * and its location.
   */
  private val __onTextToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasEmphasis",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = LinkType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * displayName is aliased, so its value appears under the response key nameForDisplay rather than
   * displayName.
   */
  private val __onUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).alias("nameForDisplay").build()
  )

  /**
   * A date token carries only its time, as a non-null string.
   */
  private val __onDateToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "time",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * An integer token carries a single non-null Int value.
   */
  private val __onIntegerToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * For example, a node whose __typename is "User" matches only the User condition and yields id,
   * login and nameForDisplay. A node whose __typename is "TextToken" yields hasEmphasis, location
   * and text instead.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(__onGame1).build(),
    CompiledFragment.Builder(
      typeCondition = "TextToken",
      possibleTypes = listOf("TextToken")
    ).selections(__onTextToken).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(__onUser).build(),
    CompiledFragment.Builder(
      typeCondition = "DateToken",
      possibleTypes = listOf("DateToken")
    ).selections(__onDateToken).build(),
    CompiledFragment.Builder(
      typeCondition = "IntegerToken",
      possibleTypes = listOf("IntegerToken")
    ).selections(__onIntegerToken).build()
  )

  /**
   * Each edge holds a node that may be null. Only the edge itself is required to be non-null
   * inside the list.
   */
  private val __localizedTitleTokens: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = TitleTokenNode.type
    ).selections(__node).build()
  )

  /**
   * localizedTitleTokens is non-null at both the list and the element level, so an empty list is
   * the only way to express that there are no tokens. context is read under the alias
   * shelfTitleContext.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "context",
      type = ShelfTitleContext.type
    ).alias("shelfTitleContext").selections(__shelfTitleContext).build(),
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "fallbackLocalizedTitle",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "localizedTitleTokens",
      type = TitleTokenEdge.type.notNull().list().notNull()
    ).selections(__localizedTitleTokens).build()
  )
}
