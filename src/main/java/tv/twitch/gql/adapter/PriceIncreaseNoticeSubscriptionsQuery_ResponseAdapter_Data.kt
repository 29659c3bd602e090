package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.PriceIncreaseNoticeSubscriptionsQuery

/**
 * Top-level adapter for the query's data object; currentUser may be absent or null and is passed
 * on as null without failing.
 */
public object PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Data :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("currentUser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.Data {
    var _currentUser: PriceIncreaseNoticeSubscriptionsQuery.CurrentUser? = null
    while (true) {
      // Index 0 is the only field; when selectName returns any other result the loop stops and the
      // object is built from whatever was read.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _currentUser =
            PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PriceIncreaseNoticeSubscriptionsQuery.Data(currentUser = _currentUser)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.Data
  ) {
    writer.name("currentUser")
    // Writes null for a missing user rather than omitting the field, so every output has a
    // currentUser key.
    PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
  }
}
