/*
 * Defines a GraphQL mutation that submits one PurchaseOfferInput and receives either a purchase
 * order or an error code. The library identifies the operation through id, document and name,
 * writes the input with serializeVariables, and turns the reply into Data with adapter. rootField
 * describes the same selections, starting from the Mutation type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.PurchaseOfferMutation_ResponseAdapter
import tv.twitch.gql.adapter.PurchaseOfferMutation_VariablesAdapter
import tv.twitch.gql.selections.PurchaseOfferMutationSelections
import tv.twitch.gql.type.PurchaseOfferErrorCode
import tv.twitch.gql.type.PurchaseOfferInput
import tv.twitch.gql.type.PurchaseOrderFailureReason
import tv.twitch.gql.type.PurchaseOrderState

data class PurchaseOfferMutation(
  val input: PurchaseOfferInput,
) : Mutation<PurchaseOfferMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes this instance's input as the operation's only variable, which the document names input.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PurchaseOfferMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PurchaseOfferMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ).selections(PurchaseOfferMutationSelections.__root).build()

  data class Data(
    val purchaseOffer: PurchaseOffer?,
  ) : Mutation.Data

  /**
   * Both fields are nullable, so callers must check purchaseOrder and error separately; inside a
   * returned order, id and state are non-null.
   */
  data class PurchaseOffer(
    val purchaseOrder: PurchaseOrder?,
    val error: PurchaseOfferErrorCode?,
  )

  data class PurchaseOrder(
    val id: String,
    val failureReason: PurchaseOrderFailureReason?,
    val state: PurchaseOrderState,
  )

  companion object {
    const val OPERATION_ID: String =
        "cd5c4ec39a07897ecfb0398668e31a9bf9251c63c088d902755a440a661a1b11"

    /**
     * ${'$'} yields a literal dollar sign, so the sent text reads $input; as a getter, the string
     * is evaluated on every access.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PurchaseOfferMutation(${'$'}input: PurchaseOfferInput!) { purchaseOffer(input: ${'$'}input) { purchaseOrder { id failureReason state } error } }"

    const val OPERATION_NAME: String = "PurchaseOfferMutation"
  }
}
