/*
 * Describes what the update autohost settings mutation reads back. The input variable is passed to
 * updateAutohostSettings, and the returned user's autohostSettings are read through the shared
 * settings fragment. The path runs from the payload to user, then to autohostSettings, then to the
 * fragment. The settings query uses the same fragment, so both operations return settings in one
 * shape.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.AutohostSettings
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UpdateAutohostSettingsPayload
import tv.twitch.gql.type.User

public object AutohostSettingsMutationSelections {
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

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "autohostSettings",
      type = AutohostSettings.type
    ).selections(
      __autohostSettings
    ).build()
  )

  private val __updateAutohostSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(
      __user
    ).build()
  )

  /**
   * The only argument is input, bound to the operation variable of that name. The payload, user
   * and autohostSettings are each nullable, so any of these levels may be missing from the
   * response.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateAutohostSettings",
      type = UpdateAutohostSettingsPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )
    ).selections(
      __updateAutohostSettings
    ).build()
  )
}
