package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

import tv.twitch.gql.PurchaseOrderStatusQuery
import tv.twitch.gql.type.PurchaseOrderFailureReason
import tv.twitch.gql.type.PurchaseOrderState
import tv.twitch.gql.type.adapter.PurchaseOrderFailureReason_ResponseAdapter
import tv.twitch.gql.type.adapter.PurchaseOrderState_ResponseAdapter

/**
 * Status of an existing order; the keys are listed as state then failureReason, the reverse of the
 * mutation's order.
 */
object `PurchaseOrderStatusQuery_ResponseAdapter$PurchaseOrder` : Adapter<PurchaseOrderStatusQuery.PurchaseOrder> {
  private val RESPONSE_NAMES: List<String> = listOf("state", "failureReason")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchaseOrderStatusQuery.PurchaseOrder {
    var _state: PurchaseOrderState? = null
    var _failureReason: PurchaseOrderFailureReason? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // state is required: no nullable() wrapper, and a missing key makes the !! below throw.
        0 -> _state = PurchaseOrderState_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> _failureReason = PurchaseOrderFailureReason_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // failureReason stays null when absent, while state!! fails the parse on a missing state.
    return PurchaseOrderStatusQuery.PurchaseOrder(
        state = _state!!,
        failureReason = _failureReason
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseOrderStatusQuery.PurchaseOrder) {
    writer.name("state")
    PurchaseOrderState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("failureReason")
    PurchaseOrderFailureReason_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.failureReason)
  }
}
