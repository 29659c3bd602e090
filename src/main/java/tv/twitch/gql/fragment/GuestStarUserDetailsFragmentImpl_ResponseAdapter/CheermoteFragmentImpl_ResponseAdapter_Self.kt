package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts the self object nested in a campaign; both of its fields are required.
 */
object `CheermoteFragmentImpl_ResponseAdapter$Self` : Adapter<CheermoteFragment.Self> {
  private val RESPONSE_NAMES: List<String> = listOf(
  "bitsUsed",
  "canBeSponsored"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheermoteFragment.Self {
    var _bitsUsed: Int? = null
    var _canBeSponsored: Boolean? = null
    while (true) {
      // Index 0 is bitsUsed and 1 is canBeSponsored, matching RESPONSE_NAMES; any other name stops
      // the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _bitsUsed = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _canBeSponsored = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing bitsUsed or canBeSponsored makes !! throw, because neither has a default value.
    return CheermoteFragment.Self(
      bitsUsed = _bitsUsed!!,
      canBeSponsored = _canBeSponsored!!
    )
  }

  /**
   * Writes the two fields in list order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheermoteFragment.Self) {
    writer.name("bitsUsed")
    IntAdapter.toJson(writer, customScalarAdapters, value.bitsUsed)

    writer.name("canBeSponsored")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canBeSponsored)
  }
}
