package tv.twitch.gql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object `ConsentModelFragmentImpl_ResponseAdapter$Vendor` :
    Adapter<ConsentModelFragment.Vendor> {
  /**
   * Both fields are nullable, so an absent or null value becomes null and never makes parsing
   * fail.
   */
  private val RESPONSE_NAMES: List<String> = listOf("consents", "legitimateInterests")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConsentModelFragment.Vendor {
    var consents: String? = null
    var legitimateInterests: String? = null
    while (true) {
      // An index outside 0..1 stops the loop, so only these two names are read.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> consents = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> legitimateInterests =
            Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ConsentModelFragment.Vendor(
      consents = consents,
      legitimateInterests = legitimateInterests
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConsentModelFragment.Vendor,
  ) {
    // Both keys are always written, with JSON null when a value is missing.
    writer.name("consents")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.consents)
    writer.name("legitimateInterests")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.legitimateInterests)
  }
}
