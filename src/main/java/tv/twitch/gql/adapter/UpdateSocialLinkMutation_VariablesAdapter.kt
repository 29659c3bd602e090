/*
 * Turns the social-link mutation's variables into JSON by writing the input object under the key
 * input; the read direction throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateSocialLinkMutation
import tv.twitch.gql.type.adapter.UpdateSocialMediaInput_InputAdapter

object UpdateSocialLinkMutation_VariablesAdapter : Adapter<UpdateSocialLinkMutation> {
  /**
   * Variables are write-only, so this method never returns a value and always throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSocialLinkMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSocialLinkMutation) {
    // The field name must precede the value; obj() then wraps the input adapter's fields in their
    // own braces.
    writer.name("input")
    UpdateSocialMediaInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

