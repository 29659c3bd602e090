/*
 * Describes a mutation that undoes recommendation feedback and reads back only the payload's
 * non-null feedbackID.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.UndoRecommendationFeedbackPayload

public object UndoRecommendationFeedbackMutationSelections {
  /**
   * Declared before __root because the object initializes properties in order and __root passes
   * this list to selections().
   */
  private val __undoRecommendationFeedback: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "feedbackID",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * input is passed whole from one variable. The payload is nullable even though the feedbackID
   * inside it is not.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "undoRecommendationFeedback",
      type = UndoRecommendationFeedbackPayload.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("input")
        ).build()
      )
    ).selections(__undoRecommendationFeedback).build()
  )
}
