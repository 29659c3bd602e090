/*
 * Writes a GetStoryAssetUploadURLInput into the caller's open JSON object, sending fileName every
 * time and assetType only when it is present.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.GetStoryAssetUploadURLInput

object GetStoryAssetUploadURLInput_InputAdapter : Adapter<GetStoryAssetUploadURLInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoryAssetUploadURLInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetStoryAssetUploadURLInput,
  ) {
    // An Optional.Absent assetType leaves the key out entirely, while Present(null) writes
    // "assetType": null, so omitted and explicit null stay distinguishable in the request.
    if (value.assetType is Optional.Present) {
      writer.name("assetType")
      // present() unwraps the Optional.Present, and nullable() writes null for a null inner value
      // before the enum adapter sees it.
      StoryAssetUploadType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.assetType)
    }
    writer.name("fileName")
    StringAdapter.toJson(writer, customScalarAdapters, value.fileName)
  }
}
