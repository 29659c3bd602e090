/*
 * Writes SetContentTagsInput as authorID, contentID, a contentType enum and a tagIDs string array.
 * All four fields are required. Reading one back throws IllegalStateException.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import tv.twitch.gql.type.SetContentTagsInput

object SetContentTagsInput_InputAdapter : Adapter<SetContentTagsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetContentTagsInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetContentTagsInput,
  ) {
    writer.name("authorID")
    StringAdapter.toJson(writer, customScalarAdapters, value.authorID)
    writer.name("contentID")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentID)
    writer.name("contentType")
    // contentType is emitted as its raw string by ContentType_ResponseAdapter.
    ContentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("tagIDs")
    // tagIDs is always written, so an empty list sends [] instead of leaving the key out.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.tagIDs)
  }
}
