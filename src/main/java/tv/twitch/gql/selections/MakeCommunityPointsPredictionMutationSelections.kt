/*
 * Describes the response shape of the makePrediction mutation. One variable is passed whole as the
 * input argument, and the payload carries an error object and a prediction as two nullable fields.
 * The prediction's fields come from a shared fragment behind a __typename check, while the error
 * fields are listed inline. Lists are declared child-first since the object's properties
 * initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CommunityPointsPredictionFragmentSelections
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.MakePredictionError
import tv.twitch.gql.type.MakePredictionErrorCode
import tv.twitch.gql.type.MakePredictionPayload
import tv.twitch.gql.type.Prediction

public object MakeCommunityPointsPredictionMutationSelections {
  /**
   * code is non-null whenever an error object is returned. maxPointsPerEvent and userPointsSpent
   * are nullable ints and may be absent even when an error is present.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = MakePredictionErrorCode.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxPointsPerEvent",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "userPointsSpent",
      type = GraphQLInt.type
    ).build()
  )

  private val __prediction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Prediction",
      possibleTypes = listOf("Prediction")
    ).selections(CommunityPointsPredictionFragmentSelections.__root).build()
  )

  /**
   * Both error and prediction are nullable, so a reader has to check both fields rather than infer
   * one from the other being null.
   */
  private val __makePrediction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = MakePredictionError.type
    ).selections(__error).build(),
    CompiledField.Builder(
      name = "prediction",
      type = Prediction.type
    ).selections(__prediction).build()
  )

  /**
   * Here the whole input object comes from the single variable named input. It is not assembled
   * field by field in the selection.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "makePrediction",
      type = MakePredictionPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__makePrediction).build()
  )
}
