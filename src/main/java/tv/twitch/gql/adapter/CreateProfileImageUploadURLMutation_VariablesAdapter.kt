/*
 * Writes the variables of CreateProfileImageUploadURLMutation as JSON under a single "input" key.
 * fromJson always throws because variables only go out.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateProfileImageUploadURLMutation
import tv.twitch.gql.type.adapter.CreateProfileImageUploadURLInput_InputAdapter

object CreateProfileImageUploadURLMutation_VariablesAdapter : Adapter<CreateProfileImageUploadURLMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfileImageUploadURLMutation {
    // Decoding variables is never supported, so this throws IllegalStateException on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProfileImageUploadURLMutation) {
    writer.name("input")
    // The input adapter's fields are wrapped in their own braces by obj().
    CreateProfileImageUploadURLInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

