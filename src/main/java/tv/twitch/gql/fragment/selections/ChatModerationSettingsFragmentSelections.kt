/*
 * Describes, as Apollo compiled selections, the four fields read for chat moderation settings: two
 * integer durations that may be null and two boolean mode flags that must be present.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLInt

object ChatModerationSettingsFragmentSelections {
  /**
   * The two duration fields have no notNull wrapper, so a null there is a valid value, while both
   * boolean flags are declared non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followersOnlyDurationMinutes",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "isEmoteOnlyModeEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "slowModeDurationSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "isSubscribersOnlyModeEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
