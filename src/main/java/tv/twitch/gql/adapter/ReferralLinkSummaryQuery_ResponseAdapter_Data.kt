package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ReferralLinkSummaryQuery.Data
import tv.twitch.gql.ReferralLinkSummaryQuery.User

/**
 * Top-level response data; user may be null, so a missing user field still parses.
 */
object `ReferralLinkSummaryQuery_ResponseAdapter$Data` : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var _user: User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or an absent key both leave user as null, and no error is raised.
        0 -> _user =
            `ReferralLinkSummaryQuery_ResponseAdapter$User`.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return Data(
      user = _user
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data
  ) {
    // The key is always written, with a JSON null when user is null.
    writer.name("user")
    `ReferralLinkSummaryQuery_ResponseAdapter$User`.obj().nullable().toJson(writer,
        customScalarAdapters, value.user)
  }
}
