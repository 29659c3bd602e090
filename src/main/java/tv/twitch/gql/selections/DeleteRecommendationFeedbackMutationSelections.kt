/*
 * Selection set for deleteRecommendationFeedback: the input variable is passed unchanged as the
 * input argument, and the payload contributes a single non-null feedbackID.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DeleteRecommendationFeedbackPayload
import tv.twitch.gql.type.GraphQLID

object DeleteRecommendationFeedbackMutationSelections {
  /**
   * Declared before __root because __root reads it during object initialization, which runs in
   * declaration order; with no nested objects, this is the only inner selection.
   */
  private val __deleteRecommendationFeedback: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "feedbackID",
      type = GraphQLID.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteRecommendationFeedback",
      type = DeleteRecommendationFeedbackPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__deleteRecommendationFeedback)
    .build()
  )
}
