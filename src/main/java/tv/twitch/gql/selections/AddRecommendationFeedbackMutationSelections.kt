/*
 * Declares the fields read from the addRecommendationFeedback mutation. The operation variable
 * input is passed as its input argument, and only the id of the returned recommendationFeedback is
 * selected. Lists run from leaf to root because object properties initialize in declaration order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.AddRecommendationFeedbackPayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.RecommendationFeedback

public object AddRecommendationFeedbackMutationSelections {
  private val __recommendationFeedback: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Both the payload and its recommendationFeedback are nullable, so an absent result ends the
   * tree before id is reached. The id itself is required whenever the feedback is present.
   */
  private val __addRecommendationFeedback: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recommendationFeedback",
      type = RecommendationFeedback.type
    ).selections(__recommendationFeedback).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "addRecommendationFeedback",
      type = AddRecommendationFeedbackPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__addRecommendationFeedback).build()
  )
}
