/*
 * Compiled selection list for a fragment reading autohost settings as four non-null values:
 * enabled, teamHost and deprioritizeVodcast flags, and a strategy enum from
 * AutohostSettingsStrategy. With no nested selections or arguments, the list holds plain fields
 * only.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.AutohostSettingsStrategy
import tv.twitch.gql.type.GraphQLBoolean

public object AutohostSettingsFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "enabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "teamHost",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deprioritizeVodcast",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "strategy",
      type = AutohostSettingsStrategy.type.notNull()
    ).build()
  )
}
