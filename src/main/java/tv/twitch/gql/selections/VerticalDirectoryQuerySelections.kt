/*
 * Describes the response tree of the verticalDirectory query as Apollo compiled selections. It
 * requests a nullable directory, using four operation variables, that holds two required ids,
 * required title and subtitle objects, and a list of shelf groups. The title, the subtitle and
 * each shelf group take their fields from shared fragment selection lists. Each is paired with
 * __typename so the fragment can be matched against the concrete type. The lists are declared from
 * the leaves up to the root because object properties initialize in textual order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.ShelfTitleFragmentSelections
import tv.twitch.gql.fragment.selections.VerticalShelfGroupFragmentSelections
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ShelfTitle
import tv.twitch.gql.type.VerticalDirectory
import tv.twitch.gql.type.VerticalShelfGroup

public object VerticalDirectoryQuerySelections {
  /**
   * __typename is requested next to the fragment so that a response object's type can be tested
   * against typeCondition. The ShelfTitle fragment's fields apply only when the type equals
   * ShelfTitle.
   */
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
   * Has the same content as __subtitle, but each field path keeps its own selection list.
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

  private val __shelfGroups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "VerticalShelfGroup",
      possibleTypes = listOf("VerticalShelfGroup")
    ).selections(VerticalShelfGroupFragmentSelections.__root).build()
  )

  /**
   * shelfGroups is a nullable list of non-null groups: the list itself may be absent, but no entry
   * inside it may be null.
   */
  private val __verticalDirectory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "trackingID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subtitle",
      type = ShelfTitle.type.notNull()
    ).selections(__subtitle).build(),
    CompiledField.Builder(
      name = "title",
      type = ShelfTitle.type.notNull()
    ).selections(__title).build(),
    CompiledField.Builder(
      name = "shelfGroups",
      type = VerticalShelfGroup.type.notNull().list()
    ).selections(__shelfGroups).build()
  )

  /**
   * Each argument forwards the operation variable of the same name, and the four arguments appear
   * in alphabetical order.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "verticalDirectory",
      type = VerticalDirectory.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "contentMax",
        value = CompiledVariable("contentMax")
      ).build(),
      CompiledArgument.Builder(
        name = "contentMin",
        value = CompiledVariable("contentMin")
      ).build(),
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build(),
      CompiledArgument.Builder(
        name = "recommendationsContext",
        value = CompiledVariable("recommendationsContext")
      ).build()
    )).selections(__verticalDirectory).build()
  )
}
