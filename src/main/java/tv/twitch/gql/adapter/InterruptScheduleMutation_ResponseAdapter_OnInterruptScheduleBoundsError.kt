package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.InterruptScheduleMutation

/**
 * Holds the bounds reported for a bounds error; either limit may be absent.
 */
object `InterruptScheduleMutation_ResponseAdapter$OnInterruptScheduleBoundsError`: Adapter<InterruptScheduleMutation.OnInterruptScheduleBoundsError> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "minimum",
    "maximum"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InterruptScheduleMutation.OnInterruptScheduleBoundsError {
    var _minimum: Int? = null
    var _maximum: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableIntAdapter accepts a JSON null, so a missing or null bound stays null instead of
        // failing.
        0 -> _minimum = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _maximum = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No check is made that minimum is at most maximum; the values are kept as received.
    return InterruptScheduleMutation.OnInterruptScheduleBoundsError(
      minimum = _minimum,
      maximum = _maximum
    )
  }

  /**
   * Writes both keys even when null, so a written object always has the same two fields.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterruptScheduleMutation.OnInterruptScheduleBoundsError) {
    writer.name("minimum")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimum)
    writer.name("maximum")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximum)
  }
}
