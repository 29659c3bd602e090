package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.GuestStarSessionQuery

/**
 * Reads and writes the audio flags of a guest slot. All three fields are non-null in the model, so
 * fromJson fails if any is missing.
 */
object `GuestStarSessionQuery_ResponseAdapter$Audio` : Adapter<GuestStarSessionQuery.Audio> {
  private val RESPONSE_NAMES: List<String> = listOf("isHostEnabled", "isGuestEnabled",
      "isAvailable")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionQuery.Audio {
    var _isHostEnabled: Boolean? = null
    var _isGuestEnabled: Boolean? = null
    var _isAvailable: Boolean? = null
    loop@ while (true) {
      // selectName returns the field's position in RESPONSE_NAMES, so the when branches must stay
      // in the same order as that list.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _isHostEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _isGuestEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> _isAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The !! throws a NullPointerException when the response omitted a field instead of building a
    // partial object.
    return GuestStarSessionQuery.Audio(
      isHostEnabled = _isHostEnabled!!,
      isGuestEnabled = _isGuestEnabled!!,
      isAvailable = _isAvailable!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuestStarSessionQuery.Audio
  ) {
    // toJson writes names only; the enclosing obj() adapter opens and closes the JSON object
    // around them.
    writer.name("isHostEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isHostEnabled)
    writer.name("isGuestEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isGuestEnabled)
    writer.name("isAvailable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isAvailable)
  }
}
