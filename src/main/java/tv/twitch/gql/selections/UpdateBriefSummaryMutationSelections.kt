/*
 * Describes for Apollo the updateStorySummary mutation, used under the name UpdateBriefSummary,
 * which selects only the nullable Boolean isSuccessful.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.UpdateStorySummaryPayload

public object UpdateBriefSummaryMutationSelections {
  private val _updateStorySummary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isSuccessful",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * The inline input mixes two variables with a fixed anchorType of STORY, so every request sends
   * that value and callers cannot change it. The channelID key is filled from the differently
   * cased variable channelId.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateStorySummary",
      type = UpdateStorySummaryPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>(
          "channelID" to CompiledVariable("channelId"),
          "anchorType" to "STORY",
          "lastSeenStoryCreatedAt" to CompiledVariable("lastSeenStoryCreatedAt")
        )
      ).build()
    ))
    .selections(_updateStorySummary)
    .build()
  )
}
