/*
 * Selects an emote prefix's editability flag, its name and its state enum, all three non-null
 * scalars with no nested selections.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.EmoticonPrefixState
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString

object EmotePrefixFragmentSelections {
  /**
   * Each field is notNull, so under GraphQL null rules a null for any of them nulls out the
   * nearest nullable parent instead.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEditable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = EmoticonPrefixState.type.notNull()
    ).build()
  )
}
