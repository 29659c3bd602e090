/*
 * Describes the leaveRaid mutation and reads back the nullable raidID from its payload.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.LeaveRaidPayload

public object LeaveRaidMutationSelections {
  private val __leaveRaid: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "raidID",
      type = GraphQLID.type
    ).build()
  )

  /**
   * The $input variable supplies only the raidID field of an inline input object rather than the
   * whole input object, so the caller passes just the raid ID.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leaveRaid",
      type = LeaveRaidPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>(
          "raidID" to CompiledVariable("input")
        )
      ).build()
    )).selections(__leaveRaid).build()
  )
}
