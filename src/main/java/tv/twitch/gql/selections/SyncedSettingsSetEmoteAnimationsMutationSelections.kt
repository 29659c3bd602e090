/*
 * Describes the response shape of a mutation that sets whether emote animations are enabled,
 * passing the whole input object through the input variable. Only the resulting flag is read back.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.SetEmoteAnimationsEnabledPayload

public object SyncedSettingsSetEmoteAnimationsMutationSelections {
  private val __setEmoteAnimationsEnabled: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEmoteAnimationsEnabled",
      type = GraphQLBoolean.type
    ).build(),
  )

  /**
   * Both the payload and its isEmoteAnimationsEnabled flag are nullable, so a null at either level
   * is accepted.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setEmoteAnimationsEnabled",
      type = SetEmoteAnimationsEnabledPayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("input")
        ).build(),
      )
    ).selections(__setEmoteAnimationsEnabled).build(),
  )
}
