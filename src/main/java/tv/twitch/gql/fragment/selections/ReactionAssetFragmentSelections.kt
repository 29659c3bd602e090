/*
 * Describes a reaction asset whose fields are read only when it is an Emote. The root checks the
 * typename and applies a nested selection, which checks for Emote again and then spreads the emote
 * fragment.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString

public object ReactionAssetFragmentSelections {
  /**
   * Repeats the __typename field and the Emote condition one level down, so
   * EmoteFragmentSelections is reached through two matching conditions.
   */
  private val __onEmote: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Emote",
      possibleTypes = listOf("Emote")
    ).selections(EmoteFragmentSelections.__root).build(),
  )

  public val __root: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Emote",
      possibleTypes = listOf("Emote")
    ).selections(__onEmote).build(),
  )
}
