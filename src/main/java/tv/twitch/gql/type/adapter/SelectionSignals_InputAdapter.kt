/*
 * Writes the four optional fields of a SelectionSignals input object as GraphQL request JSON, and
 * throws IllegalStateException if asked to read one. Each field is emitted only when its Optional
 * is Present, so an all-Absent value contributes no keys.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.SelectionSignals

object SelectionSignals_InputAdapter : Adapter<SelectionSignals> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SelectionSignals {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SelectionSignals,
  ) {
    // Each field has three states: Absent writes nothing, Present(null) writes "dsaPastActivity":
    // null, and Present("x") writes the string.
    if (value.dsaPastActivity is Optional.Present) {
      writer.name("dsaPastActivity")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.dsaPastActivity)
    }

    if (value.dsaVersion is Optional.Present) {
      writer.name("dsaVersion")
      // Present(2) writes "dsaVersion": 2; the number is passed through without any check.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.dsaVersion)
    }

    if (value.isShownBasedOffUserDsaContext is Optional.Present) {
      writer.name("isShownBasedOffUserDsaContext")
      // The two Boolean flags are independent of each other. Present(false) is written as false,
      // which is not the same as leaving the key out.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isShownBasedOffUserDsaContext)
    }

    if (value.isShownBasedOffUserDsaLocation is Optional.Present) {
      writer.name("isShownBasedOffUserDsaLocation")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isShownBasedOffUserDsaLocation)
    }
  }
}
