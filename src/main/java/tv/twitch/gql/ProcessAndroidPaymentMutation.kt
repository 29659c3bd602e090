/*
 * Describes a GraphQL mutation that submits one payment input and reads back an optional error
 * code and an optional purchase order with its state and failure reason. The client calls
 * serializeVariables to write the input through the variables adapter and sends the operation text
 * or its identifier. It then parses the reply with the response adapter, following the selections
 * from rootField, into Data, then ProcessAndroidPayment, then PurchaseOrder.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.ProcessAndroidPaymentMutation_ResponseAdapter
import tv.twitch.gql.adapter.ProcessAndroidPaymentMutation_VariablesAdapter
import tv.twitch.gql.selections.ProcessAndroidPaymentMutationSelections
import tv.twitch.gql.type.ProcessAndroidPaymentErrorCode
import tv.twitch.gql.type.ProcessAndroidPaymentInput
import tv.twitch.gql.type.PurchaseOrderFailureReason
import tv.twitch.gql.type.PurchaseOrderState

/**
 * Being a data class over its single input, two mutations built from equal inputs compare equal
 * and hash alike.
 */
data class ProcessAndroidPaymentMutation(
  val input: ProcessAndroidPaymentInput
) : Mutation<ProcessAndroidPaymentMutation.Data> {
  override fun id(): String = "08e3245c50dabd009366ac23734b0482f4bc9fca8ee42f087d2cf096ac5eb114"

  override fun name(): String = "processAndroidPayment"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = ProcessAndroidPaymentMutation_ResponseAdapter.Data.obj()

  /**
   * Declared because writing JSON through the writer can fail with an IOException, which passes up
   * to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      ProcessAndroidPaymentMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
        .selections(ProcessAndroidPaymentMutationSelections.__root)
        .build()

  data class Data(
    val processAndroidPayment: ProcessAndroidPayment?
  ) : Mutation.Data

  /**
   * Both fields are nullable, so a reply may carry an error code, a purchase order, both, or
   * neither.
   */
  data class ProcessAndroidPayment(
    val error: ProcessAndroidPaymentErrorCode?,
    val purchaseOrder: PurchaseOrder?
  )

  /**
   * The id and state are always present, while failureReason may be absent.
   */
  data class PurchaseOrder(
    val id: String,
    val state: PurchaseOrderState,
    val failureReason: PurchaseOrderFailureReason?
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation processAndroidPayment(\$input: ProcessAndroidPaymentInput!) { processAndroidPayment(input: \$input) { error purchaseOrder { id state failureReason } } }"
  }
}
