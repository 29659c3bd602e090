/*
 * Writes a StoryVideoAssetBackgroundBlockInput's one required field, assetID, into an object the
 * caller has opened. Deserializing throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryVideoAssetBackgroundBlockInput

object StoryVideoAssetBackgroundBlockInput_InputAdapter : Adapter<StoryVideoAssetBackgroundBlockInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryVideoAssetBackgroundBlockInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryVideoAssetBackgroundBlockInput,
  ) {
    // With no optional fields, the output is always exactly one key, for example "assetID": "v1".
    writer.name("assetID")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetID)
  }
}
