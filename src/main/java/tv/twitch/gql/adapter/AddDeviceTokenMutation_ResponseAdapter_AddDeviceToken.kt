package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.AddDeviceTokenMutation

/**
 * Reads and writes the addDeviceToken payload, whose only field is deviceToken.
 */
object AddDeviceTokenMutation_ResponseAdapter_AddDeviceToken :
    Adapter<AddDeviceTokenMutation.AddDeviceToken> {
  private val RESPONSE_NAMES: List<String> = listOf("deviceToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddDeviceTokenMutation.AddDeviceToken {
    var deviceToken: String? = null
    // Ends at the first name other than "deviceToken".
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> deviceToken = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws if deviceToken was absent or null, although the payload itself may be null one level
    // up.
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
