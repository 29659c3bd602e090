/*
 * Writes the variables of CreateVideoAssetUploadMutation as one "input" entry, delegating the
 * value to the CreateVideoAssetUploadInput input adapter; reading variables back is rejected.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateVideoAssetUploadMutation
import tv.twitch.gql.type.adapter.CreateVideoAssetUploadInput_InputAdapter

object CreateVideoAssetUploadMutation_VariablesAdapter : Adapter<CreateVideoAssetUploadMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoAssetUploadMutation {
    // Variables are only ever written into a request, so parsing them throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoAssetUploadMutation) {
    // Only the key and its value are emitted; the caller must have opened the object this pair
    // belongs to.
    writer.name("input")
    CreateVideoAssetUploadInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

