/*
 * Builds the Apollo compiled selection tree for the global cheer configuration query, from the
 * leaf lists up to __root. The root cheerConfig field nests a display config (backgrounds, colors,
 * order, scales and types) and the cheermote groups, whose items take their fields from the shared
 * cheermote group fragment. Each private list must stay above the list that references it, since
 * object properties initialize top to bottom and a forward reference would read null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CheermoteGroupFragmentSelections
import tv.twitch.gql.type.CheermoteColorConfig
import tv.twitch.gql.type.CheermoteDisplayConfig
import tv.twitch.gql.type.CheermoteDisplayType
import tv.twitch.gql.type.CheermoteGroup
import tv.twitch.gql.type.CheermoteType
import tv.twitch.gql.type.GlobalCheerConfig
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString

object GlobalCheerConfigQuerySelections {
  /**
   * Item selection for displayConfig.colors: bits and color are both declared non-null, so each
   * color entry is typed to carry both values.
   */
  private val colors: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bits",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "color",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val types: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "animation",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "extension",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * notNull().list().notNull() reads inside out: non-null items inside a non-null list. An empty
   * list fits the type, but a null list or a null entry does not.
   */
  private val displayConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "backgrounds",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "colors",
      type = CheermoteColorConfig.type.notNull().list().notNull()
    ).selections(
      selections = colors
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = CheermoteType.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "scales",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "types",
      type = CheermoteDisplayType.type.notNull().list().notNull()
    ).selections(
      selections = types
    ).build()
  )

  /**
   * __typename is selected next to the fragment so each returned group can be matched against the
   * CheermoteGroup type condition before the fragment's fields are read.
   */
  private val groups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CheermoteGroup",
      possibleTypes = listOf("CheermoteGroup")
    ).selections(
      selections = CheermoteGroupFragmentSelections.__root
    ).build()
  )

  /**
   * The groups field is aliased to globalCheerGroups, so its data arrives under that response key
   * rather than under groups.
   */
  private val cheerConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayConfig",
      type = CheermoteDisplayConfig.type.notNull()
    ).selections(
      selections = displayConfig
    ).build(),
    CompiledField.Builder(
      name = "groups",
      type = CheermoteGroup.type.notNull().list().notNull()
    ).alias("globalCheerGroups").selections(
      selections = groups
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cheerConfig",
      type = GlobalCheerConfig.type.notNull()
    ).selections(
      selections = cheerConfig
    ).build()
  )
}
