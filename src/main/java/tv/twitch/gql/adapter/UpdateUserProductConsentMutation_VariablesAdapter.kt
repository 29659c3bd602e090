/*
 * Writes the two variables of UpdateUserProductConsentMutation to JSON: the "userID" string, then
 * "productConsentList" as an array of consent input objects. Reading variables back from JSON is
 * not supported and throws at once, so the adapter is used only for requests.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateUserProductConsentMutation
import tv.twitch.gql.type.adapter.UserProductConsentInput_InputAdapter

object UpdateUserProductConsentMutation_VariablesAdapter : Adapter<UpdateUserProductConsentMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserProductConsentMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserProductConsentMutation) {
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    writer.name("productConsentList")
    // list() writes a JSON array in the list's own order, obj() wraps each entry in its own
    // object, and an empty list gives an empty array.
    UserProductConsentInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.productConsentList)
  }
}

