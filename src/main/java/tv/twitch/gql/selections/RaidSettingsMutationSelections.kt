/*
 * Describes the updateRaidSettings mutation's selections. After the update, the payload's user,
 * that user's raid settings and their incoming raids policy are read back. The lists are built
 * innermost first along the path payload, then user, then raidSettings, then incomingRaidsPolicy.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.IncomingRaidsPolicy
import tv.twitch.gql.type.RaidSettings
import tv.twitch.gql.type.UpdateRaidSettingsPayload
import tv.twitch.gql.type.User

public object RaidSettingsMutationSelections {
  /**
   * The policy is a non-null enum. raidSettings above it is nullable, so a missing policy can only
   * show up as a null parent.
   */
  private val __raidSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "incomingRaidsPolicy",
      type = IncomingRaidsPolicy.type.notNull()
    ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "raidSettings",
      type = RaidSettings.type
    ).selections(__raidSettings)
    .build()
  )

  private val __updateRaidSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user)
    .build()
  )

  /**
   * The input argument is read from the operation variable of that name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateRaidSettings",
      type = UpdateRaidSettingsPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__updateRaidSettings)
    .build()
  )
}
