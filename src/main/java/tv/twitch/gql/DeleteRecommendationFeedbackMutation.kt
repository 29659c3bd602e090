/*
 * Apollo mutation object carrying one typed input, DeleteRecommendationFeedbackInput, which
 * serializeVariables writes as the document's input variable. The client sends document() or its
 * hash id(), then adapter() parses the reply into Data.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.DeleteRecommendationFeedbackMutation_ResponseAdapter
import tv.twitch.gql.adapter.DeleteRecommendationFeedbackMutation_VariablesAdapter
import tv.twitch.gql.selections.DeleteRecommendationFeedbackMutationSelections
import tv.twitch.gql.type.DeleteRecommendationFeedbackInput

/**
 * Deletes one piece of recommendation feedback the viewer gave; reads back the id of the deleted
 * feedback.
 */
data class DeleteRecommendationFeedbackMutation(
  val input: DeleteRecommendationFeedbackInput,
) : Mutation<DeleteRecommendationFeedbackMutation.Data> {
  /**
   * deleteRecommendationFeedback is null when the server returns no payload. When it is present,
   * feedbackID is always set.
   */
  data class Data(
    val deleteRecommendationFeedback: DeleteRecommendationFeedback?,
  ) : Mutation.Data

  data class DeleteRecommendationFeedback(
    val feedbackID: String,
  )

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the text. The variable is non-null (!) in the
     * document, matching the non-null input property.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteRecommendationFeedbackMutation(${'$'}input: DeleteRecommendationFeedbackInput!) { deleteRecommendationFeedback(input: ${'$'}input) { feedbackID } }"
  }

  /**
   * SHA-256 of OPERATION_DOCUMENT; recompute it whenever the document text changes.
   */
  override fun id(): String = "230beec76ed891fda84e0ac54a085e7a8a2a71094c48ea795114061d0ee18cad"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Equal to the operation name in the document, which here is also the class name.
   */
  override fun name(): String = "DeleteRecommendationFeedbackMutation"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(DeleteRecommendationFeedbackMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      DeleteRecommendationFeedbackMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() adapts the Data adapter to read a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      DeleteRecommendationFeedbackMutation_ResponseAdapter.Data.obj()

}
