package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Converts one campaign object between JSON and CheermoteFragment.Campaign, reading and writing
 * the same nine field names.
 */
object `CheermoteFragmentImpl_ResponseAdapter$Campaign` : Adapter<CheermoteFragment.Campaign> {
  /**
   * The position of each name is the index selectName returns, so reordering this list without
   * reordering the when branches sends values into the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
  "id",
  "bitsTotal",
  "bitsUsed",
  "minimumBitsAmount",
  "brandImageURL",
  "brandName",
  "userLimit",
  "thresholds",
  "self"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheermoteFragment.Campaign {
    var _id: String? = null
    var _bitsTotal: Int? = null
    var _bitsUsed: Int? = null
    var _minimumBitsAmount: Int? = null
    var _brandImageURL: String? = null
    var _brandName: String? = null
    var _userLimit: Int? = null
    var _thresholds: List<CheermoteFragment.Threshold>? = null
    var _self: CheermoteFragment.Self? = null
    // Keys may arrive in any order; the loop ends when selectName returns an index outside 0..8,
    // which the else branch turns into a break.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _bitsTotal = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _bitsUsed = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> _minimumBitsAmount = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> _brandImageURL = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _brandName = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _userLimit = IntAdapter.fromJson(reader, customScalarAdapters)
        // Each threshold is parsed as an object and collected into a list; the list itself is not
        // wrapped as nullable, so a JSON null here does not parse.
        7 -> _thresholds = `CheermoteFragmentImpl_ResponseAdapter$Threshold`.obj().list().fromJson(reader, customScalarAdapters)
        // Only self is wrapped as nullable among the object fields, so a JSON null leaves _self
        // null instead of failing.
        8 -> _self = `CheermoteFragmentImpl_ResponseAdapter$Self`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! operators throw a NullPointerException when a required field was absent; bitsTotal,
    // bitsUsed and self are the only ones allowed to stay null.
    return CheermoteFragment.Campaign(
      id = _id!!,
      bitsTotal = _bitsTotal,
      bitsUsed = _bitsUsed,
      minimumBitsAmount = _minimumBitsAmount!!,
      brandImageURL = _brandImageURL!!,
      brandName = _brandName!!,
      userLimit = _userLimit!!,
      thresholds = _thresholds!!,
      self = _self
    )
  }

  /**
   * Writes every field, nulls included, in the same order as RESPONSE_NAMES, so the output can be
   * read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheermoteFragment.Campaign) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("bitsTotal")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.bitsTotal)

    writer.name("bitsUsed")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.bitsUsed)

    writer.name("minimumBitsAmount")
    IntAdapter.toJson(writer, customScalarAdapters, value.minimumBitsAmount)

    writer.name("brandImageURL")
    StringAdapter.toJson(writer, customScalarAdapters, value.brandImageURL)

    writer.name("brandName")
    StringAdapter.toJson(writer, customScalarAdapters, value.brandName)

    writer.name("userLimit")
    IntAdapter.toJson(writer, customScalarAdapters, value.userLimit)

    writer.name("thresholds")
    `CheermoteFragmentImpl_ResponseAdapter$Threshold`.obj().list().toJson(writer, customScalarAdapters, value.thresholds)

    writer.name("self")
    `CheermoteFragmentImpl_ResponseAdapter$Self`.obj().nullable().toJson(writer, customScalarAdapters, value.self)
  }
}
