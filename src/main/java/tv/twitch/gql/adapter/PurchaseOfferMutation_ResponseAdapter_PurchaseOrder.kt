package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

import tv.twitch.gql.PurchaseOfferMutation
import tv.twitch.gql.type.PurchaseOrderFailureReason
import tv.twitch.gql.type.PurchaseOrderState
import tv.twitch.gql.type.adapter.PurchaseOrderFailureReason_ResponseAdapter
import tv.twitch.gql.type.adapter.PurchaseOrderState_ResponseAdapter

/**
 * Order from the purchase mutation; id and state are required, failureReason may be null.
 */
object `PurchaseOfferMutation_ResponseAdapter$PurchaseOrder` : Adapter<PurchaseOfferMutation.PurchaseOrder> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "failureReason", "state")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchaseOfferMutation.PurchaseOrder {
    var _id: String? = null
    var _failureReason: PurchaseOrderFailureReason? = null
    var _state: PurchaseOrderState? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _failureReason = PurchaseOrderFailureReason_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        // state goes through its adapter without nullable(), so a JSON null here is not accepted
        // as a value.
        2 -> _state = PurchaseOrderState_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // id!! and state!! throw a NullPointerException when either key is missing from the response.
    return PurchaseOfferMutation.PurchaseOrder(
        id = _id!!,
        failureReason = _failureReason,
        state = _state!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseOfferMutation.PurchaseOrder) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("failureReason")
    PurchaseOrderFailureReason_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.failureReason)
    writer.name("state")
    PurchaseOrderState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
  }
}
