/*
 * Serializes the variable of DeleteSocialLinkMutation through DeleteSocialMediaInput_InputAdapter;
 * reading variables is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteSocialLinkMutation
import tv.twitch.gql.type.adapter.DeleteSocialMediaInput_InputAdapter

object DeleteSocialLinkMutation_VariablesAdapter : Adapter<DeleteSocialLinkMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSocialLinkMutation {
    // Always throws IllegalStateException, so the adapter is write-only.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * The document names this variable input, not deleteSocialMediaInput.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSocialLinkMutation) {
    writer.name("input")
    // The value is read from the deleteSocialMediaInput property, and obj() brackets its fields as
    // a nested object inside the object the caller has opened.
    DeleteSocialMediaInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.deleteSocialMediaInput)
  }
}
