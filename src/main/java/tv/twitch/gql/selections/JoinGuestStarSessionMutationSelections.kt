/*
 * Describes the joinGuestStarSession mutation, which sends the $input variable as its input
 * argument and reads back only an optional error with its code. The payload exposes no other
 * fields in this selection. A null error is therefore the only sign of success the response
 * carries.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.JoinGuestStarSessionError
import tv.twitch.gql.type.JoinGuestStarSessionErrorCode
import tv.twitch.gql.type.JoinGuestStarSessionPayload

public object JoinGuestStarSessionMutationSelections {
  /**
   * code is non-null, so any error that is returned always carries a code value.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CompiledNotNullType(JoinGuestStarSessionErrorCode.type)
    ).build()
  )

  private val __joinGuestStarSession: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = JoinGuestStarSessionError.type
    ).selections(__error).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "joinGuestStarSession",
      type = JoinGuestStarSessionPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__joinGuestStarSession).build()
  )
}
