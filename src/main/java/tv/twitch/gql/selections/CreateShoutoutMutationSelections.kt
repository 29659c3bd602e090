/*
 * Specifies the fields read back from createShoutout, called with the input variable. The payload
 * holds an error and the time a cooldown ends, each nullable and each selected with no nested
 * fields. There is only one level of nesting, so the payload list is declared directly before the
 * root that uses it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.CreateShoutoutError
import tv.twitch.gql.type.CreateShoutoutPayload
import tv.twitch.gql.type.Time

object CreateShoutoutMutationSelections {
  private val __createShoutout: List<CompiledSelection> = listOf(
      CompiledField.Builder("error", CreateShoutoutError.type).build(),
      CompiledField.Builder("cooldownEndsAt", Time.type).build()
  )

  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder("createShoutout", CreateShoutoutPayload.type)
      .arguments(listOf(
          CompiledArgument.Builder(
          "input", CompiledVariable("input")
      ).build()
      )
      )
      .selections(__createShoutout)
      .build()
  )
}
