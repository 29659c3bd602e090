/*
 * Describes the autohost settings query: currentUser.autohostSettings is read through the settings
 * fragment, with __typename selected beside it so that the AutohostSettings type condition can be
 * matched.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.AutohostSettings
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object AutohostSettingsQuerySelections {
  /**
   * This list matches the one the settings mutation uses, so changing the fragment changes what
   * both operations read. autohostSettings stays nullable here as well.
   */
  private val __autohostSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AutohostSettings",
      possibleTypes = listOf("AutohostSettings")
    ).selections(
      tv.twitch.gql.fragment.selections.AutohostSettingsFragmentSelections.__root
    ).build()
  )

  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "autohostSettings",
      type = AutohostSettings.type
    ).selections(
      __autohostSettings
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(
      __currentUser
    ).build()
  )
}
