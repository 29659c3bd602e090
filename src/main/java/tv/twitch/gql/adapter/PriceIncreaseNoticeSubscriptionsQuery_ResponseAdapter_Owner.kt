package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.PriceIncreaseNoticeSubscriptionsQuery

/**
 * Reads the product owner; id and displayName are required, profileImageURL may be null.
 */
public object PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Owner :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.Owner> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "profileImageURL")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.Owner {
    var _id: String? = null
    var _displayName: String? = null
    var _profileImageURL: String? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        // NullableStringAdapter accepts JSON null, unlike StringAdapter used for the other two
        // fields.
        2 -> _profileImageURL =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing id or displayName throws a NullPointerException; a missing profileImageURL just
    // stays null.
    return PriceIncreaseNoticeSubscriptionsQuery.Owner(
        id = _id!!,
        displayName = _displayName!!,
        profileImageURL = _profileImageURL
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.Owner
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("profileImageURL")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
  }
}
