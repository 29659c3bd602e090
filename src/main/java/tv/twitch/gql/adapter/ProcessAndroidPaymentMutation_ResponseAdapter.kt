/*
 * Converts between JSON and the result classes of ProcessAndroidPaymentMutation across three
 * nesting levels. Data wraps an optional processAndroidPayment, which carries an optional error
 * code and an optional purchase order, and PurchaseOrder holds a required id and state plus an
 * optional failure reason. Each fromJson loops over the object's fields with selectName, stores
 * each matched value in a local, and hands nested objects and typed values to their own adapters.
 * The loop ends when no listed name matches. Each toJson writes every field by name in the order
 * of its RESPONSE_NAMES list, including null ones.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ProcessAndroidPaymentMutation
import tv.twitch.gql.type.ProcessAndroidPaymentErrorCode
import tv.twitch.gql.type.PurchaseOrderFailureReason
import tv.twitch.gql.type.PurchaseOrderState
import tv.twitch.gql.type.adapter.ProcessAndroidPaymentErrorCode_ResponseAdapter
import tv.twitch.gql.type.adapter.PurchaseOrderFailureReason_ResponseAdapter
import tv.twitch.gql.type.adapter.PurchaseOrderState_ResponseAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantExplicitType", "RedundantVisibilityModifier")
public object ProcessAndroidPaymentMutation_ResponseAdapter {
  public object Data : Adapter<ProcessAndroidPaymentMutation.Data> {
    /**
     * Index 0 from selectName means "processAndroidPayment".
     */
    private val RESPONSE_NAMES: List<String> = listOf("processAndroidPayment")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProcessAndroidPaymentMutation.Data {
      var processAndroidPayment: ProcessAndroidPaymentMutation.ProcessAndroidPayment? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null leaves processAndroidPayment null, while a nested object goes to the
          // ProcessAndroidPayment adapter through obj().
          0 -> processAndroidPayment =
              ProcessAndroidPayment.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else ->
            return ProcessAndroidPaymentMutation.Data(
                processAndroidPayment = processAndroidPayment
                )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProcessAndroidPaymentMutation.Data
    ) {
      // The key is written even when value.processAndroidPayment is null, with JSON null as its
      // value.
      writer.name("processAndroidPayment")
      ProcessAndroidPayment.obj().nullable().toJson(writer, customScalarAdapters,
          value.processAndroidPayment)
    }

  }

  public object ProcessAndroidPayment : Adapter<ProcessAndroidPaymentMutation.ProcessAndroidPayment>
      {
    /**
     * selectName indexes follow this order: 0 reads error and 1 reads purchaseOrder.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error", "purchaseOrder")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProcessAndroidPaymentMutation.ProcessAndroidPayment {
      var error: ProcessAndroidPaymentErrorCode? = null
      var purchaseOrder: ProcessAndroidPaymentMutation.PurchaseOrder? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both fields are wrapped in nullable(), so either may be null or absent and the result
          // is still built; for example, a response holding only an error code yields
          // purchaseOrder = null.
          0 -> error = ProcessAndroidPaymentErrorCode_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          1 -> purchaseOrder = PurchaseOrder.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else ->
            return ProcessAndroidPaymentMutation.ProcessAndroidPayment(
                error = error,
                purchaseOrder = purchaseOrder
                )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProcessAndroidPaymentMutation.ProcessAndroidPayment
    ) {
      // error is written before purchaseOrder, matching the order of RESPONSE_NAMES.
      writer.name("error")
      ProcessAndroidPaymentErrorCode_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.error)
      writer.name("purchaseOrder")
      PurchaseOrder.obj().nullable().toJson(writer, customScalarAdapters,
          value.purchaseOrder)
    }

  }

  public object PurchaseOrder : Adapter<ProcessAndroidPaymentMutation.PurchaseOrder> {
    /**
     * Indexes 0, 1 and 2 from selectName map to id, state and failureReason.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "state", "failureReason")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProcessAndroidPaymentMutation.PurchaseOrder {
      var id: String? = null
      var state: PurchaseOrderState? = null
      var failureReason: PurchaseOrderFailureReason? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // state is read without nullable(), so its value goes straight to
          // PurchaseOrderState_ResponseAdapter.
          1 -> state = PurchaseOrderState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> failureReason = PurchaseOrderFailureReason_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // id!! and state!! throw NullPointerException when the object ended without either field;
      // only failureReason may stay null, so a JSON object holding just id and state gives
      // failureReason = null.
      return ProcessAndroidPaymentMutation.PurchaseOrder(
          id = id!!,
          state = state!!,
          failureReason = failureReason
          )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProcessAndroidPaymentMutation.PurchaseOrder
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("state")
      // state is written with the non-nullable adapter, matching how it is read, while
      // failureReason keeps its nullable() wrapper.
      PurchaseOrderState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("failureReason")
      PurchaseOrderFailureReason_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.failureReason)
    }

  }
}
