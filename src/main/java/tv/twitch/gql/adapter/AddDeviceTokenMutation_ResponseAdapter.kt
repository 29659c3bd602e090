/*
 * Converts the JSON result of AddDeviceTokenMutation to its model and back. Data reads the
 * optional addDeviceToken object and passes it to AddDeviceToken, which reads the one deviceToken
 * string inside it. Neither adapter rewinds the reader, so the nested object is read through obj()
 * without buffering.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AddDeviceTokenMutation

object AddDeviceTokenMutation_ResponseAdapter {
object AddDeviceToken :
    Adapter<AddDeviceTokenMutation.AddDeviceToken> {
  private val RESPONSE_NAMES: List<String> = listOf("deviceToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddDeviceTokenMutation.AddDeviceToken {
    var deviceToken: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> deviceToken = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The object itself may be absent, but once present it must carry deviceToken; if it lacks the
    // field, the !! throws a NullPointerException.
    return AddDeviceTokenMutation.AddDeviceToken(
      deviceToken = deviceToken!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddDeviceTokenMutation.AddDeviceToken
  ) {
    writer.name("deviceToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceToken)
  }
}

object Data : Adapter<AddDeviceTokenMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("addDeviceToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddDeviceTokenMutation.Data {
    var addDeviceToken: AddDeviceTokenMutation.AddDeviceToken? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into a null addDeviceToken instead of handing it to
        // AddDeviceToken. An absent field leaves the initial null as well.
        0 -> addDeviceToken =

                AddDeviceToken.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AddDeviceTokenMutation.Data(
      addDeviceToken = addDeviceToken
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddDeviceTokenMutation.Data
  ) {
    // Writes the name, then either the object through AddDeviceToken or JSON null.
    writer.name("addDeviceToken")

        AddDeviceToken.obj().nullable().toJson(writer, customScalarAdapters,
            value.addDeviceToken)
  }
}
}
