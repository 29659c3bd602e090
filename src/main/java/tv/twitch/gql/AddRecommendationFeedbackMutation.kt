/*
 * Describes one GraphQL mutation that sends recommendation feedback, for the Apollo Kotlin runtime
 * to execute. The runtime writes the single input variable through the generated variables adapter
 * and parses the reply with the response adapter into nested classes that mirror the selection set
 * in OPERATION_DOCUMENT. The only state is the input, so two instances with equal input are equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AddRecommendationFeedbackMutation_ResponseAdapter.Data as AddRecommendationFeedbackMutationResponseData
import tv.twitch.gql.adapter.AddRecommendationFeedbackMutation_VariablesAdapter
import tv.twitch.gql.selections.AddRecommendationFeedbackMutationSelections
import tv.twitch.gql.type.AddRecommendationFeedbackInput

data class AddRecommendationFeedbackMutation(
  val input: AddRecommendationFeedbackInput,
) : Mutation<AddRecommendationFeedbackMutation.Data> {
  /**
   * Fixed identifier that the runtime can send in place of the document text when persisted
   * queries are in use.
   */
  override fun id(): String = "caf48c4bf7535ebea9e71a69163b39cd55bf1c03a1fabe34954024603583cb52"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "AddRecommendationFeedbackMutation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddRecommendationFeedbackMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AddRecommendationFeedbackMutationResponseData.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
    .selections(AddRecommendationFeedbackMutationSelections.__root).build()

  /**
   * Each level is nullable, so callers must null-check addRecommendationFeedback and
   * recommendationFeedback before reading id.
   */
  data class Data(
    val addRecommendationFeedback: AddRecommendationFeedback?,
  ) : Mutation.Data

  data class AddRecommendationFeedback(
    val recommendationFeedback: RecommendationFeedback?,
  )

  data class RecommendationFeedback(
    val id: String,
  )

  companion object {
    val OPERATION_DOCUMENT: String = """
      |mutation AddRecommendationFeedbackMutation(${'$'}input: AddRecommendationFeedbackInput!) { addRecommendationFeedback(input: ${'$'}input) { recommendationFeedback { id } } }
      """.trimMargin()
  }
}
