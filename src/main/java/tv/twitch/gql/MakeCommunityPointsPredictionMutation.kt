/*
 * Sends the makePrediction GraphQL mutation built from one MakePredictionInput and gives its reply
 * a type. Apollo calls serializeVariables to write the input as the $input variable, sends the
 * document text or the id, and then reads the reply through adapter() into Data. The Data reply
 * can carry an optional error with point counts and an optional prediction read through
 * CommunityPointsPredictionFragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.MakeCommunityPointsPredictionMutation_ResponseAdapter
import tv.twitch.gql.adapter.MakeCommunityPointsPredictionMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment
import tv.twitch.gql.selections.MakeCommunityPointsPredictionMutationSelections
import tv.twitch.gql.type.MakePredictionErrorCode
import tv.twitch.gql.type.MakePredictionInput
import com.apollographql.apollo3.api.obj

data class MakeCommunityPointsPredictionMutation(
  val input: MakePredictionInput
) : Mutation<MakeCommunityPointsPredictionMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "MakeCommunityPointsPredictionMutation"

  /**
   * This fixed id is returned as is and is paired with OPERATION_DOCUMENT. Apollo can send it in
   * place of the full text when persisted queries are in use.
   */
  override fun id(): String = "446e7df105cf5c6197540c73f025d9a327cee3ab2aa5b6cf09a035bede6bc4e3"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MakeCommunityPointsPredictionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data response adapter so that it reads one JSON object, and rootField
   * describes that same shape for Apollo.
   */
  override fun adapter(): Adapter<Data> = MakeCommunityPointsPredictionMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  )
    .selections(MakeCommunityPointsPredictionMutationSelections.__root)
    .build()

  data class Data(
    val makePrediction: MakePrediction?
  ) : Mutation.Data

  /**
   * Both fields are nullable, so a reply can hold an error, a prediction, both or neither, and a
   * caller has to check each one.
   */
  data class MakePrediction(
    val error: Error?,
    val prediction: Prediction?
  )

  /**
   * code is never null once an error object is present, but either point count may still be
   * missing.
   */
  data class Error(
    val code: MakePredictionErrorCode,
    val maxPointsPerEvent: Int?,
    val userPointsSpent: Int?
  )

  /**
   * The document selects __typename next to the fragment spread, and the fragment fields are read
   * into communityPointsPredictionFragment.
   */
  data class Prediction(
    val __typename: String,
    val communityPointsPredictionFragment: CommunityPointsPredictionFragment
  )

  companion object {
    /**
     * In this string, ${'$'} writes a literal dollar sign for the variable name. The fragment
     * definition is appended after the operation so that the spread
     * ...CommunityPointsPredictionFragment has a definition in the same document.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation MakeCommunityPointsPredictionMutation(${'$'}input: MakePredictionInput!) { makePrediction(input: ${'$'}input) { error { code maxPointsPerEvent userPointsSpent } prediction { __typename ...CommunityPointsPredictionFragment } } }  fragment CommunityPointsPredictionFragment on Prediction { id isResultAcknowledged points pointsWon predictedAt result user { id displayName } outcome { id } event { id channel { id } } }"
  }
}
