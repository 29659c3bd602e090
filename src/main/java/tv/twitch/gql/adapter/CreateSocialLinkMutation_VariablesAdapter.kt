/*
 * Writes the social link mutation's variables as one "input" key whose nested object comes from
 * the social media input adapter; fromJson refuses to read and throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateSocialLinkMutation
import tv.twitch.gql.type.adapter.CreateSocialMediaInput_InputAdapter

object CreateSocialLinkMutation_VariablesAdapter : Adapter<CreateSocialLinkMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSocialLinkMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateSocialLinkMutation) {
    writer.name("input")
    // obj() wraps the input in begin-object and end-object calls, so only the outer object is left
    // to the caller.
    CreateSocialMediaInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

