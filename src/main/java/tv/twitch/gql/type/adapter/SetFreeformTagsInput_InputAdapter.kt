/*
 * Writes a SetFreeformTagsInput as three keys in a fixed order: contentID, contentType and
 * freeformTagNames. Each value is handed to the adapter for its type, and reading the type throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import tv.twitch.gql.type.SetFreeformTagsInput

object SetFreeformTagsInput_InputAdapter : Adapter<SetFreeformTagsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetFreeformTagsInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetFreeformTagsInput,
  ) {
    writer.name("contentID")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentID)
    writer.name("contentType")
    // The enum is written through its own adapter, FreeformContentType_ResponseAdapter, so the
    // JSON carries that adapter's string form.
    FreeformContentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("freeformTagNames")
    // list() wraps StringAdapter so the names are written as a JSON array; an empty list yields []
    // rather than an omitted key.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.freeformTagNames)
  }
}
