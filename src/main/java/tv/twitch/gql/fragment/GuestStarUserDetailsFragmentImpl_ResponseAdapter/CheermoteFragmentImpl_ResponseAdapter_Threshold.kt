package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts one campaign threshold. matchedPercent is read as a Double and minimumBits as an Int.
 */
object `CheermoteFragmentImpl_ResponseAdapter$Threshold` : Adapter<CheermoteFragment.Threshold> {
  private val RESPONSE_NAMES: List<String> = listOf(
  "matchedPercent",
  "minimumBits"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheermoteFragment.Threshold {
    var _matchedPercent: Double? = null
    var _minimumBits: Int? = null
    while (true) {
      // Index 0 is matchedPercent and 1 is minimumBits; the branch order must follow
      // RESPONSE_NAMES.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _matchedPercent = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> _minimumBits = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required; if either is absent, !! throws instead of building a partial
    // threshold.
    return CheermoteFragment.Threshold(
      matchedPercent = _matchedPercent!!,
      minimumBits = _minimumBits!!
    )
  }

  /**
   * Writes matchedPercent before minimumBits, the same order used for reading.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheermoteFragment.Threshold) {
    writer.name("matchedPercent")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.matchedPercent)

    writer.name("minimumBits")
    IntAdapter.toJson(writer, customScalarAdapters, value.minimumBits)
  }
}
