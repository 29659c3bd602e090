/*
 * Describes the category search query's selection tree for Apollo. searchCategories is a
 * cursor-paged connection whose edges each carry a cursor and a Game node, and whose pageInfo
 * reports hasNextPage. Each level is a private list built from the innermost node outward, and
 * __root ties them together. The lists must stay above the values that use them, since object
 * properties initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CclCategoryFragmentSelections
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.SearchCategoriesConnection
import tv.twitch.gql.type.SearchCategoriesEdge

object SearchCategoriesQuerySelections {
  /**
   * Game nodes are read for __typename and, when that equals Game, for the fields of
   * CclCategoryFragmentSelections.
   */
  private val __node = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(
      selections = CclCategoryFragmentSelections.__root
    ).build()
  )

  /**
   * Cursor and node are both non-null on every edge, while the edges list itself may be null.
   */
  private val __edges = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Game.type.notNull()
    ).selections(__node)
    .build()
  )

  /**
   * Only hasNextPage is selected, so pageInfo says whether more results exist but carries no
   * cursor. The only cursors in the response are those on the edges.
   */
  private val __pageInfo = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __searchCategories = listOf(
    CompiledField.Builder(
      name = "edges",
      type = SearchCategoriesEdge.type.notNull().list()
    ).selections(__edges)
    .build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo)
    .build()
  )

  /**
   * The after argument reads the variable named cursor, not one named after. first is the literal
   * 25 rather than a variable, so page size cannot be set per call. The connection itself is
   * nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "searchCategories",
      type = SearchCategoriesConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("cursor")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = 25
      ).build(),
      CompiledArgument.Builder(
        name = "query",
        value = CompiledVariable("query")
      ).build()
    )).selections(__searchCategories)
    .build()
  )
}
