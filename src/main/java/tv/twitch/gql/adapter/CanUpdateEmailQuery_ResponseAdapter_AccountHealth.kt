package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CanUpdateEmailQuery

/**
 * Parses AccountHealth, whose only field isEmailUpdateable must be present in the response.
 */
public object `CanUpdateEmailQuery_ResponseAdapter$AccountHealth` : Adapter<CanUpdateEmailQuery.AccountHealth> {
  private val RESPONSE_NAMES: List<String> = listOf("isEmailUpdateable")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CanUpdateEmailQuery.AccountHealth {
    var _isEmailUpdateable: Boolean? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If the key appears twice, the later value overwrites the earlier one.
        0 -> _isEmailUpdateable = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Throws a NullPointerException when isEmailUpdateable never appeared, because the loop leaves
    // it null.
    return CanUpdateEmailQuery.AccountHealth(
      isEmailUpdateable = _isEmailUpdateable!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CanUpdateEmailQuery.AccountHealth) {
    writer.name("isEmailUpdateable")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isEmailUpdateable)
  }
}
