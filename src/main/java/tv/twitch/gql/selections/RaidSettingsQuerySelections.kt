/*
 * Describes a query that reads the current user's incoming raids policy. It uses the same
 * raidSettings shape the raid settings mutation selects, but it is rooted at currentUser and takes
 * no arguments.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.IncomingRaidsPolicy
import tv.twitch.gql.type.RaidSettings
import tv.twitch.gql.type.User

public object RaidSettingsQuerySelections {
  /**
   * The leaf is a single non-null enum field inside the nullable raidSettings object.
   */
  private val __raidSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "incomingRaidsPolicy",
      type = IncomingRaidsPolicy.type.notNull()
    ).build()
  )

  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "raidSettings",
      type = RaidSettings.type
    ).selections(__raidSettings)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(__currentUser)
    .build()
  )
}
