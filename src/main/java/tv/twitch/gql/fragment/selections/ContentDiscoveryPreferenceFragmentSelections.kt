/*
 * Selects a content discovery preference: its id, a list of option entries and an optional preview
 * blur setting. Each object field points at a private nested selection list declared above __root,
 * so the list is initialized before __root reads it.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DiscoveryPreferenceOption
import tv.twitch.gql.type.DiscoveryPreferenceType
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PreviewBlurOption

object ContentDiscoveryPreferenceFragmentSelections {
  /**
   * Each option is read with three non-null scalars, while the surrounding options list is
   * [DiscoveryPreferenceOption!], so the list itself may be null.
   */
  private val __options: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = DiscoveryPreferenceType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isBlocked",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __previewBlur: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * previewBlur is nullable; when it comes back null, none of the three fields in __previewBlur
   * are present.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "options",
      type = DiscoveryPreferenceOption.type.notNull().list()
    ).selections(__options).build(),
    CompiledField.Builder(
      name = "previewBlur",
      type = PreviewBlurOption.type
    ).selections(__previewBlur).build()
  )
}
