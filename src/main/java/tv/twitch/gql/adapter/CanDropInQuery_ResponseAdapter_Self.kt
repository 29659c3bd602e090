package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CanDropInQuery

/**
 * Holds the single flag canGuestStarDropIn; unlike its parents, this field is required.
 */
public object `CanDropInQuery_ResponseAdapter$Self` : Adapter<CanDropInQuery.Self> {
  private val RESPONSE_NAMES: List<String> = listOf("canGuestStarDropIn")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanDropInQuery.Self {
    var _canGuestStarDropIn: Boolean? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _canGuestStarDropIn = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The !! throws a NullPointerException when the response lacked canGuestStarDropIn, so a
    // missing flag fails parsing instead of defaulting.
    return CanDropInQuery.Self(
      canGuestStarDropIn = _canGuestStarDropIn!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanDropInQuery.Self) {
    writer.name("canGuestStarDropIn")
    // BooleanAdapter is not wrapped in _nullable, matching the non-null field written here.
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.canGuestStarDropIn)
  }
}
