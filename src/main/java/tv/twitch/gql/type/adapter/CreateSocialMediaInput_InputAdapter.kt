/*
 * Writes CreateSocialMediaInput into an already open JSON object as channelID, title and url, each
 * a non-null string. Parsing is refused with IllegalStateException because the type only appears
 * as request input.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateSocialMediaInput

object CreateSocialMediaInput_InputAdapter : Adapter<CreateSocialMediaInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSocialMediaInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateSocialMediaInput,
  ) {
    // Each field name is followed at once by its value. StringAdapter takes a non-null String, so
    // none of the three can be skipped or sent as null.
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
