/*
 * Describes a group of vertical shelves: two ids, a list of content contexts that may each be a
 * Game or a Tag, an optional title and subtitle, and a list of shelves. The title and subtitle
 * both reuse ShelfTitleFragmentSelections, and the shelves reuse VerticalShelfFragmentSelections,
 * so editing those objects changes what this group selects. Each private list is declared above
 * the list that nests it, because object properties are initialized in order.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ShelfTitle
import tv.twitch.gql.type.VerticalContentContext
import tv.twitch.gql.type.VerticalShelf

object VerticalShelfGroupFragmentSelections {
  /**
   * Applied inside the Game branch of a content context. It selects __typename again and spreads
   * the shared game model selections.
   */
  private val __onGame: List<CompiledSelection> = listOf(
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
   * Has the same shape as __onGame, but for Tag, using TagModelFragmentSelections.
   */
  private val __onTag: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(TagModelFragmentSelections.__root).build()
  )

  /**
   * For example, a context whose __typename is "Tag" skips the Game branch and takes the tag model
   * fields through __onTag. A context of any other type fills only __typename.
   */
  private val __contentContext: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(__onGame).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(__onTag).build()
  )

  /**
   * __title and __subtitle hold identical selections but are separate lists, so editing one leaves
   * the other unchanged.
   */
  private val __title: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ShelfTitle",
      possibleTypes = listOf("ShelfTitle")
    ).selections(ShelfTitleFragmentSelections.__root).build()
  )

  private val __subtitle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ShelfTitle",
      possibleTypes = listOf("ShelfTitle")
    ).selections(ShelfTitleFragmentSelections.__root).build()
  )

  /**
   * Each shelf is read through the shared VerticalShelf selections, applied when __typename is
   * VerticalShelf.
   */
  private val __shelves: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "VerticalShelf",
      possibleTypes = listOf("VerticalShelf")
    ).selections(VerticalShelfFragmentSelections.__root).build()
  )

  /**
   * id and trackingID are both non-null IDs. title and subtitle are nullable, so a group may
   * arrive with neither.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentContext",
      type = VerticalContentContext.type.notNull().list()
    ).selections(__contentContext).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "trackingID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = ShelfTitle.type
    ).selections(__title).build(),
    CompiledField.Builder(
      name = "subtitle",
      type = ShelfTitle.type
    ).selections(__subtitle).build(),
    CompiledField.Builder(
      name = "shelves",
      type = VerticalShelf.type.notNull().list()
    ).selections(__shelves).build()
  )
}
