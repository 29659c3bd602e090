/*
 * Writes DMAUserPreferencesInput as one required boolean field, hasDmaOptIn, into the JSON object
 * the caller has opened. fromJson throws, so the adapter is only used to write requests.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.DMAUserPreferencesInput

object DMAUserPreferencesInput_InputAdapter : Adapter<DMAUserPreferencesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DMAUserPreferencesInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DMAUserPreferencesInput,
  ) {
    // BooleanAdapter takes a non-null Boolean, so the field is always sent as true or false.
    writer.name("hasDmaOptIn")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasDmaOptIn)
  }
}
