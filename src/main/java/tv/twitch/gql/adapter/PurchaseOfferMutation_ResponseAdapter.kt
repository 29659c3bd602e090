/*
 * Reads and writes the purchaseOffer mutation payload. Data unwraps the top-level field, and
 * PurchaseOffer holds an order and an error code, both nullable. PurchaseOrder carries the order's
 * id, state and optional failure reason. Each level delegates its nested object to the next
 * adapter through obj(), which supplies the object braces, while enum values go through the
 * generated type adapters. toJson writes every field, nulls included, in the fixed order of
 * RESPONSE_NAMES.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PurchaseOfferMutation
import tv.twitch.gql.type.PurchaseOfferErrorCode
import tv.twitch.gql.type.PurchaseOrderFailureReason
import tv.twitch.gql.type.PurchaseOrderState
import tv.twitch.gql.type.adapter.PurchaseOfferErrorCode_ResponseAdapter
import tv.twitch.gql.type.adapter.PurchaseOrderFailureReason_ResponseAdapter
import tv.twitch.gql.type.adapter.PurchaseOrderState_ResponseAdapter

object PurchaseOfferMutation_ResponseAdapter {
object Data : Adapter<PurchaseOfferMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("purchaseOffer")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchaseOfferMutation.Data {
    var _purchaseOffer: PurchaseOfferMutation.PurchaseOffer? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _purchaseOffer =
            PurchaseOffer.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PurchaseOfferMutation.Data(
        purchaseOffer = _purchaseOffer
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseOfferMutation.Data) {
    writer.name("purchaseOffer")
    PurchaseOffer.obj().nullable().toJson(writer, customScalarAdapters, value.purchaseOffer)
  }
}

object PurchaseOffer : Adapter<PurchaseOfferMutation.PurchaseOffer> {
  /**
   * Both fields are optional: the payload can carry an order, an error code, both or neither, and
   * any absent one stays null.
   */
  private val RESPONSE_NAMES: List<String> = listOf("purchaseOrder", "error")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchaseOfferMutation.PurchaseOffer {
    var _purchaseOrder: PurchaseOfferMutation.PurchaseOrder? = null
    var _error: PurchaseOfferErrorCode? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _purchaseOrder =
            PurchaseOrder.obj().nullable().fromJson(reader, customScalarAdapters)
        // The error code enum is read through its own adapter, and nullable() lets a JSON null
        // pass through as Kotlin null.
        1 -> _error = PurchaseOfferErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PurchaseOfferMutation.PurchaseOffer(
        purchaseOrder = _purchaseOrder,
        error = _error
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseOfferMutation.PurchaseOffer) {
    // purchaseOrder and error are both written even when one is null, so the output keeps the same
    // shape the reader accepts.
    writer.name("purchaseOrder")
    PurchaseOrder.obj().nullable().toJson(writer, customScalarAdapters, value.purchaseOrder)
    writer.name("error")
    PurchaseOfferErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
  }
}

object PurchaseOrder : Adapter<PurchaseOfferMutation.PurchaseOrder> {
  /**
   * id and state are required, while failureReason may be null or missing.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "failureReason", "state")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchaseOfferMutation.PurchaseOrder {
    var _id: String? = null
    var _failureReason: PurchaseOrderFailureReason? = null
    var _state: PurchaseOrderState? = null
    // Names may arrive in any order; each match fills its own slot, and a repeated name overwrites
    // the earlier value.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _failureReason = PurchaseOrderFailureReason_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> _state = PurchaseOrderState_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A response without id or state leaves that variable null, and the !! throws
    // NullPointerException once the loop has ended.
    return PurchaseOfferMutation.PurchaseOrder(
        id = _id!!,
        failureReason = _failureReason,
        state = _state!!
    )
  }

  /**
   * Writes the three fields in the same order as RESPONSE_NAMES; a null failureReason is written
   * as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseOfferMutation.PurchaseOrder) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("failureReason")
    PurchaseOrderFailureReason_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.failureReason)
    writer.name("state")
    PurchaseOrderState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
  }
}
}
