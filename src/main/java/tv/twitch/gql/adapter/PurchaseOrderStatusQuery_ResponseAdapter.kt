/*
 * Maps the purchase-order status query between JSON and PurchaseOrderStatusQuery.Data, walking
 * from user to purchaseOrder to the order's state and failure reason. Data, User and PurchaseOrder
 * each read one object level and delegate the next through obj().nullable(), so a null user or
 * order stops the nesting there. Only state is required; failureReason and both enclosing objects
 * may be null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PurchaseOrderStatusQuery
import tv.twitch.gql.type.PurchaseOrderFailureReason
import tv.twitch.gql.type.PurchaseOrderState
import tv.twitch.gql.type.adapter.PurchaseOrderFailureReason_ResponseAdapter
import tv.twitch.gql.type.adapter.PurchaseOrderState_ResponseAdapter

object PurchaseOrderStatusQuery_ResponseAdapter {
object Data : Adapter<PurchaseOrderStatusQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchaseOrderStatusQuery.Data {
    var _user: PurchaseOrderStatusQuery.User? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null here yields a Data whose user is null, not an error.
        0 -> _user =
            User.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PurchaseOrderStatusQuery.Data(
        user = _user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseOrderStatusQuery.Data) {
    writer.name("user")
    User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}

object PurchaseOrder : Adapter<PurchaseOrderStatusQuery.PurchaseOrder> {
  /**
   * state comes first in the list, so selectName returns 0 for it and 1 for failureReason; the
   * indexes in the when below must stay in step with this order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("state", "failureReason")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchaseOrderStatusQuery.PurchaseOrder {
    var _state: PurchaseOrderState? = null
    var _failureReason: PurchaseOrderFailureReason? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // state is read without nullable(), matching its non-null property.
        0 -> _state = PurchaseOrderState_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> _failureReason = PurchaseOrderFailureReason_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing state leaves _state null, and the !! throws NullPointerException.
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

object User : Adapter<PurchaseOrderStatusQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf("purchaseOrder")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchaseOrderStatusQuery.User {
    var _purchaseOrder: PurchaseOrderStatusQuery.PurchaseOrder? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The order sits under user, so a caller reading state must pass through two nullable
        // levels.
        0 -> _purchaseOrder =
            PurchaseOrder.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PurchaseOrderStatusQuery.User(
        purchaseOrder = _purchaseOrder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseOrderStatusQuery.User) {
    writer.name("purchaseOrder")
    PurchaseOrder.obj().nullable().toJson(writer, customScalarAdapters, value.purchaseOrder)
  }
}
}
