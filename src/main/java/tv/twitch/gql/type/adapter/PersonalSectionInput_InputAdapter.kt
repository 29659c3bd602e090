/*
 * Writes a PersonalSectionInput as request JSON. Two optional fields are written only when
 * Present: a string, and a nested RecommendationsContext object that passes through a three-layer
 * adapter chain. The required sectionInputs list is always written as a JSON array of enum values.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.PersonalSectionInput

object PersonalSectionInput_InputAdapter : Adapter<PersonalSectionInput> {
  /**
   * Always throws, so only the write direction is supported.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalSectionInput  = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalSectionInput) {
    if(value.contextChannelName is Optional.Present) {
      writer.name("contextChannelName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contextChannelName.value)
    }
    if(value.recommendationContext is Optional.Present) {
      writer.name("recommendationContext")
      // present() unwraps the Optional, and NullableAdapter turns a null context into JSON null.
      // obj() opens and closes the nested object around the RecommendationsContext fields.
      NullableAdapter(RecommendationsContext_InputAdapter.obj()).present().toJson(writer, customScalarAdapters, value.recommendationContext)
    }
    writer.name("sectionInputs")
    // ListAdapter writes each element with the enum adapter inside one array, so an empty list
    // writes [].
    ListAdapter(PersonalSectionType_ResponseAdapter).toJson(writer, customScalarAdapters, value.sectionInputs)
  }
}
