package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts one cheermote tier; both fields are required.
 */
object `CheermoteFragmentImpl_ResponseAdapter$Tier` : Adapter<CheermoteFragment.Tier> {
  private val RESPONSE_NAMES: List<String> = listOf(
  "bits",
  "canShowInBitsCard"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheermoteFragment.Tier {
    var _bits: Int? = null
    var _canShowInBitsCard: Boolean? = null
    while (true) {
      // Index 0 is bits and 1 is canShowInBitsCard; any other name ends the object.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _bits = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _canShowInBitsCard = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If bits or canShowInBitsCard never appeared, !! throws a NullPointerException.
    return CheermoteFragment.Tier(
      bits = _bits!!,
      canShowInBitsCard = _canShowInBitsCard!!
    )
  }

  /**
   * Writes the two fields in RESPONSE_NAMES order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheermoteFragment.Tier) {
    writer.name("bits")
    IntAdapter.toJson(writer, customScalarAdapters, value.bits)

    writer.name("canShowInBitsCard")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canShowInBitsCard)
  }
}
