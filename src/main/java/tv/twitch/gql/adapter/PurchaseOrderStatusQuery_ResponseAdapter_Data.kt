package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.PurchaseOrderStatusQuery

/**
 * Top-level data of PurchaseOrderStatusQuery; a null or absent "user" gives a Data whose user is
 * null.
 */
object `PurchaseOrderStatusQuery_ResponseAdapter$Data` : Adapter<PurchaseOrderStatusQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchaseOrderStatusQuery.Data {
    var _user: PurchaseOrderStatusQuery.User? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _user =
            `PurchaseOrderStatusQuery_ResponseAdapter$User`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PurchaseOrderStatusQuery.Data(
        user = _user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseOrderStatusQuery.Data) {
    writer.name("user")
    `PurchaseOrderStatusQuery_ResponseAdapter$User`.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
