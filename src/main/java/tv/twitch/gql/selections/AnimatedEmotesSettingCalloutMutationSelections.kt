/*
 * Describes the mutation that dismisses the emote animations setting callout: the root field
 * passes the input variable as its one argument and reads back the
 * isEmoteAnimationsSettingCalloutDismissed flag from the payload.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.SetEmoteAnimationsSettingCalloutDismissedPayload

public object AnimatedEmotesSettingCalloutMutationSelections {
  /**
   * The flag is a nullable Boolean inside a nullable payload, so a result may carry no flag at all
   * even when the mutation returns.
   */
  private val __setEmoteAnimationsSettingCalloutDismissed: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEmoteAnimationsSettingCalloutDismissed",
      type = GraphQLBoolean.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setEmoteAnimationsSettingCalloutDismissed",
      type = SetEmoteAnimationsSettingCalloutDismissedPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )
    ).selections(
      __setEmoteAnimationsSettingCalloutDismissed
    ).build()
  )
}
