/*
 * Serializes an UpdateSocialMediaInput into the fields of a GraphQL request. It writes name/value
 * pairs into a JSON object that the caller has already opened. channelID and id are required and
 * always written. index, title and url are written only when their Optional is Present, so an
 * Absent field is left out while Present(null) is sent as an explicit JSON null.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdateSocialMediaInput

object UpdateSocialMediaInput_InputAdapter : Adapter<UpdateSocialMediaInput> {
  /**
   * Input objects are only sent and never parsed from a response, so reading one always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSocialMediaInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSocialMediaInput) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    if (value.index is Optional.Present) {
      writer.name("index")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.index)
    }

    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }

    if (value.url is Optional.Present) {
      writer.name("url")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.url)
    }
  }
}
