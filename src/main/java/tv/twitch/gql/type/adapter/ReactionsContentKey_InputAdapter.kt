/*
 * Writes a ReactionsContentKey as contentId and contentType pairs inside an object the caller has
 * already opened, and refuses to read one. contentType goes through the ReactionsContentType enum
 * adapter, so it appears in JSON as that enum's rawValue string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ReactionsContentKey

object ReactionsContentKey_InputAdapter : Adapter<ReactionsContentKey> {
  /**
   * Any call throws IllegalStateException, so this type can only be serialized here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionsContentKey =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReactionsContentKey,
  ) {
    writer.name("contentId")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentId)
    writer.name("contentType")
    // This delegates to ReactionsContentType_ResponseAdapter.toJson, which writes rawValue.
    ReactionsContentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.contentType)
  }
}
