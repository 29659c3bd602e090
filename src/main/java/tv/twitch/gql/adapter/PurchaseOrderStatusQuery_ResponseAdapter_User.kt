package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.PurchaseOrderStatusQuery

/**
 * User wrapper holding the order; purchaseOrder is nullable, so a user with no order parses to a
 * null field.
 */
object `PurchaseOrderStatusQuery_ResponseAdapter$User` : Adapter<PurchaseOrderStatusQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf("purchaseOrder")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchaseOrderStatusQuery.User {
    var _purchaseOrder: PurchaseOrderStatusQuery.PurchaseOrder? = null
    // The loop ends when selectName finds no further key in RESPONSE_NAMES.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _purchaseOrder =
            `PurchaseOrderStatusQuery_ResponseAdapter$PurchaseOrder`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PurchaseOrderStatusQuery.User(
        purchaseOrder = _purchaseOrder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseOrderStatusQuery.User) {
    writer.name("purchaseOrder")
    `PurchaseOrderStatusQuery_ResponseAdapter$PurchaseOrder`.obj().nullable().toJson(writer, customScalarAdapters, value.purchaseOrder)
  }
}
