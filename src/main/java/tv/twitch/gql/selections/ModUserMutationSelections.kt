/*
 * Describes the modUser mutation, which sends a channel and a target login and reads back only an
 * optional error code. The selection nests __root, then __modUser, then __error, each declared
 * above its parent so it is set before use.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ModUserError
import tv.twitch.gql.type.ModUserErrorCode
import tv.twitch.gql.type.ModUserPayload

public object ModUserMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = ModUserErrorCode.type.notNull()
    ).build()
  )

  private val __modUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = ModUserError.type
    ).selections(__error).build()
  )

  /**
   * The input object is assembled from two separate variables, channelID and targetLogin, each
   * mapped to an input field of the same name. The payload selects nothing but error, so a null
   * error is the only success signal this selection reads.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "modUser",
      type = ModUserPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, CompiledVariable>("channelID" to CompiledVariable("channelID"),
            "targetLogin" to CompiledVariable("targetLogin"))
      ).build()
    )).selections(__modUser).build()
  )
}
