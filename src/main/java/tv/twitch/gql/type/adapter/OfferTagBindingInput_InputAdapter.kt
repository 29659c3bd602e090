/*
 * Writes an OfferTagBindingInput as a tagName string followed by a tagValue string. Decoding is
 * not supported and always throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.OfferTagBindingInput

object OfferTagBindingInput_InputAdapter : Adapter<OfferTagBindingInput> {
  /**
   * Input types are only sent, so this path throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferTagBindingInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferTagBindingInput,
  ) {
    // The caller must open the enclosing JSON object, because this method writes only the two
    // pairs.
    writer.name("tagName")
    StringAdapter.toJson(writer, customScalarAdapters, value.tagName)
    writer.name("tagValue")
    StringAdapter.toJson(writer, customScalarAdapters, value.tagValue)
  }
}
