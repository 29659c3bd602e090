/*
 * Writes the variables of CreateProfileBannerImageUploadURLMutation as JSON, with one "input" key
 * holding the nested input object. fromJson always throws, since these variables are sent and
 * never parsed.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateProfileBannerImageUploadURLMutation
import tv.twitch.gql.type.adapter.CreateProfileBannerImageUploadURLInput_InputAdapter

object CreateProfileBannerImageUploadURLMutation_VariablesAdapter : Adapter<CreateProfileBannerImageUploadURLMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfileBannerImageUploadURLMutation {
    // Any attempt to decode the variables fails at once with IllegalStateException rather than
    // returning a partial object.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProfileBannerImageUploadURLMutation) {
    writer.name("input")
    // obj() opens and closes the braces around the input fields.
    CreateProfileBannerImageUploadURLInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

