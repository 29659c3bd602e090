/*
 * Declares the fields read back from the setReadableChatColorsEnabled mutation: within the
 * nullable payload, the isReadableChatColorsEnabled flag, declared non-null. __root names the
 * mutation field, passes its input argument from the operation variable input, and nests the
 * private list defined above it so that list is initialized first.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.SetReadableChatColorsEnabledPayload

object SetReadableChatColorsPreferenceMutationSelections {
  private val setReadableChatColorsEnabled: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isReadableChatColorsEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setReadableChatColorsEnabled",
      type = SetReadableChatColorsEnabledPayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder("input", CompiledVariable("input")).build()
      )
    ).selections(selections = setReadableChatColorsEnabled).build()
  )
}
